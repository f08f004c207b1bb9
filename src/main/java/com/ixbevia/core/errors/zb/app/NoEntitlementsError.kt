package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that no entitlements were found.
 */
class NoEntitlementsError : ApplicationError("NO_ENTITLEMENTS") {
    /**
     * SILENT level, with no alert type or string resources set.
     */
    override val level get() = ErrorLevel.SILENT
}
