/*
 * Singleton that ignores any Result and never unwraps or rethrows a failure.
 */
package co.ralsanix.un_components.components

// Default no-op callback.
internal object UNMultipleCardsViewConfigure1 : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {}
}
