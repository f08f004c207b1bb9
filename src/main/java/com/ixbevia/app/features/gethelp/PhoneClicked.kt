/*
 * Get Help event for a phone tap, whose intent defaults to a new, empty Intent.
 */
package com.ixbevia.app.features.gethelp

import android.content.Context
import android.content.Intent

data class PhoneClicked(
    val title: String,
    val icon: String,
    val context: Context,
    val intent: Intent = Intent(),
) : GetHelpEvent
