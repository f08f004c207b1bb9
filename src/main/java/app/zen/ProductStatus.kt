package app.zen

import com.apollographql.apollo.api.Fragment

/**
 * Data of the ZenProductStatus fragment; purchasedService may be null.
 */
data class ProductStatus(
    val backgroundColor: String,
    val purchasedService: String?,
    val textColor: String,
    val textKey: String,
) : Fragment.Data
