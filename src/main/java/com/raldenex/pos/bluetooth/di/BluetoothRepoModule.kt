/*
 * Hilt module installed in the singleton component. It binds ScannedDeviceRepository to
 * ScannedDeviceRepoImpl and BtBroadcastManager to BtBroadcastManagerImpl. Each @Binds needs its
 * implementation to be injectable on its own, for example through an @Inject constructor.
 */
package com.raldenex.pos.bluetooth.di

import com.raldenex.pos.bluetooth.ScannedDeviceRepoImpl
import com.raldenex.pos.bluetooth.ScannedDeviceRepository
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManagerImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BluetoothRepoModule {

    @Binds
    abstract fun bindScannedDeviceRepository(impl: ScannedDeviceRepoImpl): ScannedDeviceRepository

    @Binds
    abstract fun bindBtBroadcastManager(impl: BtBroadcastManagerImpl): BtBroadcastManager


}
