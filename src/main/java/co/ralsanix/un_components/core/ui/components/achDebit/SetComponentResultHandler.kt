/*
 * Singleton callback taking a Result of Any; it ignores both success and failure.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

object SetComponentResultHandler : Function1<Result<Any>, Unit> {
    override fun invoke(result: Result<Any>) {}
}
