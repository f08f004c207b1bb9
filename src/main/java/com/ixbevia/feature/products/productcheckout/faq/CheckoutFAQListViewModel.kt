/*
 * Loads checkout FAQs from the repository and keeps the list, loading flag and error in one state
 * flow for the UI. The load starts at construction and is restarted on retry, and each Resource
 * emission is turned into one state update. Other events open an error dialog that sends a one-off
 * effect and reports the error, toggle an item's helpful flag with matching analytics, or record a
 * close. Effects go through a buffered channel that is exposed as a flow.
 */
package com.ixbevia.feature.products.productcheckout.faq

import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.windowedLoadDebounce
import com.ixbevia.core.ui.utils.ErrorDialogs
import com.ixbevia.data.products.CalsaNexRepository
import analytics.ProductAnalytics
import base.BaseViewModel
import model.FaqItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CheckoutFAQListViewModel(
    private val calsaNexRepository: CalsaNexRepository,
    private val productAnalytics: ProductAnalytics,
    private val errorReporting: ErrorReporting,
) :
    BaseViewModel<CheckoutFAQState, CheckoutFAQEvent>() {
    /**
     * Only this class writes the mutable flow, and callers see it through the read-only state
     * property.
     */
    private val mutableState = MutableStateFlow(CheckoutFAQState())
    override val state: StateFlow<CheckoutFAQState> = mutableState

    /**
     * A buffered channel lets trySend in the dialog callback return without suspending, and
     * receiveAsFlow hands each effect to one collector only.
     */
    private val effectChannel = Channel<CheckoutFAQEffect>(Channel.BUFFERED)
    override val effects: Flow<CheckoutFAQEffect> = effectChannel.receiveAsFlow()
    /**
     * Keeps the running load so that a new load can cancel it.
     */
    private var faqJob: Job? = null

    init {
        // FAQs begin loading as soon as the view model is created, before any event arrives.
        getCheckoutFAQs()
    }

    override fun onEvent(event: CheckoutFAQEvent) {
        when (event) {
            is RetryEvent -> getCheckoutFAQs()
            is ShowErrorEvent -> {
                // When the dialog reports an error, it is sent as an ErrorEffect and also passed
                // to errorReporting.
                ErrorDialogs.showError(
                    event.title, event.message,
                ) { error ->
                    effectChannel.trySend(ErrorEffect(error))
                    errorReporting.report(error)
                }
            }
            is FaqFeedbackEvent -> {
                // The list is copied so the list held by the current state is never mutated in
                // place.
                val currentFaqs =
                    state.value.faqs.toMutableList()
                // event.index must be a valid index into faqs, or get throws
                // IndexOutOfBoundsException.
                val item = currentFaqs[event.index]
                // Analytics follow the old value: an item with isHelpful true reports "removed"
                // and then flips to false, and one with false reports "added" and flips to true.
                if (item.isHelpful) {
                    productAnalytics.trackFeedbackRemoved(item.id, event.screen, event.source)
                } else {
                    productAnalytics.trackFeedbackAdded(item.id, event.screen, event.source)
                }
                val updated = item.copy(isHelpful = !item.isHelpful)
                currentFaqs[event.index] = updated
                mutableState.update { it.copy(faqs = currentFaqs) }
            }
            is ClosePageEvent -> productAnalytics.trackClose()
        }
    }

    private fun getCheckoutFAQs() {
        // Cancelling first means at most one collection from this method writes state, so a retry
        // cannot be overwritten by the results of an earlier load.
        faqJob?.cancel()
        faqJob =
            viewModelScope.launch {
                calsaNexRepository.getCheckoutFaqs()
                    .windowedLoadDebounce()
                    .collect { result ->
                        when (result) {
                            is Resource.Loading -> setLoading()
                            is Resource.Success -> setFaqs(result.data)
                            is Resource.Error -> setError(result.throwable)
                        }
                    }
            }
    }

    /**
     * Clearing error means a retry hides the previous failure while loading.
     */
    private fun setLoading() {
        mutableState.update {
            it.copy(
                isLoading = true,
                error = null,
            )
        }
    }

    /**
     * The list is rebuilt from the repository data, so helpful toggles made before a reload are
     * not carried over.
     */
    private fun setFaqs(faqData: List<FaqItem>) {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = null,
                faqs = faqData.toUiState().faqs,
            )
        }
    }

    /**
     * faqs is left alone, so a failed reload keeps the last loaded list on screen beside the
     * error.
     */
    private fun setError(error: Throwable) {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = error,
            )
        }
    }

    /**
     * Only id, question and answer are mapped, and the other fields of the built state are dropped
     * by setFaqs.
     */
    private fun List<FaqItem>.toUiState(): CheckoutFAQState {
        val uiFaqs =
            map { faqItem ->
                FaqItemState(
                    id = faqItem.id,
                    question = faqItem.question,
                    answer = faqItem.answer,
                )
            }
        return CheckoutFAQState(faqs = uiFaqs)
    }
}
