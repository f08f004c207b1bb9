/*
 * Get Help marker that wraps the Intent for a phone prompt.
 */
package com.ixbevia.app.features.gethelp

import android.content.Intent

data class PromptPhoneIntent(
    val intent: Intent,
) : GetHelpMarker
