/*
 * Source of the business-entity list used by the repository.
 */
package com.ixbevia.data.businessentity.impl.service

import app.graphql.operations.BusinessEntitySelectorQuery

interface BusinessEntityService {

    suspend fun getBusinessEntities(): BusinessEntitySelectorQuery.Data
}
