/*
 * Checks that every generated view-binding class in the build output inflates its layout under the
 * app theme. It gathers one message per failing class, so all broken layouts show up in a single
 * run.
 */
package com.ta.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ta.news.activity.FirstActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout inflates through its binding class with every view that the binding looks up. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).get()
        activity.setTheme(R.style.AppTheme)
        // The path is relative to the working directory. If the directory is missing, list()
        // returns null and the !! fails the test at once.
        val names = File("target/classes/com/ta/news/databinding").list()!!.filter { it.endsWith("Binding.class") }
        val failed = names.mapNotNull { name ->
            val cls = Class.forName("com.ta.news.databinding." + name.removeSuffix(".class"))
            // invoke wraps any error thrown inside inflate, so the catch reports its cause when
            // there is one. Reaching .root is all the check asks for.
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                (inflate.invoke(null, LayoutInflater.from(activity), FrameLayout(activity), false) as ViewBinding).root
                // null marks a class that inflated, so mapNotNull keeps only the failures.
                null
            } catch (e: Exception) {
                "$name: ${e.cause ?: e}"
            }
        }
        // Adding or removing a layout changes this count, and the number must be updated with it.
        assertEquals(137, names.size)
        assertEquals(emptyList<String>(), failed)
    }
}
