package com.ixbevia.app.features.finances

/**
 * Sealed, so exhaustive when expressions must handle Route and ShowErrorBanner.
 */
sealed interface FinancesEffect
