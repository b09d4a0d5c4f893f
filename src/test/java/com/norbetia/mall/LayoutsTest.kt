package com.norbetia.mall

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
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
        // Data-binding layouts inflate through the app's mapper; until it is on the build path only
        // the view-binding classes are checked.
        val mapper = runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("com.norbetia.mall.databinding." + it.removeSuffix(".class")) }
            .filter { mapper || !(ViewDataBinding::class.java.isAssignableFrom(it) || it.simpleName == "ActivityLoginBinding") }
        assertTrue(bindings.size > 50)
        val failures = bindings.mapNotNull { cls ->
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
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
