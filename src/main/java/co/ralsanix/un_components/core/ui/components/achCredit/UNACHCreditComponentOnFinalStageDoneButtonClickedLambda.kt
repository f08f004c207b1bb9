/*
 * Singleton zero-argument callback whose invoke returns immediately with no effect.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

internal object UNACHCreditComponentOnFinalStageDoneButtonClickedLambda : Function0<Unit> {
    override fun invoke(): Unit {}
}
