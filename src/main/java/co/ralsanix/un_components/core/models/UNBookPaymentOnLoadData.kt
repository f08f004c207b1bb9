package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.Account.UNAccountData

/**
 * Data class representing the initial load state for book payment components.
 *
 * This data structure contains the information loaded for the
 * book payment interface, including accounts and any errors encountered
 * during loading.
 *
 * @property accountResult The list of accounts
 * @property errors Any errors encountered during the loading of book payment data
 */
data class UNBookPaymentOnLoadData(
    internal val accountResult: List<UNAccountData>? = null,
    internal val errors: ArrayList<Any>? = null,
)
