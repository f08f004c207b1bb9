package com.ixbevia.app.features.whatsnew

import app.path.Addressable
import app.path.BasePath

/**
 * Screen ids must differ, since each screen is addressed by its id.
 */
sealed class WhatsNewScreen(override val id: String) : Addressable {
    data object Overview : WhatsNewScreen(id = "root")
    data object Details : WhatsNewScreen(id = "details")

    class WhatsNewRoute(parent: BasePath) : BasePath("whats_new", parent) {
        companion object {
            /**
             * Depth equals BasePath.ROOT_DEPTH.
             */
            const val LEVEL = BasePath.ROOT_DEPTH
        }
    }
}
