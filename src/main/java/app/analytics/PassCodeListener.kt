/*
 * Declares callbacks for passcode setup, toggling, cancelling and device passcode changes.
 */
package app.analytics

interface PassCodeListener {

    fun showPassCodeSetup()

    fun onDevicePassCodeChanged(devicePassCodeEnabled: Boolean)

    fun onPassCodeToggled(value: Boolean)

    fun onPassCodeCancelled()

}
