package pricing

import app.product.CalsaNex
import app.zen.PriceList
import app.zen.CalsaNex as ZenCalsaNex

/**
 * Maps the app.zen suite and price list into an app.product CalsaNex.
 */
interface PricingFactory {
    fun create(
        zenCalsaNex: ZenCalsaNex,
        zenPriceList: PriceList
    ): CalsaNex
}
