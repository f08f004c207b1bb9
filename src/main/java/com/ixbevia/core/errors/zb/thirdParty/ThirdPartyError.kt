/*
 * Abstract base for third-party errors that carries an optional underlying Throwable cause.
 */
package com.ixbevia.core.errors.zb.thirdParty

import com.ixbevia.core.errors.zb.ZBError

abstract class ThirdPartyError(
    override val cause: Throwable? = null,
) : ZBError()
