/*
 * Holds an optional default selected UUID and lets callers clear the stored state.
 */
package selection

internal interface SelectionStore {
    var defaultSelectedUuid: String?

    fun clear()
}
