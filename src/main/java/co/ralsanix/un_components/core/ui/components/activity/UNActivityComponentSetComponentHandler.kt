/*
 * Singleton callback, private to this file, that accepts a Result<Any> and ignores both success
 * and failure.
 */
package co.ralsanix.un_components.core.ui.components.activity

private object UNActivityComponentSetComponentHandler : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
    }
}
