package com.norbetia.mall.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.utils.SpUtil
import com.google.gson.JsonParser
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.ui.dialog.SlideCheckDialog
import com.norbetia.mall.utils.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.MallServer
import java.net.URL

/**
 * What the login job tests share: the run's stand-in server, the login screen opened by the app's
 * own intent, the user's typing and slider, and what the user is told.
 */
object LoginJobs {

    val server: MallServer get() = Screens.server

    /**
     * Fresh seed data and settings, the app pointed at the server, and the session the main screen
     * fetches at start. blankj Utils is bound to this test's application as its provider binds it.
     */
    fun prepare(): MallServer {
        // blankj Utils must be bound before the settings and network code below use it.
        Utils.init(RuntimeEnvironment.getApplication())
        server.reset()
        SpUtil.clearAll()
        Screens.useServer(server)
        // Runs after useServer so the client is built against this run's base URL.
        RetrofitClient.getInstance().initConfig()
        // The session is fetched directly over HTTP and stored under "session". The picture code
        // and server.imageCodeFor both key on it.
        val answer = JsonParser.parseString(URL(server.baseUrl() + "oauth/session").readText()).asJsonObject
        SpUtil.encode("session", answer.get("result").asString)
        return server
    }

    /** The login screen as a login gate of the screen the user is on opens it (LoginActivity.startAction). */
    fun openLogin(): LoginActivity {
        // A plain activity hosts startAction so the intent it builds can be read from its shadow.
        // Nothing starts until Screens.launch.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.startAction(from)
        val activity = Screens.launch(shadowOf(from).nextStartedActivity).get() as LoginActivity
        // Waiting here keeps tests from typing before the first picture code has loaded.
        awaitPictureCode(activity)
        return activity
    }

    /** Waits until the login screen shows a new picture code (it opens on password login and asks for one). */
    fun awaitPictureCode(activity: LoginActivity, before: Any? = activity.mBinding.pwdLoginLayout.imageCode.drawable) {
        // Compared by identity, so any new drawable counts. The default `before` is read at call
        // time; pass an earlier drawable to wait for a refresh.
        Screens.settle(5000) { activity.mBinding.pwdLoginLayout.imageCode.drawable !== before }
    }

    /** Lets the app run until [from] asks to start an activity or closes. */
    fun awaitNext(from: Activity) {
        Screens.settle(5000) { shadowOf(from).peekNextStartedActivity() != null || from.isFinishing }
    }

    /** Opens the activity [from] asked to start; fails if it asked for another one. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity consumes the intent, so a second follow for the same start fails. A
        // null intent fails the class check before the `!!`.
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return cls.cast(Screens.launch(intent!!).get())
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** The visible view with [id] under [root] (the phone and password layouts share ids). */
    fun visible(root: View, id: Int): View = find(root) { it.id == id && it.isShown }!!

    /**
     * Depth-first, root included; returns the first match.
     */
    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Drags the slider of the showing check dialog: its page reports a passed check. */
    fun slide() {
        // Fails with a cast error when no dialog, or another kind of dialog, is showing.
        val dialog = Screens.showingDialog() as SlideCheckDialog
        // The payload's data field is itself a JSON string, hence the escaped quotes.
        dialog.call(
            "aliSliderVerify",
            """{"data":"{\"code\":0,\"csessionid\":\"cs-1\",\"value\":\"pass\",\"sig\":\"sig-1\",\"token\":\"tk-1\",\"scene\":\"nc_message\"}"}"""
        )
    }

    /** The text of the last toast, whether plain or with the app's own toast view. */
    fun toast(): String? {
        // Plain toasts carry text. Toasts with the app's own view have none, so the first TextView
        // in that view is read.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return (find(view) { it is TextView } as TextView?)?.text?.toString()
    }

    /** Lets the app run until the last toast says [text]. */
    fun awaitToast(text: String) {
        // waitFor's result is ignored; the assertEquals reports the text actually shown.
        waitFor { toast() == text }
        assertEquals(text, toast())
    }

    /** Logged in as the code intends: token stored, the refresh broadcast sent, [screen] closed. */
    fun assertLoggedIn(screen: Activity) {
        // If the 5000 ms wait times out, the last check fails.
        Screens.settle(5000) { screen.isFinishing }
        // The stored token is the failure message, so a wrong prefix shows what was kept.
        assertTrue(SpUtil.decodeString("token").orEmpty(), SpUtil.decodeString("token").orEmpty().startsWith("bearer tk-"))
        assertTrue("broadcast", shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "refreshDataAfterLogin" })
        assertTrue(screen.isFinishing)
    }
}
