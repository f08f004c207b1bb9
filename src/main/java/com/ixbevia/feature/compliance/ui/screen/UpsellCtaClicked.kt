/*
 * Upsell button click event with its text, analytics style, destination and an Android Context.
 */
package com.ixbevia.feature.compliance.ui.screen

import android.content.Context
import com.ixbevia.core.analytics.model.ElementStyle

data class UpsellCtaClicked(
  val buttonText: String,
  val context: Context,
  val elementStyle: ElementStyle,
  val destination: String,
) : ComplianceEvent
