/*
 * Checks that InputTextManager keeps the main button disabled until every added EditText holds
 * non-blank text, and re-evaluates the button on each text change.
 */
package com.norbetia.mall.utils

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputTextManagerTest {

    @Test
    fun theSubmitButtonWaitsForEveryField() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val name = EditText(activity)
        val account = EditText(activity)
        val submit = Button(activity)
        // build() already disables the button, since both fields start empty.
        InputTextManager.with(activity).addView(name).addView(account).setMain(submit).build()
        assertFalse(submit.isEnabled)
        name.setText("张三")
        assertFalse(submit.isEnabled)
        // A field of spaces only still counts as empty.
        account.setText("   ")
        assertFalse(submit.isEnabled)
        account.setText("13800000000")
        assertTrue(submit.isEnabled)
        // Clearing either field disables the button again.
        name.setText("")
        assertFalse(submit.isEnabled)
    }
}
