/*
 * Sealed errors of the components SDK, each with a fixed message built in one place.
 */
package co.ralsanix.un_components.common.models

/** Failures the SDK reports to a component's OnLoad callback. */
sealed class UNComponentsError : Exception() {
    object JailbrokeDevice : UNComponentsError()
    object MissingCustomerToken : UNComponentsError()
    object NotInitialized : UNComponentsError()
    data class MissingLibrary(val name: String) : UNComponentsError()
    data class OnLoad(val errors: ArrayList<Any>) : UNComponentsError()

    /**
     * The when covers every subclass with no else, so a new subclass won't compile until it gets a
     * message here.
     */
    override val message: String get() {
        return when (this) {
            JailbrokeDevice -> "Error - Device is Jailbroke"
            MissingCustomerToken -> "Error - Customer token is missing"
            NotInitialized -> "Error - SDK is not initialized"
            is MissingLibrary -> "Error - Missing library: $name"
            is OnLoad -> "Error occurred while loading component"
        }
    }
}
