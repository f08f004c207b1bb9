/*
 * Loads the business-entity list through BusinessEntityService, resolves which entity is active
 * from the uuid held in SelectionStore, and shares the result through one SharedResourceFlow.
 * Readers subscribe with observeBusinessEntityData or with observeBusinessEntities, which keeps
 * only the active entity. selectBusinessEntity stores a new uuid and then reloads. clear wipes the
 * stored selection and replaces the shared flow.
 */
package com.ixbevia.data.businessentity.impl.repository

import app.businessentity.BusinessEntityData
import app.businessentity.BusinessEntityRepository
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.businessentity.impl.service.BusinessEntityService
import app.entities.selectEntityByUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.zen.BusinessEntity
import selection.SelectionStore

internal class DefaultBusinessEntityRepository(
    private val businessEntityService: BusinessEntityService,
    private val businessEntityStorage: SelectionStore,
) : BusinessEntityRepository {

    /**
     * This is a var so that clear can put a new instance in place of the one it closes.
     */
    private var resourceFlow = SharedResourceFlow<BusinessEntityData>()

    /**
     * Each call builds a new load. The stored uuid is read when the block runs, so a uuid stored
     * just before load takes effect.
     */
    private fun businessEntitiesResourceFlow(): Flow<Resource<BusinessEntityData>> =
        resourceFlow {
            val data = businessEntityService.getBusinessEntities()
            val selectedUuid = businessEntityStorage.defaultSelectedUuid
            val businessEntities = data.selectEntityByUuid(selectedUuid)

            // Keep the stored selection in line with the entity that was actually chosen
            if (selectedUuid != businessEntities.activeBusinessEntity.uuid) {
                businessEntityStorage.defaultSelectedUuid = businessEntities.activeBusinessEntity.uuid
            }

            businessEntities
        }

    override fun observeBusinessEntities(): Flow<Resource<BusinessEntity>> {
        // Keeps the Loading/Error/Success state and the error cause, and narrows the data to the
        // active entity. On Loading or Error that entity is null when there is no data.
        return observeBusinessEntityData().map {
            when (it) {
                is Loading -> Loading(it.data?.activeBusinessEntity)
                is Error -> Error(it.data?.activeBusinessEntity, it.cause)
                is Success -> Success(it.data.activeBusinessEntity)
            }
        }
    }
    override fun observeBusinessEntityData(): Flow<Resource<BusinessEntityData>> =
        resourceFlow.loadResource(businessEntitiesResourceFlow())

    override fun selectBusinessEntity(uuid: String) {
        // Must come before load, because the load reads this uuid.
        businessEntityStorage.defaultSelectedUuid = uuid
        resourceFlow.load(businessEntitiesResourceFlow())
    }

    override fun clear() {
        businessEntityStorage.clear()
        resourceFlow.close()
        resourceFlow = SharedResourceFlow()
    }
}
