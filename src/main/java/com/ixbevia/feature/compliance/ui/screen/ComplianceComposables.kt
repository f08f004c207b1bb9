/*
 * Exposes a composable lambda that renders only the compliance screen loading preview.
 */
package com.ixbevia.feature.compliance.ui.screen

import androidx.compose.runtime.Composable

internal object ComplianceComposables {
  val complianceScreenLambda: @Composable () -> Unit = @Composable {
    ComplianceScreenLoadingPreview()
  }
}
