/*
 * Payload-free ScreenEffect singleton; being a data object, its toString prints its name.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data object DismissScreen: ScreenEffect
