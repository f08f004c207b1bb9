/*
 * Event raised when the user picks the chat help option, carrying its title and icon.
 */
package com.ixbevia.app.features.gethelp

internal data class ChatClicked(
    val title: String,
    val icon: String
) : GetHelpEvent
