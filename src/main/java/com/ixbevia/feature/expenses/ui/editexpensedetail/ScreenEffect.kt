/*
 * Sealed type of the effects that ScreenEffectCollector turns into actions.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

sealed interface ScreenEffect
