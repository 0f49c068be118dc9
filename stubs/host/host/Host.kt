// Stand-in for the device's part (the host), under Robolectric: starts the activities that the app starts, hands results
// back to the caller, finishes and resumes them as the system would, and records intents meant for other apps.
package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedCallback
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.android.controller.ActivityController
import java.time.Duration

object Host {
    class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?)

    val stack = ArrayList<Entry>()
    /** Intents for other apps (WhatsApp, dialer, browser, picker...), in the order started. */
    val external = ArrayList<Intent>()
    val app: Application get() = RuntimeEnvironment.getApplication()
    val current: Activity get() = stack.last().controller.get()

    /** A fresh device: the user grants what the app asks, the installed app has a signing certificate, location is on. */
    fun reset() {
        stack.clear()
        external.clear()
        // frames come as the clock runs (each step runs it), as on a screen, so an endless animation can't hold the looper
        ShadowChoreographer.setPaused(true)
        // the app's libraries see Android's runtime, as on a phone (Retrofit then answers on the main thread)
        System.setProperty("java.vm.name", "Dalvik")
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        // Google Play services is not on this device, so its advertising-id service can't be bound (a library waits on it)
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        @Suppress("DEPRECATION")
        info.signatures = arrayOf(Signature("308201a0308201090203010001"))
        // the app's back handlers are OnBackInvokedCallbacks (BaseActivity), which the system calls for an app that opts in
        // (the manifest's enableOnBackInvokedCallback, an attribute this build's aapt does not know)
        ReflectionHelpers.callInstanceMethod<Unit>(app.applicationInfo, "setEnableOnBackInvokedCallback",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // the process start runs FirebaseInitProvider with the app's Firebase project values (a placeholder project, offline)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("offline")
            .setApiKey("A" + "0".repeat(38)).build())
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 23.0225
            longitude = 72.5714
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    /** Starts an activity of the app as the launcher would and runs until it settles (or [settleMs] of real time). */
    fun launch(intent: Intent, settleMs: Long = 1500): Activity {
        open(intent, null)
        settle(settleMs)
        return current
    }

    private fun open(intent: Intent, caller: Activity?) {
        val clear = intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        if (clear) while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        else stack.lastOrNull()?.let { if (!it.controller.get().isFinishing) it.controller.pause() }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        // an activity that finishes in onCreate is never shown, as on a device
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        stack.add(Entry(controller, intent, caller))
    }

    /** Starts what was started, finishes what finished; returns true if anything changed. */
    fun pump(): Boolean {
        var changed = false
        while (true) {
            val top = stack.lastOrNull()
            val next = shadowOf(app).nextStartedActivity ?: break
            changed = true
            val cls = next.component?.className
            if (cls == null || next.component?.packageName != app.packageName || !isActivity(cls)) {
                external.add(next)
                continue
            }
            open(next, top?.controller?.get())
        }
        while (stack.isNotEmpty() && stack.last().controller.get().isFinishing) {
            changed = true
            val done = stack.removeAt(stack.size - 1)
            val activity = done.controller.get()
            if (activity.window.decorView.isAttachedToWindow) done.controller.pause().stop()
            done.controller.destroy()
            val caller = done.caller
            if (caller != null && !caller.isFinishing) {
                try {
                    shadowOf(caller).receiveResult(done.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                } catch (e: RuntimeException) {
                    // not started for a result
                }
            }
            stack.lastOrNull()?.let { if (!it.controller.get().isFinishing) it.controller.restart().resume() }
        }
        // the app's own services that it starts run as on a device (an IntentService works on its own thread); libraries' are not run
        while (true) {
            val service = shadowOf(app).nextStartedService ?: break
            val cls = service.component?.className?.takeIf { it.startsWith(app.packageName + ".") } ?: continue
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(cls) as Class<out Service>, service).create().startCommand(0, 1)
        }
        // activities below the top that finished themselves (e.g. after starting the next screen)
        stack.removeAll { e -> e !== stack.lastOrNull() && e.controller.get().isFinishing && run { e.controller.stop().destroy(); true } }
        return changed
    }

    private fun isActivity(cls: String) = try {
        Activity::class.java.isAssignableFrom(Class.forName(cls))
    } catch (e: ClassNotFoundException) {
        false
    }

    /** Runs the main looper (advancing its clock) and real time for background work until [done] or the timeout. */
    fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The back key: the system calls the top back callback of the current screen's window (else its onBackPressed), then one tick. */
    fun back() {
        val dispatcher = ReflectionHelpers.callInstanceMethod<Any>(current.window.decorView.parent, "getOnBackInvokedDispatcher")
        val callback = ReflectionHelpers.callInstanceMethod<OnBackInvokedCallback?>(dispatcher, "getTopCallback")
        if (callback != null) callback.onBackInvoked() else current.onBackPressed()
        step()
    }

    /** The device turns: the system saves the current screen's state, destroys it and builds it again from that state. */
    fun rotate(settleMs: Long = 1500) {
        val top = stack.removeAt(stack.size - 1)
        val state = Bundle()
        top.controller.pause().stop().saveInstanceState(state).destroy()
        val controller = Robolectric.buildActivity(top.controller.get().javaClass, top.intent).create(state)
        if (!controller.get().isFinishing) controller.start().restoreInstanceState(state).postCreate(state).resume().visible()
        stack.add(Entry(controller, top.intent, top.caller))
        settle(settleMs)
    }

    /** One tick: 100 ms of the main looper's clock, then activity changes. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pump()
        dedupeReceivers()
    }

    /** As the device's activity manager does, a receiver registered again with an equal filter is kept once. */
    private fun dedupeReceivers() {
        val shadow = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val seen = HashSet<List<Any?>>()
        ReflectionHelpers.getField<MutableList<ShadowApplication.Wrapper>>(shadow, "registeredReceivers").removeAll { w ->
            val f = w.intentFilter
            !seen.add(listOf(w.broadcastReceiver, w.context, (0 until f.countActions()).map(f::getAction),
                (0 until f.countCategories()).map(f::getCategory), (0 until f.countDataSchemes()).map(f::getDataScheme),
                (0 until f.countDataTypes()).map(f::getDataType)))
        }
    }

    /** Runs for a while so that pending network replies and posted work are handled. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            step()
            Thread.sleep(10)
        }
    }

    /** The texts that the screen shows (visible TextViews, hints of empty fields), top to bottom. */
    fun texts(root: View = current.window.decorView): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString()?.takeIf { it.isNotBlank() } ?: v.hint?.toString()
                if (!t.isNullOrBlank()) out.add(t.trim())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
