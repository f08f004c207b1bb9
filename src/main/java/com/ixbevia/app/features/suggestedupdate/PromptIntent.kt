/*
 * Effect wrapping the Intent built while handling UpdateNowClicked.
 */
package com.ixbevia.app.features.suggestedupdate

import android.content.Intent

internal data class PromptIntent(val intent: Intent) : SuggestedUpdateEffect
