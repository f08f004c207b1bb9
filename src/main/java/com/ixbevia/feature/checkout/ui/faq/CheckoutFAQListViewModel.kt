/*
 * Loads checkout FAQs from the repository into a state flow and handles screen events. Loading
 * starts in init. Each load cancels the previous job, passes the flow through
 * windowedLoadDebounce, and maps Loading, Error and Success into state. Item clicks toggle
 * expansion and log analytics. Failed URI launches go both to error reporting and to a buffered
 * effects channel that delivers each effect to one collector.
 */
package com.ixbevia.feature.checkout.ui.faq

import analytics.checkout.CheckoutAnalytics
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.windowedLoadDebounce
import com.ixbevia.core.ui.utils.openUri
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.zen.CheckoutFaq
import app.mvi.UdfViewModel
import calsanex.CalsaNexRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class CheckoutFAQListViewModel @Inject constructor(
  private val analytics: CheckoutAnalytics,
  private val calsaNexRepository: CalsaNexRepository,
  private val errorReporting: ErrorReporting,
) : UdfViewModel<CheckoutFAQListViewState, CheckoutFAQEvent>() {

  private val _state = MutableStateFlow(CheckoutFAQListViewState())
  val state: StateFlow<CheckoutFAQListViewState> = _state

  private val _effects = Channel<CheckoutFAQEffect>(Channel.BUFFERED)
  val effects: Flow<CheckoutFAQEffect> = _effects.receiveAsFlow()

  /**
   * Tracks the running load so Retry replaces it instead of leaving two collectors writing state.
   */
  private var loadJob: Job? = null

  init {
    loadFaqs()
  }

  override fun onEvent(event: CheckoutFAQEvent) {
    when (event) {
      is FAQItemClicked -> {
        // Works on a copy so the published list is never mutated; an index outside the list throws
        // here.
        val faqs = state.value.faqs.toMutableList()
        val faqItem = faqs[event.index]

        // Analytics reflect the state before the toggle, so tapping an expanded item logs a
        // collapse.
        if (faqItem.isExpanded) {
          analytics.trackCollapseTap(
            buttonText = faqItem.question,
            asset = event.asset,
            style = event.style
          )
        } else {
          analytics.trackExpandTap(
            buttonText = faqItem.question,
            asset = event.asset,
            style = event.style
          )
        }

        _state.update {
          // For example, an item with isExpanded false is written back with true, and the copied
          // list becomes the new state.
          faqs[event.index] = faqItem.copy(isExpanded = !faqItem.isExpanded)
          it.copy(faqs = faqs)
        }
      }

      is ScreenViewed -> {
        analytics.trackCheckoutScreen()
      }

      is Retry -> loadFaqs()
      is LaunchUri -> event.uri.openUri(context = event.context) { error ->
        _effects.trySend(ShowErrorBanner(error))
        errorReporting.recordException(error)
      }
    }
  }

  private fun loadFaqs() {
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      calsaNexRepository.getCheckoutFAQs()
        .windowedLoadDebounce()
        .collect {
          when (it) {
            is Resource.Error -> setError(it.cause)
            is Resource.Loading -> setLoading()
            is Resource.Success -> setFaqs(it.data)
          }
        }
    }
  }

  private fun setError(error: Throwable) {
    // Clears loading but keeps any previously shown FAQs.
    _state.update { it.copy(error = error, isLoading = false) }
  }

  private fun setLoading() {
    // Clears the old error; existing FAQs stay visible while loading.
    _state.update { it.copy(error = null, isLoading = true) }
  }

  private fun setFaqs(faqData: List<CheckoutFaq>) {
    // Items are rebuilt from repository data with FAQItemViewState's default expansion, so a
    // reload does not carry over which items were open.
    val faqs = faqData.toState().faqs

    _state.update {
      it.copy(
        faqs = faqs,
        isLoading = false,
        error = null
      )
    }
  }

  private fun List<CheckoutFaq>.toState() = CheckoutFAQListViewState(
    faqs = this.map {
      FAQItemViewState(
        question = it.question,
        answer = it.answer,
        footnote = it.footnote
      )
    }
  )
}
