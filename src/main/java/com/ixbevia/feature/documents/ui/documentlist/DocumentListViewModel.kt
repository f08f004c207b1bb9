/*
 * Drives a document list screen for one DocumentCategory supplied by a subclass. Actions arrive
 * through processEvent, requests go to DocumentCenterRepository, and their results come back
 * through separate FlowCollector classes that write mutableState or post effects to eventChannel.
 * Construction starts two streams: the saved list/grid preference and the document list itself.
 * Sort and filter clicks change the state first and then re-request the list, which reads its
 * query parameters from that state; the previous sort and filter are saved beforehand so
 * handleErrorState can put them back if the request fails.
 */
package com.ixbevia.feature.documents.ui.documentlist

import app.analytics.documents.DocumentAnalytics
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.windowedLoadDebounce
import com.ixbevia.data.documents.model.DocumentListViewType
import com.ixbevia.feature.documents.ui.documentcenter.DocumentActionRoute
import com.ixbevia.feature.documents.utils.DocumentScreen
import com.ixbevia.feature.documents.utils.default
import com.ixbevia.feature.documents.utils.reverse
import com.ixbevia.feature.documents.utils.toSecondaryScreen
import app.documents.DocumentListFilterOptions
import app.documents.FilterOption
import app.documents.SortOption
import app.documents.isFavorites
import app.documents.toDocumentType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import repository.DocumentCenterRepository
import app.analytics.screen.ScreenEvent

