/*
 * Turns screen events into analytics calls and one-shot effects. ScreenViewed is logged through
 * buttonCancelled. UpdateClicked builds an intent with IntentUtils, logs the tap, then sends
 * PromptIntent; any throwable from those steps sends ShowErrorBanner instead. Effects travel
 * through a buffered channel exposed as a flow, so each effect reaches one collector.
 */
package com.ixbevia.app.features.upgrade

import android.content.Intent
import app.analytics3.ButtonEvents
import com.ixbevia.core.ui.utils.IntentUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.mvi.UdfViewModel

/**
 * State holder class for the [ForceUpgradeScreen].
 */
@HiltViewModel
public class ForceUpgradeViewModel @Inject constructor (
  private val homeAnalytics: ButtonEvents
) : UdfViewModel<ForceUpgradeState, ForceUpdateEvent>() {
  private val state = MutableStateFlow(
    value = ForceUpgradeState()
  )
  /**
   * BUFFERED capacity lets trySend succeed without suspending until the buffer fills; when it is
   * full, trySend fails and that effect is dropped.
   */
  private val effectChannel = Channel<
    ForceUpgradeEffect
  >(
    capacity = Channel.BUFFERED
  )
  public val effects: Flow<
    ForceUpgradeEffect
  > = effectChannel.receiveAsFlow()

  override fun processEvent(
    event: ForceUpdateEvent
  ) {
    when(event) {
      ScreenViewed -> homeAnalytics.buttonCancelled()
      is UpdateClicked -> {
        try {
          val intent = IntentUtils.createIntent(
            event.context,
            Intent()
          )
          homeAnalytics.buttonTapped(
            event.buttonText,
            event.style
          )
          effectChannel.trySend(
            PromptIntent(
              intent = intent
            )
          )
        } catch(ex: Throwable) {
          effectChannel.trySend(
            ShowErrorBanner(ex)
          )
        }
      }
    }
  }
}
