/*
 * Holds a month label, an amount, a total and formatted text; every field defaults to empty or
 * zero.
 */
package app.expenses.model

data class ChartBar(
    val month: String = "",
    val amount: Int = 0,
    val totalAmount: Int = 0,
    val formattedAmount: String = ""
)
