/*
 * Singleton that takes a UNBookPaymentData value and returns Unit without reading or keeping it.
 */
package co.ralsanix.un_components.components

import co.ralsanix.un_components.common.models.UNBookPaymentData

// Default no-op callback.
internal object UNBookPaymentViewConfigure1 : Function1<UNBookPaymentData, Unit> {
    override fun invoke(data: UNBookPaymentData) {}
}
