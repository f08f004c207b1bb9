package com.ixbevia.app.features.finances

/**
 * Sealed, so exhaustive when expressions must handle Route2 and ShowErrorBanner.
 */
sealed interface FinancesEffect
