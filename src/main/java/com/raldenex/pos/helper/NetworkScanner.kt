/*
 * Scans the local subnet for hosts that respond and accept a TCP connection, on port 9100 by
 * default, and publishes the matches through printerDevices. scanNetPrinter clears the list,
 * launches one coroutine per address, waits for all of them and then calls onScanFinish. stopScan
 * cancels the outer job and each recorded sub-job.
 */
package com.raldenex.pos.helper

import android.content.Context
import com.alibaba.sdk.android.tbrest.utils.LogUtil
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.addItem
import com.raldenex.pos.utils.LocalIpUtil
import com.raldenex.pos.utils.clearList
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logcat.logcat

@Singleton
class NetworkScanner @Inject constructor() {

    private var scanJob: Job? = null
    private val ioScope = CoroutineScopeFactory.createScope()

    private val _printerDevices = MutableStateFlow<List<String>>(mutableListOf())
    val printerDevices: StateFlow<List<String>> = _printerDevices.asStateFlow()

    /**
     * Sub-jobs are launched on ioScope, not inside scanJob, so they are not its children. This
     * list is how stopScan reaches them.
     */
    val subJobs = mutableListOf<Job>()

    fun scanNetPrinter(
        context: Context,
        onScanFinish: () -> Unit = {}
    ) {
        scanJob = ioScope.launch {
            _printerDevices.clearList()
            //获取局域网下所有IP
            val networkInfo = LocalIpUtil().getLocalNetworkInfo(context)
            // Even when no network info is found, the callback still fires, so a caller waiting
            // for completion is not left hanging.
            if (networkInfo == null) {
                LogUtil.e("\u83b7\u53d6\u672c\u5730IP\u5931\u8d25")
                onScanFinish()
                return@launch
            }
            LogUtil.d("networkInfo:${networkInfo}")

            //遍历所有IP,并筛选出可访问端口为9100的IP
            for (hostIP in networkInfo.allIPs) {
                val subJob = ioScope.launch {
                    try {
                        if (isIpAvailable(hostIP)) {
                            _printerDevices.addItem(hostIP)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                subJobs.add(subJob)
            }

            subJobs.joinAll()
            logcat { "NetworkScanner:autoScan:onScanFinish" }
            onScanFinish()
        }
    }

    fun stopScan() {
        ioScope.launch {
            scanJob?.cancel()
            subJobs.forEach { it.cancel() }
        }
    }

    /**
     * The cheap reachability check runs first, so only hosts that answer within one second get the
     * socket connect of up to two seconds.
     */
    fun isIpAvailable(ip: String, port: Int = 9100): Boolean {
        if (!isIpReachable(ip))
            return false
        return isPrinterPortOpen(ip, port)
    }

    fun isIpReachable(ip: String): Boolean {
        val inetAddress = InetAddress.getByName(ip)
        // 打印机与设备在同一局域网内，直接检测IP是否可达，超时1秒
        return inetAddress.isReachable(1000)
    }

    private fun isPrinterPortOpen(
        ip: String,
        port: Int = 9100,
        timeout: Int = 2000
    ): Boolean {
        return try {
            // use closes the socket after both success and failure. Any connect error, including a
            // timeout or refusal, counts as a closed port.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(ip, port), timeout)
                true // 连接成功
            }
        } catch (e: Exception) {
            false // 连接失败
        }
    }

    companion object {
        const val TAG = "NetworkScanner"
    }
}
