/*
 * Sealed marker grouping compliance screen events, so a when over them can be exhaustive.
 */
package com.ixbevia.feature.compliance.ui.screen

sealed interface ComplianceEvent
