package formatting

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Formats amounts for display. */
object Formatter {
    /** A price in cents as US dollars, e.g. 19900 as "$199.00". */
    fun formatPrice(cents: Long): String =
        NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(cents, 2))
}
