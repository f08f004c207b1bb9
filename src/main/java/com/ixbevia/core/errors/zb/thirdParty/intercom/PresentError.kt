/*
 * The PRESENT case of IntercomError.specialized, rebuilt from an IntercomError and logged at INFO.
 */
package com.ixbevia.core.errors.zb.thirdParty.intercom

import com.ixbevia.core.errors.zb.ErrorLevel

class PresentError(
    intercomError: IntercomError,
) : IntercomError(intercomError) {
    override val level: ErrorLevel
        get() = ErrorLevel.INFO
}
