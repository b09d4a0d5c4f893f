/*
 * Every test starts at openProfile, changes one field of u1 and checks the screen, the PUT to
 * app/users and the user the server stores. The nickname is edited in SetInfoActivity, while
 * gender and birthday go through the picker dialog that pick sets by wheel position. puts gathers
 * those PUTs so that a test can demand exactly one save or none.
 */
package com.norbetia.mall.ui.me

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.search.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The profile edited from UserInfoActivity (nickname through SetInfoActivity, gender, birthday) and read back. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() {
        Screens.freshInstall()
        // Cleared so that getTextOfLatestToast only sees this test's toasts.
        ShadowToast.reset()
    }

    /**
     * Only this test's requests are listed, since openProfile resets the server through openMine.
     */
    private fun puts() = Screens.server.requests().filter { it.method == "PUT" && it.path.endsWith("app/users") }

    private fun text(profile: android.app.Activity, id: Int) = profile.findViewById<TextView>(id).text.toString()

    @Test
    fun nicknameChangedIsShownAgain() {
        val controller = openProfile()
        val profile = controller.get()
        profile.findViewById<View>(R.id.nicknameLayout).performClick()
        val set = Screens.launch(Screens.nextStarted(profile)!!).get()
        assertTrue(set is SetInfoActivity)

        set.findViewById<EditText>(R.id.etAccount).setText("小满的新名字")
        set.findViewById<View>(R.id.btnCommit).performClick()

        assertTrue(waitFor { set.isFinishing })
        assertEquals(profile.getString(R.string.modified_success), ShadowToast.getTextOfLatestToast())
        // single() also fails on two PUTs, so the edit must send exactly one.
        assertTrue(puts().single().body.contains("\"name\":\"小满的新名字\""))
        // The profile is expected to show the new name after a pause and resume.
        controller.pause().resume()
        assertTrue(waitFor { text(profile, R.id.tnNickname) == "小满的新名字" })
    }

    @Test
    fun emptyNicknameIsRefusedAndALongOneCutAtThirty() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.nicknameLayout).performClick()
        val set = Screens.launch(Screens.nextStarted(profile)!!).get()
        val field = set.findViewById<EditText>(R.id.etAccount)
        assertEquals("请输入昵称", field.hint.toString())

        field.setText("   ")
        assertFalse(set.findViewById<View>(R.id.btnCommit).isEnabled)
        // performClick runs the listener even on a disabled button, so the handler's own empty
        // check is still reached and shows its toast.
        set.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(set.getString(R.string.hint_nickname_empty), ShadowToast.getTextOfLatestToast())

        field.setText("名".repeat(40))
        assertEquals(30, field.text.length)
        assertEquals("30/30", set.findViewById<TextView>(R.id.tvMaxNumber).text.toString())
        // Both refused inputs have had time to send a request, and none did.
        Screens.settle(300)
        assertTrue(puts().isEmpty())
    }

    @Test
    fun genderPickedIsSavedAndShown() {
        val profile = openProfile().get()
        assertEquals(profile.getString(R.string.women), text(profile, R.id.tvGender))

        profile.findViewById<View>(R.id.genderLayout).performClick()
        // Wheel position 1 is expected to come out as R.string.man on screen and as sex 1 in the
        // request.
        pick(1)

        assertTrue(waitFor { text(profile, R.id.tvGender) == profile.getString(R.string.man) })
        assertTrue(puts().single().body.contains("\"sex\":1"))
        assertEquals(1, Screens.server.user("u1").get("sex").asInt)
    }

    @Test
    fun birthdayInTheFutureIsRefusedAndAPastOneSaved() {
        val profile = openProfile().get()
        assertEquals("1990-05-01", text(profile, R.id.tvBirthday))
        val nextYear = Calendar.getInstance()[Calendar.YEAR] + 1

        profile.findViewById<View>(R.id.birthdayLayout).performClick()
        // The year wheel's position is the year minus 1900, so this picks the first month and
        // first day of next year.
        pick(nextYear - 1900, 0, 0)
        assertEquals("时间不能超过今天", ShadowToast.getTextOfLatestToast())
        Screens.settle(300)
        assertTrue(puts().isEmpty())

        profile.findViewById<View>(R.id.birthdayLayout).performClick()
        // Positions count from the first value: 1991 - 1900 = 91 gives 1991, month position 6
        // gives 07 and day position 14 gives 15, hence 1991-07-15.
        pick(1991 - 1900, 6, 14)
        assertTrue(waitFor { text(profile, R.id.tvBirthday) == "1991-07-15" })
        assertEquals("1991-07-15", Screens.server.user("u1").get("birthTime").asString)
    }
}
