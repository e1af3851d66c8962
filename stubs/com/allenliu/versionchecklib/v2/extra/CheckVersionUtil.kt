// Stand-in for versionchecklib's CheckVersionUtil (not served): a version offered by the server is posted (a sticky
// SHOW_VERSION_DIALOG event) to the started activity that observes, which shows the first commit's version dialog;
// "update" downloads the APK from the model's url with a progress dialog, then asks the system to install it.
package com.allenliu.versionchecklib.v2.extra

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.allenliu.versionchecklib.databinding.VersionchecklibDialogVersionConfirmBinding
import com.allenliu.versionchecklib.databinding.VersionchecklibDownloadingLayoutBinding
import com.allenliu.versionchecklib.utils.EventBusUtil
import com.allenliu.versionchecklib.v2.eventbus.CommonEvent
import com.allenliu.versionchecklib.v2.eventbus.VersionEventType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

object CheckVersionUtil {
    @Volatile
    internal var pendingModel: CheckVersionModel? = null

    /**
     * Offers [model] to the user; the check made at start ([isStartCheck]) offers only an upgrade that the server
     * asks to prompt or force, a check the user asked for offers any new version.
     */
    @JvmStatic
    fun handleVersionModel(model: CheckVersionModel?, isStartCheck: Boolean) {
        if (model == null) return
        if (isStartCheck && !model.forceUpgrade && !model.promptUpgrade) return
        pendingModel = model
        EventBusUtil.sendEventBusStick(VersionEventType.SHOW_VERSION_DIALOG)
    }

    /** The activity shows the version offered while it is started. */
    @JvmStatic
    fun setVersionObserver(activity: ComponentActivity) {
        activity.lifecycle.addObserver(VersionObserver(activity))
    }
}

class VersionObserver(private val activity: ComponentActivity) : DefaultLifecycleObserver {
    private val main = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    override fun onStart(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: CommonEvent) {
        if (event.eventType != VersionEventType.SHOW_VERSION_DIALOG) return
        EventBus.getDefault().removeStickyEvent(event)
        val model = CheckVersionUtil.pendingModel ?: return
        CheckVersionUtil.pendingModel = null
        showVersionDialog(model)
    }

    private fun show(binding: androidx.viewbinding.ViewBinding, cancelable: Boolean): Dialog {
        dialog?.dismiss()
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCancelable(cancelable)
            show()
            dialog = this
        }
    }

    private fun showVersionDialog(model: CheckVersionModel) {
        val binding = VersionchecklibDialogVersionConfirmBinding.inflate(LayoutInflater.from(activity))
        binding.tvTitle.text = "发现新版本 ${model.version}"
        binding.tvDesc.text = model.versionDesc
        binding.versionchecklibVersionDialogCancel.isVisible = !model.forceUpgrade
        val shown = show(binding, !model.forceUpgrade)
        binding.versionchecklibVersionDialogCancel.setOnClickListener { shown.dismiss() }
        binding.versionchecklibVersionDialogCommit.setOnClickListener { download(model) }
    }

    private fun download(model: CheckVersionModel) {
        val binding = VersionchecklibDownloadingLayoutBinding.inflate(LayoutInflater.from(activity))
        binding.tvProgress.text = "0%"
        val shown = show(binding, false)
        val apk = File(activity.cacheDir, "versionchecklib/${model.version}.apk")
        thread(name = "versionchecklib-download") {
            try {
                OkHttpClient().newCall(Request.Builder().url(model.url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("no body")
                    val total = body.contentLength()
                    apk.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        apk.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            var shownPercent = -1
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                if (percent != shownPercent) {
                                    shownPercent = percent
                                    main.post {
                                        binding.pb.progress = percent
                                        binding.tvProgress.text = "$percent%"
                                    }
                                }
                            }
                        }
                    }
                }
                main.post {
                    shown.dismiss()
                    install(apk)
                }
            } catch (e: IOException) {
                Log.e("CheckVersionUtil", "download of ${model.url} failed", e)
                main.post {
                    shown.dismiss()
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show()
                    if (model.forceUpgrade) showVersionDialog(model)
                }
            }
        }
    }

    private fun install(apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: RuntimeException) {
            Log.e("CheckVersionUtil", "can't start the install of $apk", e)
        }
    }
}
