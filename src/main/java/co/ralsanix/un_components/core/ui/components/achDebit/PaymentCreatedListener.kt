/*
 * Singleton callback taking UNACHData; invoking it ignores the data and returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import co.ralsanix.un_components.common.models.UNACHData

object PaymentCreatedListener : Function1<UNACHData, Unit> {
    override fun invoke(data: UNACHData) {}
}
