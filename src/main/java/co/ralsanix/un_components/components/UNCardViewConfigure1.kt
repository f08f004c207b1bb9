/*
 * Singleton that takes a UNCardData value and returns Unit without reading it.
 */
package co.ralsanix.un_components.components

import co.ralsanix.un_components.common.models.UNCardData

// Default no-op callback.
internal object UNCardViewConfigure1 : Function1<UNCardData, Unit> {
    override fun invoke(data: UNCardData) {}
}
