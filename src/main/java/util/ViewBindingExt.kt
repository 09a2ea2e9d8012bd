package util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import viewbinding.ViewBindingInflater

/**
 * Inflates the binding named by the first type argument of the owner's generic superclass, e.g.
 * DialogSuccessBinding for SuccessDialog : CCBaseDialog<DialogSuccessBinding>. Not attached.
 */
fun <T : ViewBinding> getVB(owner: Any, inflater: LayoutInflater): T =
    ViewBindingInflater.inflate(inflater, null, false, bindingClass(owner, 0))

/**
 * Type argument [index] of the nearest generic superclass of [owner].
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> bindingClass(owner: Any, index: Int): Class<T> {
    var type: Type = owner.javaClass.genericSuperclass
    while (type !is ParameterizedType) {
        type = (type as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments[index] as Class<T>
}
