/*
 * Picks the working business entity from a selector query result and pairs it with the full list
 * of entities.
 */
package app.entities

import app.businessentity.BusinessEntityData
import app.graphql.operations.BusinessEntitySelectorQuery
import com.ixbevia.core.errors.zb.app.NoEntitiesError

@Throws(NoEntitiesError::class)
fun BusinessEntitySelectorQuery.Data.selectEntityByUuid(selectedEntityUuid: String?): BusinessEntityData {
    // Each wrapper is unwrapped to its ixbeViaEntity so that uuids can be compared.
    val businessEntities = this.businessEntitySelector.ixbeViaEntitySelector.businessEntities.map {
        it.ixbeViaEntity
    }
    // The entity matching the given uuid wins over the default entity.
    val selectedEntity =
        selectedEntityUuid?.let { uuid -> businessEntities.firstOrNull { it.uuid == uuid } }
            ?: defaultBusinessEntity?.ixbeViaEntity
    // NoEntitiesError is thrown only when no uuid matched and no default exists. A null uuid skips
    // the search.
    return BusinessEntityData(businessEntities, selectedEntity ?: throw NoEntitiesError())
}
