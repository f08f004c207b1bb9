package com.ixbevia.data.products

import model.Product

/** The service code a product is checked out with. */
object ProductCodeMapper {
    /** The services the checkout submits by code (the service ids of CalsaNexService.ProductServiceCode). */
    private val serviceCodes = setOf(
        "beneficial_ownership_filing",
        "business_license_report",
        "business_kit",
        "ein_creation",
    )

    /** The product's service, when it is one of those; other products go without a code. */
    fun serviceCodeFor(product: Product): String? =
        product.details.plan.service.takeIf { it in serviceCodes }
}
