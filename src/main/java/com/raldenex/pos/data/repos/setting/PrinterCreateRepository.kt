package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 修改/新建打印机的临时数据
 */
@Singleton
class PrinterCreateRepository @Inject constructor() : BaseRepository() {
    /**
     * 打印机配置类型:  1.前台打印机 2.后台打印机 3.厨房打印机
     */
    var printerType : PrinterTypeEnum =  PrinterTypeEnum.Receipt

    /**
     * 打印机连接类型： 1.USB打印机 2.网口打印机 3.云打印机
     */
    var connectType : PrinterConnectEnum =  PrinterConnectEnum.Usb
}
