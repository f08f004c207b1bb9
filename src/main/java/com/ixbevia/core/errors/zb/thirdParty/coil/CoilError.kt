/*
 * Coil failure logged at SILENT level, with every instance grouped under one fixed fingerprint.
 */
package com.ixbevia.core.errors.zb.thirdParty.coil

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

class CoilError(
    override val cause: Throwable? = null,
) : ZBError() {
    override val level: ErrorLevel
        get() = ErrorLevel.SILENT
    override val fingerprint: List<String?>
        get() = listOf("coil")
    override val message: String
        get() = buildString {
            // With no cause, or a cause without a message, this yields coil(); a cause message x
            // gives coil(message='x').
            append("coil(")
            cause?.message?.let { message ->
                append("message='$message'")
            }
            append(")")
        }

}
