/*
 * Shows the check deposit flow for one account, with a loading spinner over it until the view
 * model reports loading is finished. Callbacks from CheckDepositView first go to the view model as
 * events, then to the caller's callbacks. The view model's navigation stream is collected once,
 * and a back event calls onBackPressed. The theme, the language and the loading flag come from the
 * view model's UI state.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appreview.LocalAppReviewModalManager
import app.design.theme.ZbTheme
import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * unitAccountId goes to the view as its account id. The view model comes from Hilt unless the
 * caller passes one.
 */
@Composable
internal fun CheckDepositScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    unitAccountId: String,
    vm: CheckDepositViewModel = hiltViewModel(),
    onBackPressed: () -> Unit = {},
    onDepositCreated: () -> Unit,
    onLoadError: (Throwable) -> Unit,
    onDismiss: () -> Unit,
) {
    val state by vm.uiState.collectAsStateWithLifecycle()
    // Keyed on vm, so the same function reference is kept across recompositions and only changes
    // when the view model changes.
    val eventProcessor = remember(vm) { vm::processEvent }
    val appReviewManager = LocalAppReviewModalManager.current
    val context = LocalContext.current

    // Fades the content in over 500 ms once loading becomes false, and keeps it fully transparent
    // while loading.
    val contentOpacity by animateFloatAsState(
        targetValue = if (state.loading) 0f else 1f,
        animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing),
        label = "CheckDepositContentOpacity",
    )

    // With the key Unit, collection starts once when the screen enters composition and stops when
    // it leaves.
    LaunchedEffect(Unit) {
        vm.navigation.collect { navigation ->
            when (navigation) {
                is CheckDepositNavigation.NavigateBack -> onBackPressed()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ZbTheme.colors.color(ZbColor.focus10))
            .testTag("check_deposit_screen"),
    ) {
        // Composed even while loading, only hidden by alpha, so it can run its load and report
        // back through onLoad.
        CheckDepositView(
            modifier = modifier
                .alpha(contentOpacity)
                .padding(contentPadding),
            accountId = unitAccountId,
            theme = state.theme,
            language = state.language,
            onInitialStageBackButtonClick = {
                eventProcessor(InitialStageBackButtonClick)
            },
            onFinalStageDoneButtonClick = {
                eventProcessor(FinalStageDoneButtonClick)
                onDismiss()
                appReviewManager.show(context, AppReviewSource.CHECK_DEPOSIT_SUBMITTED)
            },
            onDepositCreated = { id, type ->
                eventProcessor(OnDepositCreated(id, type))
                onDepositCreated()
            },
            onRestartRequest = { id, type ->
                eventProcessor(OnRestartRequest(id, type))
            },
            onLoad = { result ->
                eventProcessor(OnLoadResult(result))
                if (result != null) {
                    // A non-null result counts as a load failure and goes to the caller after the
                    // view model has received it.
                    onLoadError(result)
                }
            },
        )

        // Drawn after the view, so the spinner sits above the hidden content and fades out when
        // loading ends.
        Crossfade(
            targetState = state.loading,
            modifier = Modifier.align(Alignment.Center),
        ) { showLoading ->
            if (showLoading) {
                // Uses the same background color as the surrounding Box, so the 80 dp spinner
                // blends into the screen.
                LoadingScreen(
                    modifier = Modifier
                        .size(80.dp)
                        .align(Alignment.Center),
                    backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
                )
            }
        }
    }
}
