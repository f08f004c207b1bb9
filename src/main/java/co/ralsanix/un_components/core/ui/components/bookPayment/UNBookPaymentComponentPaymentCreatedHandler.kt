/*
 * Singleton handler for UNBookPaymentData, private to this file, that reads none of the data and
 * returns Unit without side effects.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

import co.ralsanix.un_components.common.models.UNBookPaymentData

private object UNBookPaymentComponentPaymentCreatedHandler : (UNBookPaymentData) -> Unit {
    override fun invoke(data: UNBookPaymentData) {
    }
}
