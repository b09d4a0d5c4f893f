package com.norbetia.mall

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.utils.NoFastClickUtil
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.MallServer
import java.io.File
import java.time.Duration

/**
 * Runs the app under Robolectric the way a phone would: the launcher intent from the manifest,
 * the main looper with its clock, and the activities the app starts by itself.
 */
object Screens {

    /**
     * The one stand-in server of a test run: the NetWork singletons keep the Retrofit of their
     * first request, so every test class must talk to the same server (reset() it per test).
     */
    val server: MallServer by lazy { MallServer.start() }

    /**
     * Forgets what earlier tests stored: the MMKV stand-in (and SpUtil's handle on it) outlive the
     * application Robolectric makes for each test.
     */
    fun freshInstall() {
        MMKV.defaultMMKV()?.clearAll()
    }

    /** Points the app at the stand-in server (DomainManager's debug model and its host). */
    fun useServer(server: MallServer) {
        SpUtil.encode("debugModel", true)
        SpUtil.encode("debugHost", server.baseUrl())
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity of this package. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
            ?: error("no launcher activity in the manifest")
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Creates, starts and resumes the activity the intent names. */
    fun launch(intent: Intent): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Lets the main looper run for [millis] of its clock in small steps, sleeping a little each
     * step so that answers of the stand-in server (other threads) come in between. While the
     * server is still answering, the clock stands and only what is due runs, so a slow answer
     * comes in before the next step, and before a later request's answer, as on a phone; what
     * an answer posts for later then runs in the step.
     */
    fun settle(millis: Long = 1000, until: () -> Boolean = { false }): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            Thread.sleep(15)
            val deadline = System.nanoTime() + 10_000_000_000
            while (server.busy(20) && System.nanoTime() < deadline) {
                Thread.sleep(5)
                looper.idle()
            }
            looper.idleFor(Duration.ofMillis(100))
            if (until()) return true
            left -= 100
        }
        return until()
    }

    /** The next activity [activity] (or the application) asked to start, or null. */
    fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Starts the app from the launcher intent and lets it run until the first screen starts the
     * next one: that intent, or null if none came within [millis].
     */
    fun runSplash(millis: Long = 15_000): Intent? {
        val controller = launch(launcherIntent())
        val splash = controller.get()
        var next: Intent? = null
        settle(millis) { next = nextStarted(splash); next != null }
        if (next != null && splash.isFinishing) controller.pause().stop().destroy()
        return next
    }

    /** The user waits before the next tap: NoFastClickUtil (on wall time) lets it through. */
    fun afterAPause() =
        NoFastClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

    /** Lays a list out at a phone's width and as tall as its rows, so that every row is bound. */
    fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv
    }

    /** The dialog shown last if it is still showing. */
    fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The last shown dialog of a class that is still showing, whatever was shown over it. */
    fun <T : Dialog> showing(cls: Class<T>): T? =
        ShadowDialog.getShownDialogs().lastOrNull { cls.isInstance(it) && it.isShowing }?.let { cls.cast(it) }

    /** Where a laid-out view sits on the screen. */
    fun box(view: View): Rect {
        check(view.width > 0 && view.height > 0) { "$view is not laid out" }
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** [a] ends where [b] starts or higher up. */
    fun above(a: View, b: View): Boolean = box(a).bottom <= box(b).top

    /** [a] sits left of [b], on the same line. */
    fun beside(a: View, b: View): Boolean =
        box(a).right <= box(b).left && box(a).top < box(b).bottom && box(b).top < box(a).bottom

    /** Draws a view (an activity's or a dialog's decor view) into a PNG file. */
    fun shot(view: View, file: File) {
        if (view.width == 0 || view.height == 0) {
            val dm = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
