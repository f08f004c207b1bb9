/*
 * Event carrying the Context and Intent passed to IntentUtils.createIntent; intent defaults to a
 * new empty Intent.
 */
package com.ixbevia.app.features.suggestedupdate

import android.content.Context
import android.content.Intent

internal data class UpdateNowClicked(
    val buttonText: String,
    val context: Context,
    val intent: Intent = Intent()
) : SuggestedUpdateEvent
