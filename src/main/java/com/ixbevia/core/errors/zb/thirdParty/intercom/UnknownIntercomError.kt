/*
 * The UNKNOWN case of IntercomError.specialized, used for unmatched raw codes and logged at INFO.
 */
package com.ixbevia.core.errors.zb.thirdParty.intercom

import com.ixbevia.core.errors.zb.ErrorLevel

class UnknownIntercomError(
    intercomError: IntercomError,
) : IntercomError(intercomError) {
    override val level: ErrorLevel
        get() = ErrorLevel.INFO
}
