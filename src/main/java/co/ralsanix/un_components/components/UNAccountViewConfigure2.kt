/*
 * Singleton that takes a UNAccountData value and returns Unit without reading or keeping it.
 */
package co.ralsanix.un_components.components

import co.ralsanix.un_components.common.models.Account.UNAccountData

// Default no-op callback.
internal object UNAccountViewConfigure2 : Function1<UNAccountData, Unit> {
    override fun invoke(data: UNAccountData) {}
}
