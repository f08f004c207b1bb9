/*
 * Event carrying a score string when the scorecard is displayed.
 */
package com.ixbevia.feature.compliance.ui.screen

data class ScorecardDisplayed(val score: String) : ComplianceEvent
