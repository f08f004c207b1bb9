/*
 * Fetch and refresh build the same network-backed resource flow, keyed by the business entity
 * UUID, and hand it to one shared flow holder. They differ only in calling loadResource versus
 * load on that holder. Clearing closes the holder and swaps in a new one.
 */
package com.ixbevia.data.entitlements.impl.repository

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.entitlements.impl.service.EntitlementService
import entitlement.Entitlements
import entitlement.EntitlementRepository
import entitlementmodel.EntitlementsImpl
import kotlinx.coroutines.flow.Flow

/**
 * Retrieves entitlements from the network service and serves them as a cached strategy to
 * subsequent requests avoiding subsequent network calls.
 */
class DefaultEntitlementRepository(private val service: EntitlementService) : EntitlementRepository {
  /**
   * Kept as var so clear can replace it; each call reads whichever instance is current at that
   * moment.
   */
  private var entitlementsFlow = SharedResourceFlow<Entitlements>()

  override fun fetchEntitlements(businessEntityUuid: String): Flow<Resource<Entitlements>> =
    entitlementsFlow.loadResource(
      resourceFlow { EntitlementsImpl(service.getEntitlements(businessEntityUuid)) },
      businessEntityUuid
    )

  override fun refreshEntitlements(businessEntityUuid: String): Flow<Resource<Entitlements>> =
    entitlementsFlow.load(
      resourceFlow { EntitlementsImpl(service.getEntitlements(businessEntityUuid)) },
      businessEntityUuid
    )

  override fun clear() {
    // Closed before replacement, so later calls go to the fresh holder instead of the closed one.
    entitlementsFlow.close()
    entitlementsFlow = SharedResourceFlow()
  }
}
