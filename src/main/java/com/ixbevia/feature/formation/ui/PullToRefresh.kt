/*
 * Action sent on pull to refresh; reloads without showing the loading state.
 */
package com.ixbevia.feature.formation.ui

data object PullToRefresh : FormationTrackerAction
