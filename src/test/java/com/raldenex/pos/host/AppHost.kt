package com.raldenex.pos.host

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.Service
import android.os.IBinder
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.clj.fastble.BleManager
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.MainApplication
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.baselib.service.WebSocketService
import com.raldenex.pos.SplashActivity
import com.raldenex.pos.service.BleService
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelperImpl
import com.raldenex.baselib.media.tts.TtsHelperImpl
import java.io.File
import java.time.Duration
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation

/** Runs the app under Robolectric the way the device does: the backend stand-in, then the launcher activity. */
object AppHost {

    /** Starts the backend stand-in and points the app's settings at it. */
    fun startBackend(): String {
        val url = BackendStandIn.start()
        // API and websocket both point at the same base URL; set before launch, which makes the
        // application.
        System.setProperty("pos.api.url", url)
        System.setProperty("pos.ws.url", url)
        return url
    }

    /**
     * What the device does on bindService: the app's own services hand back their binder; the Sunmi scanner
     * service is not on this device. Robolectric answers a bind with what was declared before the call, and
     * MainApplication binds in onCreate, so this runs before the application is made (the test class has
     * `@LazyApplication(ON)`); the services are created once it exists.
     */
    private fun declareServices(): List<Service> {
        // Private ShadowInstrumentation methods reached by reflection; their names and parameter
        // types must match the Robolectric in use.
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val declare = ShadowInstrumentation::class.java.getDeclaredMethod(
            "setComponentNameAndServiceForBindServiceForIntent",
            Intent::class.java, ComponentName::class.java, IBinder::class.java
        ).apply { isAccessible = true }
        // The scanner action is declared unbindable, so binding to it fails as it does on a device
        // without the service.
        ShadowInstrumentation::class.java.getDeclaredMethod("declareActionUnbindable", String::class.java)
            .apply { isAccessible = true }.invoke(instrumentation, "com.sunmi.scanner.IScanInterface")
        // The services are only instantiated here; bind answers with the binder of their onBind,
        // and launch creates them once the application exists.
        return listOf(WebSocketService(), BleService()).onEach { service ->
            val intent = Intent().setClassName(BuildConfigPackage, service.javaClass.name)
            declare.invoke(instrumentation, intent, intent.component, service.onBind(intent))
        }
    }

    /**
     * Must match the package the app binds its services under, or no declared binder is found.
     */
    private const val BuildConfigPackage = "com.raldenex.pos"

    /**
     * Makes the application, runs [beforeSplash] (e.g. what an earlier run left saved), starts SplashActivity and
     * follows every activity started after it; returns the one it lands on.
     */
    fun launch(beforeSplash: () -> Unit = {}): Activity {
        // Statics are reset before the application is made, so its onCreate meets fresh lazies.
        forgetAppViewModel()
        forgetScreens()
        // The bus exists only once an application has been made, so it is emptied from the second
        // start on.
        if (started) forgetEventBus()
        // Must come before getApplication: with the lazy application that call makes the app,
        // whose onCreate binds at once.
        val services = declareServices()
        val app = RuntimeEnvironment.getApplication()
        started = true
        // the manifest's startup provider, which the device creates with the application (ProcessLifecycleOwner)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.raldenex.pos.androidx-startup")
        // Created only now that the application exists; their controllers are kept so stop can
        // destroy them.
        services.forEach { controllers += ServiceController.of(it, Intent(app, it.javaClass)).create() }
        // Runs after the services and before the splash, so whatever it saves is what the splash
        // reads.
        beforeSplash()
        return follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    }

    private var started = false

    /** The screens [follow] saw and the services [launch] started, destroyed when the app stops. */
    private val screens = mutableListOf<Activity>()
    private val controllers = mutableListOf<ServiceController<*>>()

