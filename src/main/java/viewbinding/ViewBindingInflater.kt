package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates a view binding through its generated static inflate(LayoutInflater, ViewGroup, boolean).
 */
object ViewBindingInflater {

    /**
     * Inflates into [parent] and attaches to it, for compound views that host their own layout.
     */
    fun <T : ViewBinding> inflate(parent: ViewGroup, clazz: Class<T>): T =
        inflate(LayoutInflater.from(parent.context), parent, true, clazz)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
        clazz: Class<T>
    ): T = clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, inflater, parent, attachToParent) as T
}
