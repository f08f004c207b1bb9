/*
 * Another stateless ComplianceWidgetEvent singleton, distinct from ReloadAction by type alone.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

data object RestartAction : ComplianceWidgetEvent
