/*
 * Singleton no-argument callback whose invocation does nothing and simply returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

object InitialStageBackButtonClickedHandler : Function0<Unit> {
    override fun invoke() {}
}
