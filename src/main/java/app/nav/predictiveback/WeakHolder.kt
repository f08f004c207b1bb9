/*
 * Holds a value only weakly, so get returns null once it is cleared or collected.
 */
package app.nav.predictiveback

import java.lang.ref.WeakReference

class WeakHolder<T: Any>(reference: T) {
    private val weakRef = WeakReference(reference)

    fun clear() {
        weakRef.clear()
    }

    fun get(): T? {
        return weakRef.get()
    }
}
