/*
 * Wraps a serial-port weighing scale as a process-wide singleton. Construction opens the port,
 * starts a read thread and a write thread, and reads the scale's settings. Commands go out as
 * strings offered to the write thread's queue, while queries that need a reply go through
 * SendAndReceive, which is given both thread queues and the port. Live readings and status flags
 * come from QHADScale. Settings are mirrored in two shared objects, ScaleSettings for SCALE_TYPE 0
 * and ProtocolAnalysis otherwise, and most setters change a mirror field and then send the whole
 * serialized record. Most methods need the port to have opened, since the thread and queue fields
 * are only assigned then.
 */
package com.torlafen

import android.util.Log
import com.torlafen.command.SendAndReceive
import com.torlafen.data.ProtocolAnalysis
import com.torlafen.data.QHADCallback
import com.torlafen.data.QHADScale
import com.torlafen.data.ScaleSettings
import com.torlafen.qhlog.QhLog
import com.torlafen.serial.SerialPortConfig
import com.torlafen.serial.SerialPortHelper
import com.torlafen.thread.ADReadThread
import com.torlafen.thread.ADWriteThread
import com.tscale.tsscale.utils.DataConversion
import java.util.Queue

/**
 * Instances are normally obtained through getScale, but the public constructors also exist, and
 * each one overwrites the shared SerialPortConfig.SCALE_TYPE.
 */
class QHJNIScale {

    /**
     * Assigned only when the port opens in onCreate; its queue becomes readQueue and it receives
     * the callback in setCallback. Reading it after a failed open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var readThread: ADReadThread
    /**
     * Always assigned in onCreate before the open check, so every command can test isOpenDevice
     * even when opening failed.
     */
    private lateinit var mSerial: SerialPortHelper
    /**
     * Every query that needs a reply goes through its msgReturn, including getSetting,
     * getParameter, getADVersion and getISN.
     */
    private lateinit var mSendAndReceive: SendAndReceive
    /**
     * Taken from readThread.queue and handed to SendAndReceive.
     */
    private lateinit var readQueue: Queue<String>
    /**
     * Taken from writeThread.queue; command methods offer strings here instead of writing to the
     * port directly.
     */
    private lateinit var writeQueue: Queue<String>
    private lateinit var writeThread: ADWriteThread
    /**
     * Kept alongside the read thread, which receives the same callback in setCallback.
     */
    private var callback: QHADCallback? = null

    companion object {
        // Singleton class
        @Volatile
        private var instance: QHJNIScale? = null

        /**
         * Double-checked lazy creation: the unsynchronized read is the fast path, and the second
         * check inside the lock stops two threads from both constructing. Because construction
         * opens the serial port, getScale creates at most one instance until deleteScale clears
         * it.
         */
        fun getScale(): QHJNIScale{
            return if (instance != null) {
                instance!!
            } else {
                synchronized(this) {
                    return instance ?: QHJNIScale().also { instance = it }
                }
            }
        }

        /**
         * If an instance already exists, port is ignored and the existing scale is returned. For
         * example, getScale("ttyS4") after getScale() still uses "dev/ttyS7" from the first call,
         * so deleteScale must run first to switch ports.
         */
        fun getScale(port: String): QHJNIScale{
            return if (instance != null) {
                instance!!
            } else {
                synchronized(this) {
                    return instance ?: QHJNIScale(port).also { instance = it }
                }
            }
        }

        /**
         * Works like the port-only overload: both port and baudrate are ignored once an instance
         * exists.
         */
        fun getScale(port: String, baudrate: Int): QHJNIScale{
            return if (instance != null) {
                instance!!
            } else {
                synchronized(this) {
                    return instance ?: QHJNIScale(port, baudrate).also { instance = it }
                }
            }
        }

    }