    /**
     * The app stops as its process ends after a test, then the backend stand-in: its screens are destroyed (their view
     * models' calls and their observers end) and its services (the websocket no longer reconnects), so that no answer of the stopped backend reaches the next test's start.
     */
    fun stop() {
        // Before any launch getInstance may throw or hold no activity; either case gives null.
        val current = runCatching { BaseApplication.getInstance().currentActivity?.get() }.getOrNull()
        (screens + listOfNotNull(current)).distinct().filterNot { it.isDestroyed }.forEach {
            // Each destroy is wrapped on its own, so one failure does not keep the rest alive.
            runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        }
        controllers.forEach { runCatching { it.destroy() } }
        // Runs after screens and services are gone, so no new IO work starts while it waits.
        endIoWork()
        // its speech engines go with it
        synchronized(ShadowSpeechEngine.all) { ShadowSpeechEngine.all.clear() }
        // its BLE connections close; what it saved (scanners, settings) is not left to the next start of the JVM
        BleManager.getInstance().destroy()
        // commit, not apply, so the file is empty before the next test begins.
        RuntimeEnvironment.getApplication()?.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)?.edit()?.clear()?.commit()
        screens.clear()
        controllers.clear()
        // Shut down last, once nothing of the app can still call it.
        BackendStandIn.shutdown()
    }

    /**
     * Its IO work ends with it: nothing more starts, and a voice waiting for its engine or a sound for its end (both
     * answer on the main looper) gets its answer, so that no thread of the app still waits in the next test.
     */
    private fun endIoWork() {
        runCatching { BaseApplication.getInstance().appIoScope.cancel() }
        // Bounded at 10 s; if a thread is still waiting after that, stop moves on.
        val until = System.currentTimeMillis() + 10_000
        // A waiting thread is recognised by class and method name on any stack; advancing the main
        // looper 100 ms per round delivers the answers they wait for.
        while (System.currentTimeMillis() < until && Thread.getAllStackTraces().values.any { stack -> stack.any { (it.className to it.methodName) in waits } }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * These pairs must name the exact methods in which the helpers block.
     */
    private val waits = listOf(TtsHelperImpl::class.java.name to "createInstance", MediaPlayerHelperImpl::class.java.name to "playInner")

    /** The event bus of an earlier start (made once the application is) is emptied: the screens an earlier test left open hear no events. */
    private fun forgetEventBus() =
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()

    /** The screens of an earlier start went with its process: a change of the night mode no longer makes them again. */
    private fun forgetScreens() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /**
     * A device starts a new process for each start of the app; Robolectric keeps the JVM's statics from test to test:
     * the app's top-level `appViewModel` (by lazy) is made again, or it would keep an earlier start's view model.
     */
    private fun forgetAppViewModel() {
        // The owner class name must match the class that holds the top-level property at runtime.
        forget(Class.forName("com.raldenex.pos.MainApplicationKtKt"), "appViewModel") { MainApplication.appViewModelInstance }
        // KeyValueUtil's store, or it would keep an earlier start's (its SharedPreferences)
        forget(KeyValueUtil::class.java, "mmkv") { mmkv() }
    }

    private fun forget(owner: Class<*>, property: String, initializer: () -> Any) {
        // Reads the static "<property>$delegate" field holding the lazy, then puts back its
        // initializer (a used lazy drops it) and the not-yet-computed marker, so the next read
        // runs the initializer again.
        val lazy = owner.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
        fun set(field: String, value: Any?) = lazy.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(lazy, value)
        set("initializer", initializer)
        set("_value", Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /**
     * [launch] with what an earlier run leaves saved: the PIN login of the seed's `manager` (its token replaced by
     * [token] when given), the shop's brand and the shop, then [saved] (e.g. a setting changed earlier); lands on
     * the order home.
     */
    fun launchWithShop(shopId: Long, token: String? = null, saved: () -> Unit = {}): Activity = launch {
        // Fails the launch at once if the seed has no such shop.
        val shop = BackendStandIn.state.shop(shopId) ?: error("no shop $shopId in the seed")
        val login = pinLogin("manager", "888888")
        // Replaced after the login call, so only the saved copy carries the given token.
        token?.let { login.token = it }
        saveLocalData("key_local_login_response", login)
        // first throws when the login has no brand of this shop.
        saveLocalData("key_local_brand_info", login.brandInfoList.first { it.brandId == shop.brandId })
        // A missing principal shop id is saved as "".
        KeyValueUtil.saveShopInfo(ShopModel(shop.shopId, shop.shopName, shop.principalShopId.orEmpty()))
        saved()
    }

    /** The PIN login the login screen makes, as a plain HTTP call to the backend stand-in. */
    private fun pinLogin(account: String, pin: String): LoginDto {
        val body = JsonObject().apply { addProperty("accountNum", account); addProperty("newPassword", pin) }
        // baseUrl must end with "/" because the path is appended; it is non-null only after
        // startBackend.
        val request = Request.Builder().url(BackendStandIn.baseUrl!! + "api/userLogin/num/login")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val answer = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
        // The login sits under the answer's "result" member.
        return Gson().fromJson(answer.asJsonObject["result"], LoginDto::class.java)
    }

    /** Follows every activity started after [from] (a screen of the app, or a later start's SplashActivity). */
    fun follow(from: Activity): Activity {
        // The starting screen is recorded too, so stop can destroy it.
        var activity = from.also { screens += it }
        while (true) {
            // Idled first, so starts posted to the looper have happened before the queues are
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // Starts made through the application are taken first, then those of the current
            // screen.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(activity).nextStartedActivity ?: return activity
            // An intent without a component is printed and skipped; the loop goes on to the next
            // start.
            val component = next.component ?: continue.also { println("Asked the system for: $next") }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            // setup drives the new activity through create, start and resume to a visible state.
            val started = Robolectric.buildActivity(cls, next).setup().get().also { screens += it }
            // the screen that finished is then destroyed, as the device does
            if (activity.isFinishing) InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity) }
            activity = started
        }
    }

    /** The visible view tree: type, id name and text of each view. */
    fun viewTree(view: View, depth: Int = 0): String = buildString {
        // GONE and INVISIBLE views are left out together with their children.
        if (view.visibility != View.VISIBLE) return@buildString
        // Ids without a resource entry (e.g. set in code) print no name instead of failing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        id?.let { append(" #").append(it) }
        (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { append(" \"").append(it).append('"') }
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(viewTree(view.getChildAt(i), depth + 1))
    }

    /** Draws the activity's window into a PNG. */
    fun savePng(activity: Activity, file: File): File {
        val root = activity.window.decorView
        // At least 1×1, since createBitmap rejects a zero size, e.g. for a window not yet laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
