/*
 * Declares how business entities are observed, alone or with the active one, how one is selected
 * by uuid, and how state is cleared.
 */
package app.businessentity

import app.zen.BusinessEntity
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface BusinessEntityRepository {
  fun observeBusinessEntities(): Flow<Resource<BusinessEntity>>

  fun observeBusinessEntityData(): Flow<Resource<BusinessEntityData>>

  fun selectBusinessEntity(uuid: String)

  fun clear()
}
