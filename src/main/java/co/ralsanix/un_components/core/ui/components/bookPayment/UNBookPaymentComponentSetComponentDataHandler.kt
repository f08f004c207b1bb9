/*
 * File-private function object accepting UNBookPaymentData; the data passes through unread, so
 * every call has no effect.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

import co.ralsanix.un_components.common.models.UNBookPaymentData

private object UNBookPaymentComponentSetComponentDataHandler : (UNBookPaymentData) -> Unit {
    override fun invoke(data: UNBookPaymentData) {
    }
}
