/*
 * Event with no data, marking that the compliance screen was viewed.
 */
package com.ixbevia.feature.compliance.ui.screen

internal data object ScreenViewed : ComplianceEvent
