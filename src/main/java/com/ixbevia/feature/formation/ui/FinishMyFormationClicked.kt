/*
 * Tracker action carrying the clicked button's text and its element style.
 */
package com.ixbevia.feature.formation.ui

import com.ixbevia.core.analytics.model.ElementStyle

data class FinishMyFormationClicked(
    val buttonText: String,
    val style: ElementStyle,
) : FormationTrackerAction
