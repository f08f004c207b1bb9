/*
 * Singleton that takes a UNACHData value and returns Unit without reading it.
 */
package co.ralsanix.un_components.components

import co.ralsanix.un_components.common.models.UNACHData

// Default no-op callback.
internal object UNACHCreditViewConfigure1 : Function1<UNACHData, Unit> {
    override fun invoke(data: UNACHData) {}
}
