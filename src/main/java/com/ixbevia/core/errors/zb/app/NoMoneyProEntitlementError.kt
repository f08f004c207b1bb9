package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that the user lacks Money Pro entitlement.
 */
class NoMoneyProEntitlementError : ApplicationError("NO_MONEY_PRO_ENTITLEMENT") {
    /**
     * SILENT level, like NoEntitlementsError, with no alert or string resources.
     */
    override val level get() = ErrorLevel.SILENT
}
