/*
 * Account filters whose string values are lowercase.
 */
package co.ralsanix.un_components.common.models.common

enum class UNPlaidAccountFilter(val type: String) {
    Savings("savings"),
    Checking("checking");

    companion object {
        /**
         * The match is exact and case-sensitive, so an unknown value such as "Checking" falls back
         * to Savings.
         */
        fun fromValue(value: String): UNPlaidAccountFilter {
            return UNPlaidAccountFilter.entries.find { it.type == value } ?: Savings
        }
    }
}
