package com.ixbevia.app.features.education

/**
 * Events from the education studio screen.
 */
sealed interface EducationStudioViewEvent

/** Reloads the business entity and with it the page. */
data object ReloadEvent : EducationStudioViewEvent
