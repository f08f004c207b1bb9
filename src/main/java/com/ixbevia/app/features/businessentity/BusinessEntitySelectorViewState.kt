/*
 * Snapshot of selector UI whose defaults mean not loading, no selection, empty name, no entities
 * and no error.
 */
package com.ixbevia.app.features.businessentity

import app.ui.dropdown.DropdownItem

data class BusinessEntitySelectorViewState(
  val isEntityLoading: Boolean = false,
  val selectedBusinessEntityName: String = "",
  val selectedBusinessEntity: String? = null,
  val entities: List<DropdownItem<String>> = listOf(),
  val exception: Throwable? = null,
)
