/*
 * Pairs the list of business entities with the one marked active.
 */
package app.businessentity

import app.zen.BusinessEntity

data class BusinessEntityData(
  val businessEntities: List<BusinessEntity>,
  val activeBusinessEntity: BusinessEntity
)
