/*
 * Starts one scale backend chosen by WeighType and sends its readings to a single
 * MultiWeighCallback. init builds that backend's driver or helper. For the SUNMI, YIMIN and QIHUA
 * backends it also registers a listener that turns each reading into a weight string plus a
 * WeighStatus and passes both to onUpdatePrice. The serial and USB helpers get the callback
 * through setCallBack instead. All state sits in this object's nullable fields, and destroy clears
 * the callback and releases whatever backend fields are set.
 */
package com.raldenex.pos.weigh

import android.content.Context
import com.neostra.electronic.Electronic
import com.torlafen.QHJNIScale
import com.torlafen.data.QHADCallback
import com.torlafen.data.WeightV2
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.MainApplication
import com.sunmi.electronicscaleservice.ScaleCallback
import com.sunmi.scalelibrary.ScaleManager
import java.math.BigDecimal

object WeighManager {

    private var mSunmiManager: ScaleManager? = null
    private var mYiminManager: Electronic? = null
    private var mQiHuaManager: QHJNIScale? = null
    private var usbSerialUtil: UsbSerialUtil? = null
    private var usbDingjianUtil: UsbDingjianSerialUtil? = null
    /**
     * This field is read each time a reading arrives, not captured at init, so setCallBack can
     * swap it at any moment; while it is null, readings are dropped.
     */
    private var callback: MultiWeighCallback? = null

    /**
     * Any exception is caught and only logged, so the caller gets no signal and the manager may be
     * left partly set up; a backend started by an earlier call is not torn down here.
     */
    fun init(context: Context, weighType: WeighType) {
        try {
            UploadLogUtil.addLogToPush("weigh", "WeighManager:init:$weighType")
            when (weighType) {
                WeighType.SUNMI -> {
                    initSunmi()
                }
                WeighType.YIMIN -> {
                    initYimin()
                }
                WeighType.QIHUA -> {
                    initQiHua()
                }
                WeighType.OTHERS -> {
                    // The new UsbSerialUtil gets no callback here, so setCallBack has to run after
                    // init for it to deliver readings.
                    usbSerialUtil = UsbSerialUtil()
                    usbSerialUtil?.init(context)
                }

                WeighType.DINGJIAN_PORT -> {
                    initDingJianPort()
                }
                WeighType.DINGJIAN_USB -> {
                    // As with OTHERS, the helper created here only gets a callback from a later
                    // setCallBack call.
                    initDingJianUsb(context)
                }
                else -> {}
            }
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager:init fail:$e")
        }
    }


    /**
     * Each backend is released in its own try block, so a failure in one does not stop the rest.
     * Unset fields are skipped by the safe calls, and SerialPortManager.destroy runs in every
     * case.
     */
    fun destroy() {
        UploadLogUtil.addLogToPush("weigh", "WeighManager:destroy")
        // The callback is cleared first so that any reading arriving during teardown reaches no
        // listener.
        callback = null
        try {
            mSunmiManager?.cancelGetData()
            mSunmiManager?.disconnectService()
            mSunmiManager = null
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager sunmi:destroy fail:$e")
        }
        try {
            mYiminManager?.closeElectronic()
            mYiminManager = null
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager yimin:destroy fail:$e")
        }
        try {
            mQiHuaManager?.deleteScale()
            mQiHuaManager = null
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager qihua:destroy fail:$e")
        }
        try {
            usbSerialUtil?.destroy()
            usbSerialUtil = null
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager dahua:destroy fail:$e")
        }
        try {
            destroyDingJianPort()
            destroyDingJianUsb()
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "WeighManager dingjian:destroy fail:$e")
        }
    }


    private fun initSunmi() {
        mSunmiManager = ScaleManager.getInstance(MainApplication.instance)
        val currentManager = mSunmiManager
        if (currentManager != null) {

            // 连接电子秤服务
            currentManager.connectService(object: ScaleManager.ScaleServiceConnection {
                override fun onServiceConnected() {
                    // Readings are requested only once the service reports a connection; tare is
                    // ignored.
                    mSunmiManager?.getData(object : ScaleCallback.Stub() {
                        override fun getData(net: Int, tare: Int, status: Int) {
                            // Only status 1 counts as AVAILABLE.
                            val weighStatus = if (status == 1) {
                                WeighStatus.AVAILABLE
                            } else {
                                WeighStatus.UNAVAILABLE
                            }
                            // net is scaled by 0.001 and keeps the multiplier's three decimals, so
                            // 1250 becomes "1.250".
                            callback?.onUpdatePrice("${net.toBigDecimal().multiply(BigDecimal("0.001"))}", weighStatus)
                        }

                        override fun getPrice(
                            net: Int,
                            tare: Int,
                            unit: Int,
                            unitPrice: String?,
                            totalPrice: String?,
                            status: Int
                        ) {

                        }

                        override fun error(errorCode: Int) {
                        }
                    })
                }

                override fun onServiceDisconnect() {

                }
            })
        }
    }

    private fun initYimin() {
        mYiminManager = Electronic.Builder()
            .setDevicePath(Electronic.getDevicePath())
            .setReceiveCallback { webHexStr, receiveWeight ->
            //receiveWeight 标识 53 稳定
            val weighStatus = if (receiveWeight == "53") {
                WeighStatus.AVAILABLE
            } else {
                WeighStatus.UNAVAILABLE
            }
            // The first listener argument is passed on unchanged as the weight text.
            callback?.onUpdatePrice(webHexStr, weighStatus)
        }.builder()
    }

    private fun initQiHua() {
        // The driver instance is reused across init calls, but protocol, decimal count and
        // callback are applied again each time.
        if (mQiHuaManager == null) {
            mQiHuaManager = QHJNIScale.getScale("ttyS4", 9600)
        }
        mQiHuaManager?.setProtocol(0)
        mQiHuaManager?.setDecimalNumber(3)
        mQiHuaManager?.setCallback(object : QHADCallback {
            override fun onWeightUpdate(weight: WeightV2, isStable: Boolean, isTared: Boolean, isZero: Boolean) {
                val weighStatus = if (isStable) {
                    WeighStatus.AVAILABLE
                } else {
                    WeighStatus.UNAVAILABLE
                }
                callback?.onUpdatePrice(weight.weight.toString(), weighStatus)
                // The weight is copied into a String before recycle, so nothing keeps the WeightV2
                // after this callback.
                weight.recycle()
            }

            override fun onCalibrationSwitchEvent() {

            }

        })
    }

    private fun initDingJianPort() {
        // This backend runs through the shared SerialPortManager and needs no Context.
        SerialPortManager.init()
    }

    private fun destroyDingJianPort() {
        SerialPortManager.destroy()
    }

    private fun initDingJianUsb(context: Context) {
        usbDingjianUtil = UsbDingjianSerialUtil()
        usbDingjianUtil?.init(context)
    }

    private fun destroyDingJianUsb() {
        usbDingjianUtil?.destroy()
        usbDingjianUtil = null
    }

    /**
     * Only helpers that exist at this moment get the callback, and a helper created by a later
     * init starts without one. SerialPortManager always receives it, whichever backend is active.
     */
    fun setCallBack(callback: MultiWeighCallback?) {
        WeighManager.callback = callback
        usbSerialUtil?.setCallBack(callback)
        usbDingjianUtil?.setCallBack(callback)
        SerialPortManager.setCallBack(callback)
    }

}
