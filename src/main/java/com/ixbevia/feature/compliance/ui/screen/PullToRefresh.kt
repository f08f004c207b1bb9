/*
 * Event sent when the user pulls to refresh; it carries no data.
 */
package com.ixbevia.feature.compliance.ui.screen

internal data object PullToRefresh : ComplianceEvent
