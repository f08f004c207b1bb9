package co.ralsanix.un_components.core.models

import results.CheckoutFAQEvent

import co.ralsanix.un_components.common.models.UNCardData

/**
 * Data class representing the initial load state for card components.
 *
 * This data structure contains the information loaded for card
 * interfaces, including card data and any errors encountered during loading.
 *
 * @property cardResult The result containing card data
 * @property errors Any errors encountered during the loading of card data
 */
data class UNCardOnLoadData(
    internal val cardResult: CheckoutFAQEvent<UNCardData>? = null,
    internal val errors: ArrayList<Any>? = null,
)
