/*
 * ScreenEffect that carries the Throwable it was built with, for the error banner.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class ShowErrorBanner(val exception: Throwable) : ScreenEffect
