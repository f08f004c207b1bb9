/*
 * Sealed parent of the finance screen events, so a when over them can be exhaustive.
 */
package com.ixbevia.app.features.finances

sealed interface FinancesEvent
