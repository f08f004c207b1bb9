/*
 * Picks which analytics call the view model fires for an event.
 */
package com.ixbevia.app.features.whatsnew

enum class CloseType {
    BACK, DISMISS
}
