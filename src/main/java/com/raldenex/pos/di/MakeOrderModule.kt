package com.raldenex.pos.di

import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRoute
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRouteTrigger
import dagger.Module
import dagger.Provides

@Module
object MakeOrderModule {
    @Provides
    fun provideMakeOrderRoute(): MakeOrderRoute = MakeOrderRouteTrigger()
}
