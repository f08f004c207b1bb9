package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.AlertType

/**
 * Error indicating that an access token is missing or unavailable.
 */
class MissingAccessTokenError : ApplicationError("MISSING_ACCESS_TOKEN") {
    /**
     * Only the alert type is overridden, so the level is inherited.
     */
    override val alertType get() = AlertType.ERROR_MISSING_ACCESS_TOKEN
}
