package com.raldenex.pos.data.repos.setting

import com.raldenex.pos.data.model.PrinterSettingModel

/** Joins the two printer lists into one list of all printers. */
internal class PrinterListRepositoryAllPrintersClosure {
    /**
     * Cabinet printers come first, then Bluetooth printers; duplicates are kept.
     */
    suspend operator fun invoke(
        cabinetFlows: List<PrinterSettingModel>,
        bluetoothFlows: List<PrinterSettingModel>
    ): List<PrinterSettingModel> = cabinetFlows + bluetoothFlows
}
