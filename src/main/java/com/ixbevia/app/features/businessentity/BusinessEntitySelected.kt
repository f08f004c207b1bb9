/*
 * Selector event carrying an entity uuid, passed straight to the repository.
 */
package com.ixbevia.app.features.businessentity

data class BusinessEntitySelected(
  val uuid: String
) : BusinessEntitySelectorEvent
