package com.raldenex.pos.bluetooth.di

import com.raldenex.pos.bluetooth.ScannedDeviceRepoImpl
import com.raldenex.pos.bluetooth.ScannedDeviceRepository
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class BluetoothRepoModule {

    @Binds
    abstract fun bindScannedDeviceRepository(impl: ScannedDeviceRepoImpl): ScannedDeviceRepository

    @Binds
    abstract fun bindBtBroadcastManager(impl: BtBroadcastManagerImpl): BtBroadcastManager


}
