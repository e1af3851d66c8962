/*
 * Tells Hilt, in the singleton component, to supply PrintTestPageHelper wherever
 * IPrintTestPageHelper is injected, so callers depend only on the interface.
 */
package com.raldenex.pos.module.setting.print.di

import com.raldenex.pos.module.setting.print.IPrintTestPageHelper
import com.raldenex.pos.module.setting.print.PrintTestPageHelper
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PrinterSettingModule {

    @Binds
    abstract fun providePrinterTestPage(impl: PrintTestPageHelper): IPrintTestPageHelper
}
