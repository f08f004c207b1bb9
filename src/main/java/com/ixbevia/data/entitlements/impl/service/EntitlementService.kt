/*
 * A suspending source of a business entity's entitlements, consumed by the repository.
 */
package com.ixbevia.data.entitlements.impl.service

import app.zen.ZenEntitlement

interface EntitlementService {
  suspend fun getEntitlements(businessEntityUuid: String): List<ZenEntitlement>
}
