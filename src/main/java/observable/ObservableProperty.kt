/*
 * Delegate that holds one value and lets subclasses veto or react to writes: setValue asks
 * beforeChange first, stores the new value only when it returns true, and then calls afterChange
 * with the old and new values.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value: V = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        this.value = newValue
        afterChange(property, oldValue, newValue)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
