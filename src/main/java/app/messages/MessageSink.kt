/*
 * Declares a receiver for titled text notices, split into plain messages and warnings.
 */
package app.messages

interface MessageSink {
    fun showMessage(title: String, message: String)
    fun showWarning(title: String, message: String)
}
