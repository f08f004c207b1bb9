/*
 * Reload event carrying the button text and analytics element style.
 */
package com.ixbevia.feature.compliance.ui.screen

import com.ixbevia.core.analytics.model.ElementStyle

data class ReloadScreen(
  val buttonText: String,
  val elementStyle: ElementStyle,
) : ComplianceEvent
