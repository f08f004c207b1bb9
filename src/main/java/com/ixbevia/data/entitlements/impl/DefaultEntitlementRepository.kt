/*
 * Hands out entitlement sets per business entity through one SharedResourceFlow keyed by
 * businessEntityUuid. Both getters build the same producer, a resourceFlow that fetches from
 * EntitlementService and wraps the list in DefaultEntitlementSet. They differ only in calling
 * loadResource or observeResource. clear closes the shared instance and swaps in a new one.
 */
package com.ixbevia.data.entitlements.impl

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.SharedResourceFlow
import com.ixbevia.core.resource.api.resourceFlow
import entitlements.EntitlementRepository
import entitlements.EntitlementSet
import kotlinx.coroutines.flow.Flow

class DefaultEntitlementRepository(private val service: EntitlementService) : EntitlementRepository {
    /**
     * A var because clear replaces it, so calls made after clear go to the new instance.
     */
    private var entitlementFlow = SharedResourceFlow<EntitlementSet>()

    override fun getEntitlements(businessEntityUuid: String): Flow<Resource<EntitlementSet>> {
        return entitlementFlow.loadResource(
            resourceFlow {
                DefaultEntitlementSet(service.getEntitlements(businessEntityUuid))
            },
            businessEntityUuid,
        )
    }

    override fun getRefreshedEntitlements(businessEntityUuid: String): Flow<Resource<EntitlementSet>> {
        return entitlementFlow.observeResource(
            resourceFlow {
                DefaultEntitlementSet(service.getEntitlements(businessEntityUuid))
            },
            businessEntityUuid,
        )
    }

    override fun clear() {
        entitlementFlow.close()
        entitlementFlow = SharedResourceFlow()
    }
}