    /**
     * Each constructor sets the process-wide SCALE_TYPE to 1 before onCreate, so initialization
     * takes the getSetting branch, and later type checks see 1 unless something else resets it.
     */
    constructor(){
        SerialPortConfig.SCALE_TYPE = 1
        onCreate()
    }

    constructor(sPort: String) {
        SerialPortConfig.SCALE_TYPE  = 1
        onCreate(sPort)
    }

    constructor(sPort: String, baudrate: Int) {
        SerialPortConfig.SCALE_TYPE  = 1
        onCreate(sPort, baudrate)
    }

    /**
     * Initialize scale
     */
    private fun onCreate() {
        val serialConfig = SerialPortConfig()
        // Fixed default device path; the baud rate stays at SerialPortConfig's default.
        serialConfig.path = "dev/ttyS7"
        mSerial = SerialPortHelper(serialConfig)
        // Threads, queues and SendAndReceive are built only when the port opened. Otherwise they
        // stay uninitialized, and any method that touches them without the isOpenDevice guard
        // throws.
        if (mSerial.isOpenDevice) {
            readThread = ADReadThread(mSerial)
            readQueue = readThread.queue
            writeThread = ADWriteThread(mSerial)
            writeQueue = writeThread.queue
            // Must follow both thread creations because it needs their queues, and getSetting
            // below depends on it.
            mSendAndReceive = SendAndReceive(writeQueue, readQueue, mSerial)
            // Type 1 fills ProtocolAnalysis from the full settings reply; type 0 fills
            // ScaleSettings through getParameter. The result is not checked, so a failed read
            // leaves the previously cached values.
            if (SerialPortConfig.SCALE_TYPE == 1) {
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            } else {
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }
    }

    /**
     * Initialize the scales, you can set the serial port number
     */
    private fun onCreate(sPort: String) {
        val serialConfig = SerialPortConfig()
        // The name is appended to "dev/", so passing "ttyS4" opens "dev/ttyS4"; the rest matches
        // the parameterless onCreate.
        serialConfig.path = "dev/$sPort"
        mSerial = SerialPortHelper(serialConfig)
        if (mSerial.isOpenDevice) {
            readThread = ADReadThread(mSerial)
            readQueue = readThread.queue
            writeThread = ADWriteThread(mSerial)
            writeQueue = writeThread.queue
            mSendAndReceive = SendAndReceive(writeQueue, readQueue, mSerial)
            if (SerialPortConfig.SCALE_TYPE == 1) {
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            } else {
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }

    }

    /**
     * Initialize the scales, you can set the serial port number, baud rate
     */
    private fun onCreate(sPort: String, iBaudrate: Int) {
        val serialConfig = SerialPortConfig()
        serialConfig.path = "dev/$sPort"
        // The only difference from onCreate(sPort) is that the baud rate is set on the config
        // before the helper is built, so it applies when the port opens.
        serialConfig.baudRate = iBaudrate
        mSerial = SerialPortHelper(serialConfig)
        if (mSerial.isOpenDevice) {
            readThread = ADReadThread(mSerial)
            readQueue = readThread.queue
            writeThread = ADWriteThread(mSerial)
            writeQueue = writeThread.queue
            mSendAndReceive = SendAndReceive(writeQueue, readQueue, mSerial)
            if (SerialPortConfig.SCALE_TYPE == 1) {
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            } else {
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }
    }

    fun setCallback(cb: QHADCallback): Boolean {
        // Returns false when the port never opened, because readThread is then uninitialized and
        // the access throws, which is caught here. callback is assigned first, so it is stored
        // even on failure.
        return try {
            callback = cb
            readThread.setCallback(cb)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Test code
     */
    fun sendMsgTest(msg: String) {
        // Offers the raw string without the isOpenDevice guard used elsewhere; if the port never
        // opened, writeQueue is uninitialized and this throws.
        writeQueue.offer(msg)
    }


    /**
     * Zero
     */
    fun zero() {
        // The open check also protects writeQueue, which exists only after a successful open. With
        // the port closed, the command is dropped without any result.
        if (mSerial.isOpenDevice) {
            writeQueue.offer("5A34")
        }
    }

    /**
     * Forced zeroing
     */
    fun forceZero() {
        if (mSerial.isOpenDevice) {
            // Same guard as zero; only the fixed command string differs.
            writeQueue.offer("5A35")
        }
    }

    /**
     * Tare
     */
    fun tare() {
        if (mSerial.isOpenDevice) {
            // Same guard as zero, with the tare command string.
            writeQueue.offer("5433")
        }
    }

    /**
     * Get the tare value
     * @return the tare value
     */
    private fun getTareValue(): String {
        var tareValue: String
        // Returns the msgReturn reply as-is, with no parsing.
        tareValue = mSendAndReceive.msgReturn("5838")
        return tareValue
    }

    /**
     * Get weight
     */
    fun getWeightString(): String {
        // Reads the latest weight parsed into QHADScale rather than querying the scale. The !!
        // throws NullPointerException if getWeight returns null.
        return QHADScale.getWeight()!!.weight.toString()
    }

    /**
     * Get the tare value
     * @return the value
     */
    fun getStringTare(): String {
        // Same source and null rule as getWeightString, for the tare field.
        return QHADScale.getWeight()!!.tare.toString()
    }

    /**
     * Get the AD version
     * @return version number
     */
    fun getADVersion(): String? {
        // Type 0 queries the scale and keeps characters 1 through 9 of the reply, so "X123456789Y"
        // gives "123456789". A non-empty reply shorter than 10 characters throws
        // StringIndexOutOfBoundsException. Other types return the version cached by the last
        // successful getSetting, without a query.
        return if (SerialPortConfig.SCALE_TYPE == 0) {
            val stringBuffer = mSendAndReceive.msgReturn("5636")
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.substring(1, 10)
            } else {
                stringBuffer
            }
        } else {
            ProtocolAnalysis.adVersion
        }
    }

    /**
     * Get the ISN
     * @return the ISN, or null if none was read
     */
    fun getISN(): String? {
        if (SerialPortConfig.SCALE_TYPE == 0) {
            val tempStringBuffer = mSendAndReceive.msgReturn("4E350")
            if (!tempStringBuffer.isNullOrEmpty()) {
                // Keeps the first 8 characters; a shorter non-empty reply throws
                // StringIndexOutOfBoundsException.
                return tempStringBuffer.substring(0, 8)
            }
        } else {
            // The other protocol sends the text "CNT:" converted by
            // DataConversion.stringToHexString and expects a reply in name:value form, so
            // "CNT:12345" returns "12345". A reply without ':' makes data[1] throw
            // IndexOutOfBoundsException.
            val cntWrite = DataConversion.stringToHexString("CNT:")
            val cntRead = mSendAndReceive.msgReturn(cntWrite)
            if (!cntRead.isNullOrEmpty()) {
                val data: List<String> = cntRead.split(":".toRegex())
                return data[1]
            }
        }
        // Reached when the query returned null or an empty reply.
        return null
    }


    /**
     * Send the clear command
     */
    fun clear() {
        if (mSerial.isOpenDevice) {
            writeQueue.offer("5137")
        }
    }

    /**
     * Get parameters
     */
    fun getParameter() {
        val stringBuffer = mSendAndReceive.msgReturn("5231")
        // The reply must be non-empty and contain 'R'; otherwise ScaleSettings is left unchanged.
        if (!stringBuffer.isNullOrEmpty() && stringBuffer.contains("R")) {
            // Values are read from fixed byte offsets 1, 2, 4 and then every second index up to 14
            // of the reply's UTF-8 bytes, so the reply must be at least 15 bytes or an index
            // exception is thrown. Each value is the signed byte value, so byte 0x03 gives 3.
            val data: ByteArray = stringBuffer.toByteArray()
            QhLog.console(Log.VERBOSE, "receive paramter data : ${DataConversion.encodeHexString(data)}")
            ScaleSettings.speed =  data[1].toInt()
            ScaleSettings.baudtrate = data[2].toInt()
            ScaleSettings.communicationMode = data[4].toInt()
            ScaleSettings.protocol = data[6].toInt()
            ScaleSettings.zeroTracking = data[8].toInt()
            ScaleSettings.decimal = data[10].toInt()
            ScaleSettings.maxRange = data[12].toInt()
            ScaleSettings.division = data[14].toInt()
            QhLog.console(Log.VERBOSE, DataConversion.encodeHexString(data))
        }
    }

    /**
     * Set model
     */
    fun setModel(number: Int): Boolean {
        // ProtocolAnalysis is updated before the open check, so the cached value changes even when
        // false is returned. The whole record from toWriteEntity is sent, not just the model.
        ProtocolAnalysis.model = number
        val settingData = ProtocolAnalysis.toWriteEntity()
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
            QhLog.console(Log.DEBUG, "设定模式完成")
            return true
        }
        return false
    }

    /**
     * Set the number of decimal places
     */
    fun setDecimalNumber(number: Int): Boolean {
        // Chooses the mirror by SCALE_TYPE: 0 writes ScaleSettings, and any other value writes
        // ProtocolAnalysis. Neither branch checks the range of number.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            ScaleSettings.decimal = number
            val settingData = ScaleSettings.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                return true
            }
        } else {
            ProtocolAnalysis.decimal = number
            val settingData = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置小数点位数完成")
                return true
            }
        }
        return false
    }

