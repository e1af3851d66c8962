/*
 * Turns each brand into a flag that is true only for a cloud connection outside edit mode with
 * brand FeiE.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBrandEnum
import com.raldenex.pos.data.model.PrinterConnectEnum
import kotlinx.coroutines.flow.FlowCollector

class PrinterEditViewModelSpecialFlow7Collector(
    internal val downstream: FlowCollector<Boolean>,
    internal val parent: PrinterEditViewModelSpecialFlow7,
) : FlowCollector<PrinterBrandEnum> {

    /**
     * View-model state is read at each emission, so later changes affect only later values; for
     * example, Cloud, not editing and FeiE gives true, while edit mode gives false.
     */
    override suspend fun emit(value: PrinterBrandEnum) {
        // 云打印、非编辑模式且品牌为飞蛾时为 true
        val result =
            parent.viewModel.connectEnum == PrinterConnectEnum.Cloud && !parent.viewModel.isEditMode && value == PrinterBrandEnum.FeiE
        downstream.emit(result)
    }

}
