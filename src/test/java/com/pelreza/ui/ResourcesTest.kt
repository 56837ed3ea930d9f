/*
 * Finds every generated binding class by listing the databinding package directory on the test
 * class path. It then calls each class's static inflate(LayoutInflater) through reflection, using
 * an inflater over a themed context. A binding whose inflation throws fails the test under its own
 * class name.
 */
package com.pelreza.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelreza.ui.databinding.ActivityHomeBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app theme lets theme attributes referenced by the layouts resolve during inflation.
     */
    private val themed = ContextThemeWrapper(app, R.style.Theme_Wingman)

    /** Each binding class of the package inflates its layout: a view it needs that is missing fails. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(themed)
        // A directory URI exists only when the classes sit on disk rather than in a jar; otherwise
        // !! or File fails.
        val dir = File(ActivityHomeBinding::class.java.classLoader!!.getResource("com/pelreza/ui/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // The lower bound makes an empty or short listing fail instead of passing with little
        // checked.
        assertTrue(names.size >= 79)
        for (name in names) {
            // inflate is static, so it is invoked with a null receiver below.
            val inflate = Class.forName("com.pelreza.ui.databinding.$name").getMethod("inflate", LayoutInflater::class.java)
            try {
                assertNotNull(name, (inflate.invoke(null, inflater) as ViewBinding).root)
            } catch (e: InvocationTargetException) {
                // Unwraps the reflective wrapper and puts the binding name on the real inflation
                // error.
                throw AssertionError(name, e.cause)
            }
        }
    }
}
