package extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import navigator.start
import util.bindingClass
import viewbinding.ViewBindingInflater

/**
 * Inflates the binding named by the second type argument of the receiver's generic superclass,
 * e.g. ItemFaqBinding for FaqAdapter : BaseBindingAdapter<Item, ItemFaqBinding>.
 */
fun <V : ViewBinding> Any.inflateBinding(
    context: Context,
    parent: ViewGroup,
    attachToParent: Boolean
): V = ViewBindingInflater.inflate(
    LayoutInflater.from(context),
    parent,
    attachToParent,
    bindingClass(this, 1)
)

fun Activity.openActivity(clazz: Class<out Activity>) = start(this, clazz)
