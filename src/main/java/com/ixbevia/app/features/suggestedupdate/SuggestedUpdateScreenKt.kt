/*
 * Shows an update prompt as a modal bottom sheet whenever the view model's state asks for it, and
 * carries out the one-off effects the view model emits. User actions in the sheet (showing, update
 * now, remind later, dismiss, swipe-away) travel back as events through processEvent, and the view
 * model answers by changing state or emitting an effect. Effects go one way: a PromptIntent starts
 * an activity, and a ShowErrorBanner shows an error through the shared banner manager.
 */
package com.ixbevia.app.features.suggestedupdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import effects.OneTimeEffect
import kotlinx.coroutines.launch
import resources.Strings
import app.design.theme.ZbTheme

@Composable
internal fun SuggestedUpdateScreen(
    viewModel: SuggestedUpdateViewModel = hiltViewModel(),
) {
    // Despite its name, this holds the whole view state; it is collected only while the lifecycle
    // is at least started, so updates stop in the background.
    val isVisible by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val bannerManager = BannerViewManagerLocal.current

    // The sheet is only composed while the flag is set, so clearing it in the view model removes
    // the prompt entirely.
    if (isVisible.toggleSuggestedUpdateDialog) {
        SuggestedUpdateModalPrompt(isVisible, viewModel::processEvent)
    }

    // Handles one-off effects emitted by the view model
    LaunchedEffect(viewModel.effects) {
        // The context and banner manager captured here are the ones from the composition in which
        // the effect started.
        viewModel.effects.collect { effect ->
            when (effect) {
                is PromptIntent -> context.startActivity(effect.intent, null)
                is ShowErrorBanner -> bannerManager.showError(effect.error, context)
            }
        }
    }
}

@Composable
internal fun SuggestedUpdateModalPrompt(
    viewState: SuggestedUpdateViewState,
    eventProcessor: (SuggestedUpdateEvent) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberDefaultModalSheetState()
    // onDismiss and the button handlers are separate paths, so each one sends its own event to the
    // view model.
    ModalSheetLayout(
        bottomSheetState = sheetState,
        onDismiss = {
            eventProcessor(DismissSuggestedVersionPrompt)
        },
        content = { contentPadding ->
            OneTimeEffect {
                // Reported through OneTimeEffect so the view model learns the prompt was shown,
                // not once for every recomposition of the sheet content.
                eventProcessor(SuggestedUpdatePromptDisplayed)
            }
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .padding(top = 24.dp, bottom = 16.dp)
                    .testTag("suggested_update_screen"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = viewState.title,
                    style = ZbTheme.typography.displaySmall,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = viewState.description,
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                        bottom = 40.dp
                    ),
                    style = ZbTheme.typography.titleSmall,
                    textAlign = TextAlign.Start
                )
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .testTag("suggested_update_screen/button_update_now"),
                    text = stringResource(Strings.updateNow),
                    onClick = { text, _ ->
                        scope.launch {
                            // Collapsing runs in a coroutine, so the click handler does not wait
                            // for the animation before sending the event.
                            sheetState.animateToCollapsed()
                        }
                        eventProcessor(UpdateNowClicked(text, context))
                    }
                )
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    text = stringResource(Strings.remindMeLater),
                    onClick = { text, _ ->
                        scope.launch {
                            sheetState.animateToCollapsed()
                        }
                        eventProcessor(RemindMeLaterClicked(text))
                    }
                )
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .testTag("suggested_update_screen/button_dismiss_modal"),
                    text = stringResource(Strings.dismissModal),
                    onClick = { text, _ ->
                        eventProcessor(DismissClicked(text))
                        scope.launch {
                            sheetState.animateToCollapsed()
                        }
                    }
                )
            }
        }
    )
}