abstract class DocumentListViewModel(
    private val documentCenterRepository: DocumentCenterRepository,
    private val documentCenterAnalytics: DocumentAnalytics,
) : UdfViewModel<DocumentListViewState, DocumentListAction>() {

    abstract fun getDocumentCategory(): DocumentCategory
    /**
     * Each job field holds the running collection for one kind of request, so starting a new
     * request of that kind cancels the previous one instead of collecting two streams at once.
     */
    private var documentListViewTypeJob: Job? = null
    private var processEventJob: Job? = null
    private var documentListJob: Job? = null
    /**
     * The category is fetched once on first use and cached, so getCategory keeps returning that
     * first value.
     */
    private val categoryProvider by lazy { getDocumentCategory() }
    private fun getCategory(): DocumentCategory = categoryProvider

    /**
     * BUFFERED lets trySend from non-suspending code queue effects until the screen collects
     * events; receiveAsFlow delivers each effect to only one collector.
     */
    internal val eventChannel: Channel<DocumentListEffect> = Channel(Channel.BUFFERED)
    val events: Flow<DocumentListEffect> = eventChannel.receiveAsFlow()

    internal val mutableState: MutableStateFlow<DocumentListViewState>
    /**
     * Snapshots taken just before a filter or sort request; handleErrorState writes them back into
     * state when that request fails.
     */
    private var selectedFilter: DocumentListFilterOptions
    private var sortOptions: List<SortOption>
    private val state: StateFlow<DocumentListViewState>

    /**
     * The first entry of FilterOption.options starts out selected.
     */
    private val initialState =
        DocumentListViewState(
            filterOptions =
            DocumentListFilterOptions(
                filterOptions = FilterOption.options,
                selectedFilterOption = FilterOption.options.first(),
            ),
            currentDocumentCategory = getCategory(),
        )

    init {
        mutableState = MutableStateFlow(initialState)
        state = mutableState
        selectedFilter = initialState.filterOptions
        sortOptions = initialState.sortOptions
        // The view type stream starts before the list request; both run in viewModelScope and
        // write into the same mutableState.
        getDocumentListViewType()
        getDocumentList()
    }

    fun getState(): StateFlow<DocumentListViewState> = state


    private fun changeDocumentItemViewType() {
        // Toggles the layout: List becomes Grid, and any other value becomes List.
        val newType = when (mutableState.value.documentItemViewType) {
            DocumentListViewType.List -> DocumentListViewType.Grid
            else -> DocumentListViewType.List
        }
        mutableState.update { it.copy(documentItemViewType = newType) }

        // The new type is read back from state after the update, so both the saved preference and
        // the analytics event get the toggled value; the save runs in a coroutine, while the
        // analytics call runs right away.
        viewModelScope.launch {
            documentCenterRepository.setDocumentListViewType(state.value.documentItemViewType, getCategory())
        }
        documentCenterAnalytics.trackViewTypeChanged(getCategory().toSecondaryScreen(), state.value.documentItemViewType)
    }

    private fun applyFilter(selectedFilterOption: FilterOption) {
        mutableState.update { viewState ->
            viewState.copy(
                filterOptions =
                viewState.filterOptions.copy(selectedFilterOption = selectedFilterOption),
            )
        }
    }

    private fun applySortOption(selectedSortOption: SortOption?) {
        // A clicked option with no direction gets its default, and one that already has a
        // direction gets the reverse, so repeated clicks on one field flip its order.
        val newSelectedSortOption = selectedSortOption?.let { option ->
            option.copy(
                direction = option.direction?.reverse() ?: option.default(),
            )
        }
        // Every option starts from the snapshot with its direction cleared, and only the entry
        // whose sortField matches the clicked one gets the new direction back.
        val tempSortOptionsList = sortOptions.map { it.copy(direction = null) }.toMutableList()
        tempSortOptionsList.replaceAll {
            if (it.sortField == newSelectedSortOption?.sortField) newSelectedSortOption else it
        }
        mutableState.update { viewState -> viewState.copy(sortOptions = tempSortOptionsList) }
    }

    private fun resolveScreenType(): ScreenEvent {
        val screen = getCategory().toSecondaryScreen()

        return when {
            // An empty document library and a locked template library are reported as their own
            // screens; every other case reports the category's secondary screen.
            screen == ScreenEvent.DocumentLibrary && state.value.isEmptyState -> {
                ScreenEvent.NoDocuments
            }

            screen == ScreenEvent.TemplateLibrary && state.value.showTemplatesLockedScreen -> {
                ScreenEvent.TemplatesLocked
            }

            else -> screen
        }
    }

    private fun getDocumentList() {
        // Cancelling the previous collection keeps results from an older query from overwriting
        // those of a newer one.
        documentListJob?.cancel()
        documentListJob = viewModelScope.launch {
            // Read once at launch: a pull-to-refresh passes 0 to windowedLoadDebounce, and any
            // other load passes 200. The query arguments below are also read from state at this
            // point, after any sort or filter change has been applied.
            val showDelayedLoading = state.value.isPullToRefresh
            val delayTime = if (showDelayedLoading) 0L else 200L
            documentCenterRepository.getDocumentsListFlow(
                documentCategory = getCategory(),
                getBookmarkedDocuments = state.value.selectedFilterOption.isFavorites(),
                documentType = state.value.selectedFilterOption.toDocumentType(),
                sortField = state.value.sortField,
                sortDirection = state.value.sortDirection
            ).catchErrorsAsResource().windowedLoadDebounce(delayTime).collect(
                DocumentListFlowCollector(this@DocumentListViewModel)
            )
        }
    }

    private fun getDocumentListViewType() {
        documentListViewTypeJob?.cancel()
        documentListViewTypeJob =
            viewModelScope.launch {
                documentCenterRepository.getDocumentListViewType(getCategory()).catchErrorsAsResource()
                    .collect(DocumentListViewTypeCollector(this@DocumentListViewModel))
            }
    }

    /**
     * Called by DocumentListFlowCollector on failure. A banner is sent only if the state already
     * holds an exception; a first failure is only stored in exception. Sort and filter go back to
     * the snapshots taken before the request.
     */
    internal fun handleErrorState(error: Throwable){
        if (state.value.exception != null) {
            eventChannel.trySend(ShowErrorBanner(error))
        }
        mutableState.update {
            it.copy(
                exception = error,
                sortOptions = sortOptions, // restore the options saved before the request
                filterOptions = selectedFilter,
                loadingScreen = false,
                isPullToRefresh = false
            )
        }
    }

    private fun refreshDocuments() {
        viewModelScope.launch {
            // Requests the list with no filter, sort or bookmark arguments and hands the results
            // to RefreshResultCollector. This job is not stored, so later requests do not cancel
            // it.
            documentCenterRepository.getDocumentsListFlow(getCategory(), null, null, null, null)
                .catchErrorsAsResource()
                .windowedLoadDebounce().collect(RefreshResultCollector(this@DocumentListViewModel))
        }
    }

    internal fun setLoading() {
        mutableState.update {
            it.copy(
                loadingScreen = true,
                exception = null
            )
        }
    }

    private fun setRefreshing() {
        mutableState.update {
            it.copy(
                isPullToRefresh = true
            )
        }
    }

    override fun processEvent(event: DocumentListAction) {
        when (event) {
            is ReloadDocuments -> {
                getDocumentList()
            }
            is OptimisticRefreshDocument -> {
                refreshDocuments()
            }
            is ChangeDocumentItemViewType -> {
                changeDocumentItemViewType()
            }
            is BookmarkDocument -> {
                // A new bookmark request cancels any bookmark request still being collected; a
                // failure shows up as a banner through DocumentEventResultCollector.
                processEventJob?.cancel()
                processEventJob = viewModelScope.launch {
                    documentCenterRepository.setDocumentBookmarked(event.documentUuid)
                        .catchErrorsAsResource()
                        .collect(DocumentEventResultCollector(this@DocumentListViewModel))
                }
            }
            is SortOptionClicked -> {
                sortOptions = state.value.sortOptions // kept to restore the sort if the request fails
                val sortOptionClicked = event.option
                // applySortOption works from the snapshot just taken, and getDocumentList then
                // reads the new sort field and direction from state, so this order must hold.
                applySortOption(sortOptionClicked)
                getDocumentList()
                documentCenterAnalytics.trackSortItem(
                    screenInfo = getCategory().toSecondaryScreen(),
                    sortItem = sortOptionClicked.valueName
                )
            }
            is FilterOptionClicked -> {
                selectedFilter = state.value.filterOptions // kept to restore the filter if the request fails
                applyFilter(event.option)
                // getDocumentList reads the selected filter from state, so applyFilter has to run
                // first.
                getDocumentList()

                documentCenterAnalytics.trackFilterItem(
                    screenInfo = getCategory().toSecondaryScreen(),
                    filterItem = event.title
                )
            }
            is DocumentItemClicked -> {
                // send can suspend when the buffer is full, so it runs in a coroutine; this effect
                // uses getDocumentCategory directly instead of the cached category.
                viewModelScope.launch {
                    eventChannel.send(
                        NavigateToDocument(
                            category = getDocumentCategory(),
                            documentUuid = event.documentUuid,
                            fileName = event.fileName,
                        ),
                    )
                }
            }
            ScreenViewed -> {
                val screen = resolveScreenType()
                documentCenterAnalytics.trackScreenView(screen)
            }

            PullToRefresh -> {
                // setRefreshing must come before getDocumentList so that the launched job sees
                // isPullToRefresh, picks the 0 delay, and the collector skips the full loading
                // screen.
                setRefreshing()
                getDocumentList()
                documentCenterAnalytics.trackMoreOptions(getCategory().toSecondaryScreen())
            }

            // Open new nav to deal with actions on document
            is OpenDocumentAction -> {
                documentCenterAnalytics.trackActionMenuOpened(getCategory().toSecondaryScreen())
                // The route takes its category from the event, not from this screen's category.
                eventChannel.trySend(
                    ModalRoute(
                        DocumentActionRoute.DocumentActionRouteBase.WithArgs(
                            category = event.documentCategory,
                            documentUuid = event.documentUuid,
                            documentScreen = DocumentScreen.LIST
                        )
                    )
                )
            }
        }
    }
}
