package config

/**
 * Backend settings the repositories send with their queries: the price list the products are
 * priced from.
 */
data class ServiceConfiguration(
    val priceListUuid: String,
)
