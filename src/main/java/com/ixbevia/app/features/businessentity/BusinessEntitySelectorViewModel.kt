/*
 * Drives an entity selector. On creation it starts two coroutines: one collects the selected
 * entity from the repository with retry, and the other loads the full entity list once. Both write
 * into one MutableStateFlow through atomic update calls, and each copy changes only its named
 * fields, so neither coroutine drops fields the other wrote. UI events either clear the stored
 * error or ask the repository to select an entity by uuid.
 */
package com.ixbevia.app.features.businessentity

import androidx.lifecycle.viewModelScope
import app.businessentity.BusinessEntityRepository
import app.mvi.UdfViewModel
import app.zen.BusinessEntity
import app.ui.dropdown.DropdownItem
import sorting.compareNatural
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.withRetry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BusinessEntitySelectorViewModel @Inject constructor(
  private val businessEntityRepository: BusinessEntityRepository
) : UdfViewModel<BusinessEntitySelectorViewState, BusinessEntitySelectorEvent>() {


  private val defaultState = BusinessEntitySelectorViewState()

  private val mutableState = MutableStateFlow(defaultState)
  val state: StateFlow<BusinessEntitySelectorViewState>
    get() = mutableState

  /**
   * Separate launches let the one-shot list load finish while the selection collect stays
   * suspended for as long as its stream lasts.
   */
  init {
    viewModelScope.launch {
      observeBusinessEntities()
    }
    viewModelScope.launch {
      getBusinessEntities()
    }
  }

  override fun onEvent(event: BusinessEntitySelectorEvent) {
    when (event) {
      BusinessEntityResetEvent -> mutableState.update { it.copy(exception = null) }
      is BusinessEntitySelected -> businessEntityRepository.selectBusinessEntity(event.uuid)
    }
  }

  /**
   * Takes the entity data result and throws on failure. The entities are then sorted by name and
   * mapped to dropdown items keyed by uuid. Any failure is stored in exception, and entities stays
   * as it was.
   */
  private suspend fun getBusinessEntities() {
    try {
      val businessEntities = businessEntityRepository.observeBusinessEntityData()
        .toResult().getOrThrow()
        .businessEntities
        .sortedWith(BusinessEntityComparator())
        .map { it.toSelectionItem() }

      mutableState.update { it.copy(entities = businessEntities) }
    } catch (throwable: Throwable) {
      mutableState.update { it.copy(exception = throwable) }
    }
  }

  /**
   * Loading clears any old error, Success records the selected name and uuid, and Error stores the
   * cause; Success and Error both end loading.
   */
  private suspend fun observeBusinessEntities() {
    businessEntityRepository.observeBusinessEntities()
      .withRetry()
      .collect { resource ->
        when (resource) {
          is Resource.Loading -> mutableState.update {
            it.copy(isEntityLoading = true, exception = null)
          }
          is Resource.Success -> mutableState.update {
            it.copy(
              isEntityLoading = false,
              selectedBusinessEntityName = resource.data.name,
              selectedBusinessEntity = resource.data.uuid
            )
          }
          is Resource.Error -> mutableState.update {
            it.copy(isEntityLoading = false, exception = resource.cause)
          }
        }
      }
  }

  private fun BusinessEntity.toSelectionItem() = DropdownItem(
    value = uuid,
    title = name
  )

  /**
   * Orders entities by compareNatural on their names only, and sortedWith is stable, so entities
   * with equal names keep their list order.
   */
  private class BusinessEntityComparator : Comparator<BusinessEntity> {
    override fun compare(a: BusinessEntity, b: BusinessEntity) = compareNatural(a.name, b.name)
  }
}
