/*
 * Carries a title and an icon string as one GetHelpEvent.
 */
package com.ixbevia.app.features.gethelp

data class ContactFormClicked(
    val title: String,
    val icon: String
) : GetHelpEvent
