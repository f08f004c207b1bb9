/*
 * The HTTP case of IntercomError.specialized, logged at BREADCRUMB level instead of INFO.
 */
package com.ixbevia.core.errors.zb.thirdParty.intercom

import com.ixbevia.core.errors.zb.ErrorLevel

class IntercomHttpError(
    intercomError: IntercomError,
) : IntercomError(intercomError) {
    override val level: ErrorLevel
        get() = ErrorLevel.BREADCRUMB
}
