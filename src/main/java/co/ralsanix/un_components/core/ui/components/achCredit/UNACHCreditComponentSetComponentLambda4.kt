/*
 * Singleton Result handler ignoring whether the result succeeded or failed.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

internal object UNACHCreditComponentSetComponentLambda4 : Function1<Result<Any?>, Unit> {
    override fun invoke(p1: Result<Any?>) {}
}
