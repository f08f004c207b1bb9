package com.ixbevia.core.errors.zb.app

/**
 * Error indicating that a refresh token is missing or unavailable.
 */
class MissingRefreshTokenError : ApplicationError("MISSING_REFRESH_TOKEN")
