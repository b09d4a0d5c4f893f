package com.norbetia.mall

import android.app.Application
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

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every binding class on the build path inflates its layout and finds each view it declares. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val dir = File(javaClass.classLoader!!.getResource("com/norbetia/mall/databinding")!!.toURI())
        // Until the app's data-binding mapper is on the build path, the data-binding classes are
        // built straight from their Impl (as the mapper would) and the two that bind included
        // data-binding layouts wait for it.
        val mapper = runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("com.norbetia.mall.databinding." + it.removeSuffix(".class")) }
            .filter { mapper || it.simpleName !in setOf("ActivityLoginBinding", "FragmentMsrpCanWithdrawalBinding") }
        assertTrue(bindings.size > 150)
        val failures = bindings.mapNotNull { cls ->
            try {
                val binding = if (mapper || !ViewDataBinding::class.java.isAssignableFrom(cls)) {
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } else {
                    val name = cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
                    val root = inflater.inflate(context.resources.getIdentifier(name, "layout", context.packageName), null)
                    assertEquals("layout/${name}_0", root.tag)
                    Class.forName(cls.name + "Impl").getConstructor(DataBindingComponent::class.java, View::class.java)
                        .newInstance(null, root)
                }
                for (f in cls.fields) {
                    if (!Modifier.isStatic(f.modifiers) && View::class.java.isAssignableFrom(f.type)) {
                        assertNotNull(cls.simpleName + "." + f.name, f.get(binding))
                    }
                }
                null
            } catch (e: Throwable) {
                cls.simpleName + ": " + (e.cause ?: e)
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun titleViewReadsItsAttributesFromTheLayout() {
        val root = inflater.inflate(R.layout.activity_fans, null)
        val title = (0 until (root as android.view.ViewGroup).childCount).map { root.getChildAt(it) }
            .first { it is TitleView } as TitleView
        assertEquals("我的粉丝", title.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(context.getColor(R.color.white), title.findViewById<TextView>(R.id.tv_title).currentTextColor)
        assertEquals(View.VISIBLE, title.findViewById<ImageView>(R.id.iv_back).visibility)
        assertEquals(View.GONE, title.findViewById<ImageView>(R.id.iv_option).visibility)
        assertEquals(View.GONE, title.findViewById<TextView>(R.id.tv_option).visibility)
    }
}
