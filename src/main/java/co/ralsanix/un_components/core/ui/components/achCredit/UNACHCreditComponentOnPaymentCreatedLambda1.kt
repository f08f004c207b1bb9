/*
 * Singleton UNACHData handler whose invoke ignores the payment data it receives.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

import co.ralsanix.un_components.common.models.UNACHData

internal object UNACHCreditComponentOnPaymentCreatedLambda1 : Function1<UNACHData, Unit> {
    override fun invoke(p1: UNACHData) {}
}
