/*
 * Errors the components raise; message picks fixed text per case, so OnLoad's text never reflects
 * the errors list it carries.
 */
package co.ralsanix.un_components.common.models

sealed class UNError: Exception() {
    object JailbrokeDevice: UNError()
    data class OnLoad(val errors: ArrayList<Any>): UNError()

    override val message: String get() {
        return when(this) {
            JailbrokeDevice -> "Error - Device is Jailbroke"
            is OnLoad -> "Error occurred while loading component"
        }
    }
}
