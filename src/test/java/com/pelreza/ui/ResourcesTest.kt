package com.pelreza.ui

import android.graphics.drawable.Animatable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelreza.ui.databinding.ActivityHomeBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val themed = ContextThemeWrapper(app, R.style.Theme_Wingman)

    @Test
    fun themeTakesTheAppsColours() {
        val value = TypedValue()
        assertTrue(themed.theme.resolveAttribute(R.attr.colorPrimary, value, true))
        assertEquals(ContextCompat.getColor(app, R.color.blue), value.data)
    }

    @Test
    fun formattedStringsTakeTheirArguments() {
        assertEquals("Anna (3)", app.getString(R.string.activity_unread_title, "Anna", 3))
        assertEquals("+44 7700 900123", app.getString(R.string.phone_number, 44, "7700 900123"))
        assertEquals("2 others like this", app.resources.getQuantityString(R.plurals.wingman_says_other, 2, 2))
        assertEquals("http://localhost:1337/parse/", app.getString(com.evvivan.wingman.R.string.parse_server_url))
    }

    @Test
    fun drawablesLoad() {
        assertTrue(AnimatedVectorDrawableCompat.create(app, R.drawable.avd_tick) is Animatable)
        assertNotNull(ContextCompat.getDrawable(app, com.pelreza.data.R.drawable.mgx1))
        assertNotNull(ContextCompat.getDrawable(themed, R.drawable.profile_nav_bottom_selector))
        assertTrue(app.resources.openRawResource(R.raw.genie_fragment).reader().readText().contains("cutoff"))
    }

    /** Each binding class of the package inflates its layout: a view it needs that is missing fails. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(themed)
        val dir = File(ActivityHomeBinding::class.java.classLoader!!.getResource("com/pelreza/ui/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        assertTrue(names.size >= 79)
        for (name in names) {
            val inflate = Class.forName("com.pelreza.ui.databinding.$name").getMethod("inflate", LayoutInflater::class.java)
            try {
                assertNotNull(name, (inflate.invoke(null, inflater) as ViewBinding).root)
            } catch (e: InvocationTargetException) {
                throw AssertionError(name, e.cause)
            }
        }
    }
}