    /**
     * Set the first range
     */
    fun setFirstRange(weight: Int): Boolean {
        // Negative weights are rejected before any state changes. The value is stored as its
        // decimal string, so 30 becomes "30".
        if (weight < 0) {
            return false
        }
        ProtocolAnalysis.firstRange = weight.toString()
        val settingData: String = ProtocolAnalysis.toWriteEntity()
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
            QhLog.console(Log.DEBUG, "设置第一量程完成")
            return true
        }
        return false
    }

    /**
     * Set the maximum range
     */
    fun setMaxRangeCao(weight: Int): Boolean {
        // Same negative check and string storage as setFirstRange, for ProtocolAnalysis.maxRange.
        if (weight < 0) {
            return false
        }
        ProtocolAnalysis.maxRange = weight.toString()
        val settingData: String = ProtocolAnalysis.toWriteEntity()
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
            QhLog.console(Log.DEBUG, "设置最大量程完成")
            return true
        }
        return false
    }

    /**
     * Set the protocol
     */
    fun setProtocol(number: Int): Boolean {
        // Same SCALE_TYPE split as setDecimalNumber, with no range check.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            ScaleSettings.protocol = number
            val settingData: String = ScaleSettings.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                return true
            }
        } else {
            ProtocolAnalysis.protocol = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置协议完成")
                return true
            }
        }
        return false
    }

    /**
     * Set zero point tracking
     */
    fun setZeroTracking(number: Int): Boolean {
        // For type 0 the value goes to ScaleSettings.zeroTracking; otherwise it goes to
        // ProtocolAnalysis.trackZeroRange, the field getSetting fills from index 9.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            ScaleSettings.zeroTracking = number
            val settingData: String = ScaleSettings.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                return true
            }
        } else {
            ProtocolAnalysis.trackZeroRange = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置零点追踪完成")
                return true
            }
        }
        return false
    }

    /**
     * 设置最大量程
     */
    fun setMaxRange(number: Int) {
        // Always writes ScaleSettings regardless of SCALE_TYPE and reports no result; the
        // Int-weight setter above writes ProtocolAnalysis.maxRange instead.
        ScaleSettings.maxRange = number
        val settingData = ScaleSettings.toWriteEntity()
        Log.d("scaledev maxrange", settingData)
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
        }
    }

    /**
     * 设置分度值
     */
    fun setDivision(number: Int) {
        // Like setMaxRange, always targets ScaleSettings and sends only when the port is open.
        ScaleSettings.division = number
        val settingData = ScaleSettings.toWriteEntity()
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
        }
    }

    /**
     * 设置分度值1 [0-6]
     */
    fun setDiv1(number: Int): Boolean {
        // Accepts 0 through 6 inclusive. A value of 7 returns false without touching
        // ProtocolAnalysis, while an in-range value is cached even if the port is closed.
        if (number in 0..6) {
            ProtocolAnalysis.division1 = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置分度值1完成")
                return true
            }
        }
        return false
    }

    /**
     * 设置分度值2 [0-6]
     */
    fun setDiv2(number: Int): Boolean {
        // Same 0 to 6 rule as setDiv1, for the second division field.
        if (number in 0..6) {
            ProtocolAnalysis.division2 = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置分度值2 完成")
                return true
            }
        }
        return false
    }

    /**
     * 设置手动置零范围 [0-6]
     */
    fun setManualZeroRange(number: Int): Boolean {
        // Same 0 to 6 rule and caching behaviour as setDiv1.
        if (number in 0..6) {
            ProtocolAnalysis.manualZeroRange = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置手动置零范围完成")
                return true
            }
        }
        return false
    }

    /**
     * 读取最小秤称量
     */
    private fun getMiniWeightRange(): String {
        getSetting()
        return "ERROR"
    }

    /**
     * Read calibration value
     */
    private fun getCalADWeight(): String {
        // Refreshes the settings first; if that read fails, the value from the last successful
        // getSetting is returned.
        getSetting()
        return ProtocolAnalysis.calAdWeight
    }

    /**
     * 设定自动置零范围
     *
     * @return 是否成功
     */
    fun setAutoZeroRange(number: Int): Boolean {
        // Same 0 to 6 rule as setDiv1; getSetting fills this field from index 7.
        if (number in 0..6) {
            ProtocolAnalysis.autoZeroRange = number
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设定自动归零范围完成")
                return true
            }
        }
        return false
    }

    /**
     * 设置波特率
     */
    private fun setScaleBaudrate(number: Int) {
        // Changes only the baud rate stored in ScaleSettings and sends it; the host-side
        // SerialPortConfig is not touched here.
        ScaleSettings.baudtrate = number
        val settingData = ScaleSettings.toWriteEntity()
        if (mSerial.isOpenDevice) {
            writeQueue.offer(settingData)
        }
    }

    /**
     * 设置秤的速度 [0,1,2,3,4]
     */
    private fun setScaleSpeed(number: Int): Boolean {
        // Type 0 accepts any number, while other types accept only 0 through 4 and reject anything
        // else before changing outSpeed.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            ScaleSettings.speed = number
            val settingData = ScaleSettings.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                return true
            }
        } else {
            if (number < 0 || number > 4) {
                return false
            }
            ProtocolAnalysis.outSpeed = number
            // The record is built inside the open check here, but outSpeed has already changed
            // when false is returned.
            if (mSerial.isOpenDevice) {
                val settingData = ProtocolAnalysis.toWriteEntity()
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置秤重速度完成")
                return true
            }
        }
        return false
    }

    /**
     * 设置秤开机等待时间 [0,1,2,3,4]
     */
    fun setComWaitTime(number: Int): Boolean {
        // The range 0 to 4 is checked first, so out-of-range values change nothing.
        if (number < 0 || number > 4) {
            return false
        }
        ProtocolAnalysis.comWaitTime = number
        if (mSerial.isOpenDevice) {
            val settingData = ProtocolAnalysis.toWriteEntity()
            writeQueue.offer(settingData)
            QhLog.console(Log.DEBUG, "设置com口开机等待时间完成")
            return true
        }
        return false
    }

    /**
     * 设置所有设定
     */
    fun setAllSetting() {
        if (mSerial.isOpenDevice) {
            // Sends ProtocolAnalysis as it currently stands, for example after getSetting or
            // several setters, without modifying it.
            val settingData = ProtocolAnalysis.toWriteEntity()
            writeQueue.offer(settingData)
            QhLog.console(Log.DEBUG, "设定所有参数完成")
        }
    }

    /**
     * 标定零点
     *
     * @return 是否成功
     */
    fun setZeroPoint(): Boolean {
        // Type 0 builds a calibration command for weight "0.0" using QHADScale's current decimal
        // count. Other types send the text "JCAL0:" through stringToHexString. True means only
        // that the command was queued.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            val settingData: String = ScaleSettings.calibration("0.0", QHADScale.getDecimalCount())
            QhLog.console(Log.VERBOSE, "标定零点:$settingData")
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.VERBOSE, "标定零点成功")
                return true
            }
        } else {
            val settingData: String = DataConversion.stringToHexString("JCAL0:")
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.VERBOSE, "标定零点成功")
                return true
            }
        }
        return false
    }

    /**
     * 标定
     *
     * @return 是否成功
     */
    fun setCalibration(caliValue: String): Boolean {
        try {
            if (caliValue.toDouble() < 0) {
                return false
            }
            if (SerialPortConfig.SCALE_TYPE == 0) {
                // Type 0 always uses 3 decimals here, unlike setZeroPoint, which uses the scale's
                // current count.
                val settingData: String = ScaleSettings.calibration(caliValue, 3)
                QhLog.console(Log.VERBOSE, "标定:$settingData")
                if (mSerial.isOpenDevice) {
                    writeQueue.offer(settingData)
                    return true
                }
            } else {
                // Other types wrap the value as "KCAL:<value>#", so "5.000" gives "KCAL:5.000#"
                // before conversion.
                val settingData: String = DataConversion.stringToHexString("KCAL:$caliValue#")
                if (mSerial.isOpenDevice) {
                    writeQueue.offer(settingData)
                    QhLog.console(Log.VERBOSE, "标定 $caliValue 成功")
                    return true
                }
            }
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * 预置皮重
     *
     * @return 是否成功
     */
    fun preTareWeight(preTareValue: String): Boolean {
        try {
            // Same numeric and negative checks as setCalibration, with failures also returning
            // false.
            if (preTareValue.toDouble() < 0) {
                return false
            }
            // Builds "pTARE:<value>#", so "0.25" gives "pTARE:0.25#", and sends its converted form
            // without a SCALE_TYPE check.
            var settingData = StringBuffer()
            settingData.append("pTARE:")
            settingData.append(preTareValue)
            settingData.append("#")
            val newTareData: String = DataConversion.stringToHexString(settingData.toString())
            if (mSerial.isOpenDevice) {
                writeQueue.offer(newTareData)
                QhLog.console(Log.VERBOSE, "标定 $settingData 成功")
                return true
            }
        } catch (ex: Exception) {
        }
        return false
    }

    fun deleteScale() {
        try {
            // Threads are stopped only when both were created, and the port is closed only if
            // open. Clearing instance afterwards makes the next getScale open the port again. An
            // exception before instance = null is printed and leaves the singleton set.
            if (this::readThread.isInitialized && this::writeThread.isInitialized) {
                readThread.stop()
                writeThread.stop()
            }
            if (this::mSerial.isInitialized) {
                if (mSerial.isOpenDevice) {
                    mSerial.setSerialPotStatus(false)
                    mSerial.closeDevice()
                }
            }
            instance = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reading settings
     * @return whether the settings were read
     */
    fun getSetting(): Boolean {
        try {
            // Sends the fixed settings query and expects a reply shaped like LDALL:f0#f1#...#f16.
            // An empty reply, one without "LDALL", or one whose text before the first ':' differs
            // returns false.
            val stringBuffer = mSendAndReceive.msgReturn("474554414C4C")
            if (stringBuffer == "") {
                return false
            }
            if (stringBuffer.contains("LDALL")) {
                if (stringBuffer.isNotEmpty()) {
                    val data: List<String> = stringBuffer.split(":".toRegex())
                    if (data[0] == "LDALL") {
                        // Fields are positional: index 10 is skipped, and indices 0 to 16 must
                        // exist, or IndexOutOfBoundsException escapes, since only
                        // NumberFormatException is caught. Fields are assigned in order, so a
                        // non-numeric field 5 leaves model, decimal, both ranges and division1
                        // updated and the later fields stale.
                        val strLength: List<String> = data[1].split("#".toRegex())
                        ProtocolAnalysis.model = strLength[0].toInt()
                        ProtocolAnalysis.decimal = strLength[1].toInt()
                        // Ranges are kept as trimmed strings and are not parsed.
                        ProtocolAnalysis.maxRange = strLength[2].trim()
                        ProtocolAnalysis.firstRange = strLength[3].trim()
                        ProtocolAnalysis.division1 = strLength[4].toInt()
                        ProtocolAnalysis.division2 = strLength[5].toInt()
                        ProtocolAnalysis.unit = strLength[6].toInt()
                        ProtocolAnalysis.autoZeroRange = strLength[7].toInt()
                        ProtocolAnalysis.manualZeroRange = strLength[8].toInt()
                        ProtocolAnalysis.trackZeroRange = strLength[9].toInt()
                        ProtocolAnalysis.modelSelection = strLength[11].toInt()
                        // calAdWeight is stored untrimmed, unlike the ranges and version.
                        ProtocolAnalysis.calAdWeight = strLength[12]
                        ProtocolAnalysis.adVersion = strLength[13].trim()
                        ProtocolAnalysis.protocol = strLength[14].toInt()
                        ProtocolAnalysis.outSpeed = strLength[15].toInt()
                        ProtocolAnalysis.comWaitTime = strLength[16].toInt()
                        return true
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Whether the scale is in a stable state
     * @return status value
     */
    fun isStableStatus(): Boolean {
        // These status getters read QHADScale's parsed state, not the scale directly.
        return QHADScale.isStableStatus()
    }

    /**
     * Whether the scale is in the tared state
     * @return status value
     */
    fun isTaredStatus(): Boolean {
        return QHADScale.isTaredStatus()
    }

    /**
     * Whether the scale is in the zero state
     * @return status value
     */
    fun isZeroStatus(): Boolean {
        return QHADScale.isZeroStatus()
    }

    /**
     * Get the number of decimal places
     * @return the number of decimal places
     */
    fun getDecimalCount(): Int {
        return QHADScale.getDecimalCount()
    }

    /**
     * Set the filtering mode [0-1]
     */
    fun setFilterMode(valueNumber: Int): Boolean {
        // Only 0 and 1 are accepted. The value is stored in modelSelection, the field getSetting
        // fills from index 11.
        if (valueNumber in 0..1) {
            ProtocolAnalysis.modelSelection = valueNumber
            val settingData: String = ProtocolAnalysis.toWriteEntity()
            if (mSerial.isOpenDevice) {
                writeQueue.offer(settingData)
                QhLog.console(Log.DEBUG, "设置手动置零范围完成")
                return true
            }
        }
        return false
    }

    /**
     * 获取滤波模式, 串口未打开时返回 -1
     */
    fun getFilterMode(): Int {
        // Returns -1 when the port is closed. Otherwise it refreshes via getSetting and returns
        // modelSelection, which keeps its previous value if that refresh fails.
        if (mSerial.isOpenDevice) {
            getSetting()
            return ProtocolAnalysis.modelSelection
        } else {
            return -1
        }
    }

    fun getLibraryVersion() : String{
        // Fixed string from this class, independent of the connected scale.
        return "1.0.22"
    }


}
