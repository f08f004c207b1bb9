/*
 * Models the finances screen as loading, an error holding its Throwable, or content. Content holds
 * the link and upsell lists, a pull-to-refresh flag and a pending expense count. Content also
 * derives the badge label and per-index section-break checks.
 */
package com.ixbevia.app.features.finances

sealed class FinancesUiState {
  data class FinancesContent(
      val isPullToRefresh: Boolean = false,
      val financesItems: List<FinanceLinkItem> = emptyList(),
      val financesUpsellItems: List<FinanceUpsellItem> = emptyList(),
      val numPendingExpenses: Int = 0,
  ) : FinancesUiState() {

    // Badge text: hidden when there is nothing pending, capped at "99+"
    internal val pendingExpensesLabel = when {
      numPendingExpenses == 0    -> null
      // For example, 150 gives "99+", 42 gives "42", and 1 gives "1".
      numPendingExpenses > 99    -> "99+"
      else                       -> numPendingExpenses.toString()
    }

    // True when the item at index starts a section of a different type than the previous one
    fun isNewLinkSection(index: Int): Boolean {
      // Index 0 always returns false without reading the list, so an empty list is safe there. An
      // index at or past the size throws.
      return index > 0 && financesItems[index].type != financesItems[index - 1].type
    }

    /**
     * Same rule as isNewLinkSection, applied to the upsell list.
     */
    fun isNewUpsellSection(index: Int): Boolean {
      return index > 0 && financesUpsellItems[index].type != financesUpsellItems[index - 1].type
    }

    override fun toString(): String = "Content(isPullToRefresh=$isPullToRefresh, " +
        "financesItems=$financesItems, " +
        "financesUpsellItems=$financesUpsellItems, " +
        "numPendingExpenses=$numPendingExpenses)"
  }

  data class FinancesError(val exception: Throwable) : FinancesUiState() {
    override fun toString(): String = "Error(exception=$exception)"
  }

  data object FinancesLoading : FinancesUiState() {
    override fun toString(): String = "Loading"
  }
}
