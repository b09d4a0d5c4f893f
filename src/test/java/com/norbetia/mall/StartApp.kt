package com.norbetia.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.server.MallServer
import java.io.File

/**
 * The start command (`mvn -q -Pstart test`), not a test: starts the stand-in server, points the
 * app at it, starts the app from the launcher intent and follows the activities it opens by
 * itself, printing each screen and writing its screenshot to target/screens/.
 * A fresh start stops at the agreement dialog; `-Dstart.accept=true` accepts it and runs on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // With the property unset, toBoolean() gives false and the agreement is left waiting.
        val accept = System.getProperty("start.accept").toBoolean()
        val server = MallServer.start()
        Screens.useServer(server)
        println("stand-in server at ${server.baseUrl()}")
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Screens.launcherIntent()
        var screen = 0
        var seenRequests = 0
        try {
            // At most 8 screens, so activities that keep starting each other still end the run.
            while (intent != null && screen < 8) {
                screen++
                val controller = Screens.launch(intent)
                val activity: Activity = controller.get()
                var next: Intent? = null
                // Up to 15 s of the app's clock: enough for the splash countdown and the delayed
                // dialogs of the main screen.
                Screens.settle(15_000) {
                    // Checked on each step, since the dialog may only show some time after the
                    // screen starts.
                    if (accept) acceptAgreement()
                    next = Screens.nextStarted(activity)
                    next != null
                }
                val name = activity.javaClass.simpleName
                val file = File(dir, "%02d-%s.png".format(screen, name))
                Screens.shot(activity.window.decorView, file)
                println("screen $screen: $name -> $file")
                Screens.showingDialog()?.let { dialog ->
                    val dialogFile = File(dir, "%02d-%s-%s.png".format(screen, name, dialog.javaClass.simpleName))
                    Screens.shot(dialog.window!!.decorView, dialogFile)
                    println("  dialog on top: ${dialog.javaClass.simpleName} -> $dialogFile")
                }
                val requests = server.requests()
                // Prints only the requests since the previous screen.
                requests.drop(seenRequests).forEach { println("  request: $it") }
                seenRequests = requests.size
                if (next == null) println("  stays here (waits for the user)")
                // A screen that finished itself goes away as the system would take it down.
                if (next != null && activity.isFinishing) controller.pause().stop().destroy()
                intent = next
            }
        } finally {
            // The server stops even when a screen throws.
            server.stop()
        }
    }

    /** Taps the agreement dialog's confirm button while it is showing. */
    private fun acceptAgreement() {
        val dialog = Screens.showingDialog() ?: return
        // Matched by simple name, so any other dialog on top is left alone.
        if (dialog.javaClass.simpleName != "AgreementDialog") return
        dialog.findViewById<View>(R.id.confirm)?.performClick()
    }
}
