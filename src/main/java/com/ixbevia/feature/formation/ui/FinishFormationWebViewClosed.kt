/*
 * Tracker action with no payload, whose string form is its name.
 */
package com.ixbevia.feature.formation.ui

data object FinishFormationWebViewClosed : FormationTrackerAction {
    override fun toString(): String = "FinishFormationWebViewClosed"
}
