/*
 * Opens the first USB serial device that the default prober finds, sets it to 9600 baud, 8 data
 * bits, 1 stop bit and no parity, and logs incoming bytes as text. The opened port is kept in a
 * singleton field shared by all three methods. startReading reads from the port that
 * openSerialPort stored. closeSerialPort stops the reader before it closes that port.
 */
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.raldenex.baselib.utils.LL
import com.raldenex.pos.MainApplication
import java.util.concurrent.Executors

object SerialPortUtil {
    private var serialPort: UsbSerialPort? = null
    private var serialInputOutputManager: SerialInputOutputManager? = null

    fun openSerialPort(): Boolean {
        val usbManager = ContextCompat.getSystemService(MainApplication.instance, UsbManager::class.java) ?: return false
        // An empty list means no attached device matched a known driver, so the method reports
        // false.
        val drivers: MutableList<UsbSerialDriver> = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
        if (drivers.isEmpty()) {
            LL.e("zss false")
            return false
        }
        // Only the first driver and its first port are used; any other devices or ports are
        // ignored.
        val driver = drivers[0]
        try {
            val connection: UsbDeviceConnection = usbManager.openDevice(driver.getDevice())
            val port = driver.getPorts()[0]
            port.open(connection)
            // The field is assigned only after open succeeds, so a failed open leaves the previous
            // value in place.
            serialPort = port
            val baudRate = 9600
            port?.setParameters(baudRate, 8, 1, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            LL.e("zss $e")
            return false
        }
        return true
    }

    fun startReading() {
        serialInputOutputManager = SerialInputOutputManager(serialPort, object : SerialInputOutputManager.Listener {
            override fun onNewData(data: ByteArray?) {
                // Null data is logged as an empty string; bytes are decoded with the platform
                // default charset.
                val receivedData = String((data ?: ByteArray(0)))
                LL.e("zss Received data: $receivedData")
            }

            override fun onRunError(e: Exception) {
                e.printStackTrace()
            }
        })
        Executors.newSingleThreadExecutor()
        serialInputOutputManager?.start()
    }

    fun closeSerialPort() {
        // The reader is stopped first, so reading ends before its port is closed.
        serialInputOutputManager?.stop()
        serialPort?.close()
    }
}
