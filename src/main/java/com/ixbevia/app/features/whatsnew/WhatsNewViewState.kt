/*
 * Immutable state holding an optional WhatsNewResponse, where the default null means no data is
 * set and copy gives an updated state.
 */
package com.ixbevia.app.features.whatsnew

import app.zen.WhatsNewResponse

data class WhatsNewViewState(
    val whatsNewData: WhatsNewResponse? = null
)
