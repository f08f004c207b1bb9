/*
 * Sealed root for tracker actions, so a when over them can be exhaustive.
 */
package com.ixbevia.feature.formation.ui

sealed interface FormationTrackerAction
