/*
 * Inflates the app's layouts under Robolectric and checks what they produce. Every compiled
 * binding class in the databinding package is built and its view fields checked. Single layouts
 * are inflated by resource id and their text, colour, visibility, order on screen or parent are
 * read. All tests share one themed context and inflater per test instance. The binding test
 * collects one message per failing class instead of stopping at the first.
 */
package com.norbetia.mall

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbetia.mall.widget.TitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    /**
     * Wrapping the application in AppTheme lets layouts that refer to theme attributes resolve
     * them when inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every binding class on the build path inflates its layout and finds each view it declares. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The package is found through the class loader, so the listing holds the compiled classes
        // on the test class path. File(URI) accepts only a file: URI, so these classes must sit on
        // disk, not inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("com/norbetia/mall/databinding")!!.toURI())
        // Until the app's data-binding mapper is on the build path, the data-binding classes are
        // built straight from their Impl (as the mapper would) and the two that bind included
        // data-binding layouts wait for it.
        val mapper = runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess
        // Keeping only names that end in Binding.class drops the generated ...BindingImpl classes
        // and any nested classes, whose names end after a $.
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("com.norbetia.mall.databinding." + it.removeSuffix(".class")) }
            .filter { mapper || it.simpleName !in setOf("ActivityLoginBinding", "FragmentMsrpCanWithdrawalBinding") }
        // This lower bound makes an empty or cut-short listing fail here instead of passing with
        // nothing checked.
        assertTrue(bindings.size > 150)
        val failures = bindings.mapNotNull { cls ->
            try {
                // View-binding classes, and every class once the mapper exists, go through their
                // static inflate. A data-binding class without the mapper is built by hand below.
                val binding = if (mapper || !ViewDataBinding::class.java.isAssignableFrom(cls)) {
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } else {
                    // Derives the layout name from the class name: an underscore goes before each
                    // capital except the first, then everything is lowercased, e.g. ActivityFans
                    // -> Activity_Fans -> activity_fans.
                    val name = cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
                    val root = inflater.inflate(context.resources.getIdentifier(name, "layout", context.packageName), null)
                    // Processed data-binding layouts carry the root tag layout/<name>_0, so this
                    // check confirms the processed file was inflated before the Impl reads it.
                    assertEquals("layout/${name}_0", root.tag)
                    Class.forName(cls.name + "Impl").getConstructor(DataBindingComponent::class.java, View::class.java)
                        .newInstance(null, root)
                }
                // cls.fields lists public fields, inherited ones too. Statics are skipped, and a
                // View field left null means the layout lacks that id.
                for (f in cls.fields) {
                    if (!Modifier.isStatic(f.modifiers) && View::class.java.isAssignableFrom(f.type)) {
                        assertNotNull(cls.simpleName + "." + f.name, f.get(binding))
                    }
                }
                null
            } catch (e: Throwable) {
                // Catching Throwable also catches the assertion errors above, so they are listed
                // too. e.cause unwraps the InvocationTargetException from invoke or newInstance to
                // show the real error.
                cls.simpleName + ": " + (e.cause ?: e)
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun titleViewReadsItsAttributesFromTheLayout() {
        val root = inflater.inflate(R.layout.activity_fans, null)
        // Only the root's direct children are searched; first throws if no TitleView is among
        // them.
        val title = (0 until (root as android.view.ViewGroup).childCount).map { root.getChildAt(it) }
            .first { it is TitleView } as TitleView
        assertEquals("我的粉丝", title.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(context.getColor(R.color.white), title.findViewById<TextView>(R.id.tv_title).currentTextColor)
        assertEquals(View.VISIBLE, title.findViewById<ImageView>(R.id.iv_back).visibility)
        assertEquals(View.GONE, title.findViewById<ImageView>(R.id.iv_option).visibility)
        assertEquals(View.GONE, title.findViewById<TextView>(R.id.tv_option).visibility)
    }

    /**
     * A dialog reads top to bottom as a person takes it in: each row of ids below the one before,
     * the ids of a row (the buttons) side by side, left to right.
     */
    @Test
    fun dialogsReadTitleMessageThenButtons() {
        val rows = mapOf(
            R.layout.dialog_agreement to listOf(listOf(R.id.title), listOf(R.id.content), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_confer to listOf(listOf(R.id.title), listOf(R.id.content), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_tip to listOf(listOf(R.id.title), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_option to listOf(listOf(R.id.title), listOf(R.id.content), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_delete_account to listOf(listOf(R.id.title), listOf(R.id.content), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_cbw_vip to listOf(listOf(R.id.imgTop), listOf(R.id.title), listOf(R.id.info_list_layout), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_authority to listOf(listOf(R.id.tvPlatform), listOf(R.id.tvDesc), listOf(R.id.cancel, R.id.confirm)),
            R.layout.dialog_life_screen to listOf(listOf(R.id.couponLabels), listOf(R.id.priceLabels), listOf(R.id.tvReset, R.id.tvConfirm)),
            R.layout.dialog_update_version to listOf(listOf(R.id.tv_version_name), listOf(R.id.tv_content), listOf(R.id.btn_update)),
            R.layout.dialog_image_code to listOf(listOf(R.id.imageCode), listOf(R.id.confirm)),
            R.layout.dialog_web_bottom to listOf(listOf(R.id.tvRefresh), listOf(R.id.tvCancel)),
            R.layout.dialog_camera to listOf(listOf(R.id.tvSelectPicture), listOf(R.id.tvTakePicture), listOf(R.id.tvCancel)),
            R.layout.dialog_invite_info to listOf(listOf(R.id.tvTip), listOf(R.id.imgHead), listOf(R.id.tvName), listOf(R.id.tvInviteInfo), listOf(R.id.btnCommit)),
        )
        for ((layout, ids) in rows) {
            val root = inflater.inflate(layout, null)
            // The spec is exactly 1080 wide and at most 2400 tall, like a phone screen. Without
            // measure and layout, every left and top stays 0 and no comparison below could hold.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            // Adds up left and top from the view to the root, giving its place relative to the
            // root; scrolling and translation are not counted. A missing id gives null, which
            // fails on v.left.
            fun at(id: Int): Pair<Int, Int> {
                var v = root.findViewById<View>(id)
                var x = 0
                var y = 0
                while (v !== root) { x += v.left; y += v.top; v = v.parent as View }
                return x to y
            }
            val name = context.resources.getResourceEntryName(layout)
            // Only each row's first id counts for height. For title, content, [cancel, confirm] it
            // checks that title is above content and content is above cancel. The test is strict,
            // so two rows with the same top fail.
            ids.zipWithNext().forEach { (above, below) -> assertTrue(name, at(above[0]).second < at(below[0]).second) }
            // Within a row, the tops must match and each view must start further right than the
            // one before.
            ids.filter { it.size > 1 }.forEach { row ->
                row.zipWithNext().forEach { (a, b) -> assertTrue(name, at(a).second == at(b).second && at(a).first < at(b).first) }
            }
        }
    }

    /** The country list from the home screen's 语言 sits on a white card, behind its picture and its rows. */
    @Test
    fun countryListSitsOnAWhiteCard() {
        val root = inflater.inflate(R.layout.popup_language, null)
        val card = root.findViewById<View>(R.id.rvCountry).parent as View
        assertSame(card, root.findViewById<View>(R.id.image).parent)
        assertEquals(context.getColor(R.color.white), (card.background as? ColorDrawable)?.color)
    }

    /** The Taobao and PDD authorisation dialogs show only the close and the button the code wires. */
    @Test
    fun authorisationDialogsShowOnlyTheWiredViews() {
        for ((layout, wired) in mapOf(R.layout.dialog_ali_login to listOf(R.id.iv_close, R.id.btnLibey), R.layout.dialog_pdd_login to listOf(R.id.iv_dismiss, R.id.btn_auth))) {
            val root = inflater.inflate(layout, null) as android.view.ViewGroup
            // Compares the ids of the root's direct VISIBLE children, in child order, with the
            // wired list. An extra visible child, a hidden wired view or a swapped order fails;
            // GONE and INVISIBLE both count as hidden.
            assertEquals(wired, (0 until root.childCount).map { root.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { it.id })
        }
    }
}
