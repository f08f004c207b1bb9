package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ZBError

/**
 * Base class for application-related errors.
 *
 * The [code] identifies the error and is used to build both the message
 * and the fingerprint. Subclass it for more specific error cases.
 */
open class ApplicationError(
    private val code: String,
) : ZBError() {
    override val message: String = "app(code=$code)"
    /**
     * Only the code varies here, so every instance of one subclass shares a single fingerprint.
     */
    override val fingerprint: List<String> get() = listOf("app", code)
}
