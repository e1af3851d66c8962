/*
 * Binds MakeOrderRoute to a MakeOrderRouteTrigger inside the ViewModel component.
 */
package com.raldenex.pos.di

import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRoute
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRouteTrigger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object MakeOrderModule {
    @Provides
    fun provideMakeOrderRoute(): MakeOrderRoute = MakeOrderRouteTrigger()
}
