/*
 * Finds every generated view-binding class in the package of ActivityFirstBinding and inflates
 * each one with an activity's LayoutInflater. Failures are collected rather than thrown, so a
 * single run names every layout that does not inflate.
 */
package com.lemon.author

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lemon.author.databinding.ActivityFirstBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every binding class inflates its layout in an activity themed with Theme.Author. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val inflater = LayoutInflater.from(activity)
        val pkg = ActivityFirstBinding::class.java.`package`.name
        // Lists the package as a directory of class files on the test classpath; a jar URI could
        // not be opened as a File.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { "$pkg.${it.removeSuffix(".class")}" }
        // The size guard keeps a lookup that finds few or no classes from passing as success.
        assertTrue(names.size > 60)
        val failed = names.sorted().mapNotNull { name ->
            runCatching {
                val clazz = Class.forName(name)
                // Uses a one-argument inflate when there is one, and otherwise the three-argument
                // form attached to a throwaway FrameLayout.
                val binding = clazz.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                    ?.invoke(null, inflater)
                    ?: clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, FrameLayout(activity), true)
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
