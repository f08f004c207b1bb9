/*
 * Entitlement flows of Resource per business entity, with fetch, refresh and clear.
 */
package entitlement

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface EntitlementRepository {
    fun fetchEntitlements(businessEntityUuid: String): Flow<Resource<Entitlements>>
    fun refreshEntitlements(businessEntityUuid: String): Flow<Resource<Entitlements>>
    fun clear()
}
