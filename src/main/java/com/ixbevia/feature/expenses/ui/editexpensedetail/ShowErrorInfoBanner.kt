/*
 * Payload-free ScreenEffect singleton; data object equality makes every reference compare equal.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data object ShowErrorInfoBanner : ScreenEffect
