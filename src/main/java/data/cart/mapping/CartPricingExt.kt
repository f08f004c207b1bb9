package data.cart.mapping

import app.zen.CartPricing
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

// The steps CartMapper takes from a cart total (cents due today) to the string the checkout shows.

internal fun CartPricing.dollars(): Double = dueToday.zenMoney.amount / 100.0

internal fun Double.bigDecimal(): BigDecimal = BigDecimal.valueOf(this)

internal fun BigDecimal.round(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

internal fun BigDecimal.formatted(): String = NumberFormat.getCurrencyInstance(Locale.US).format(this)
