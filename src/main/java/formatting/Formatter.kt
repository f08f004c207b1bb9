package formatting

import data.cart.mapping.formatted
import java.math.BigDecimal

/** Formats amounts for display. */
object Formatter {
    /** A price in cents as US dollars, e.g. 19900 as "$199.00". */
    fun formatPrice(cents: Long): String =
        BigDecimal.valueOf(cents, 2).formatted()
}
