/*
 * Shows the screen that confirms a formation is complete, with a login button that leads to the
 * login flow. The public composable gets its view model from Hilt, collects its state, and passes
 * that state and a remembered event callback to a private, stateless overload that draws the
 * layout. Screen views and login clicks go back to the view model as AvoSchemaRegistry events. The
 * screen leaves only when the view model emits a Dismiss effect, which calls onLoginClick.
 */
package com.ixbevia.feature.login.secondary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.login.R
import app.ui.toggle2.PrimaryButton
import ui.text.holder.resolveValue
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

@Composable
fun FormationCompleteScreen(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit
) {

    val viewModel: FormationCompleteViewModel = hiltViewModel()
    // The state is collected only while the lifecycle is at least STARTED, so updates stop while
    // the screen is in the background.
    val state = viewModel.getState().collectAsStateWithLifecycle()
    // The key is the view model, so one function reference is reused across recompositions instead
    // of a new lambda each time.
    val onEvent = remember(viewModel) {
        viewModel::processEvent
    }

    FormationCompleteScreen(
        modifier = modifier,
        state = state.value,
        onEvent = onEvent
    )

    // Handle effects
    LaunchedEffect(viewModel) {
        // The collection starts once per view model and is cancelled when the screen leaves
        // composition. Navigation stays with the caller, which this code reaches only through the
        // Dismiss effect.
        viewModel.getEffects().collect { effect ->
            when (effect) {
                ShowMessageEffect.Dismiss -> onLoginClick()
            }
        }
    }
}


/**
 * This overload has no view model and no effects, so it can be rendered from any given state and
 * any callback.
 */
@Composable
private fun FormationCompleteScreen(
    modifier: Modifier = Modifier,
    state: FormationCompleteViewState,
    onEvent: (AvoSchemaRegistry) -> Unit
) {

    // The screen-view event goes through the same onEvent path as clicks, so tracking happens in
    // the view model.
    TrackScreenViewed {
        onEvent(AvoSchemaRegistry.ScreenViewed)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The text holders are resolved to plain strings here, so the content composable depends
        // only on String values.
        FormationCompleteContent(
            title = state.title.resolveValue(),
            subtitle = state.subtitle.resolveValue(),
            loginCtaLabel = state.loginCtaLabel.resolveValue(),
            hint = state.hint.resolveValue(),
            onEvent
        )

        // The trademark is a direct child of the Box and sits outside the scrolling column. It
        // stays pinned to the bottom center while the content scrolls.
        Text(
            text = state.trademark.resolveValue(),
            modifier = Modifier.align(Alignment.BottomCenter),
            color = ZbTheme.colors.getColor(ZbColor.zuiTextTertiary),
            style = ZbTheme.typography.bodyExtraSmall,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun FormationCompleteContent(
    title: String,
    subtitle: String,
    loginCtaLabel: String,
    hint: String,
    onEvent: (AvoSchemaRegistry) -> Unit
) {
    // Vertical scrolling keeps the button and the hint reachable when the screen is too short for
    // the whole column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.formation_completed),
            contentDescription = "Circle with a checkmark in the middle",
            modifier = Modifier.size(96.dp),
            tint = ZbTheme.colors.getColor(ZbColor.zuiSecondaryMain),
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                color = ZbTheme.colors.getColor(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.headlineSmall,
                modifier = Modifier.fillMaxWidth()
            )

            // The 281 dp maximum width wraps the subtitle onto narrower, centred lines, even when
            // the column is wider.
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                color = ZbTheme.colors.getColor(ZbColor.zuiTextTertiary),
                style = ZbTheme.typography.bodyMedium,
                modifier = Modifier
                    .widthIn(max = 281.dp)
                    .padding(top = 8.dp)
            )
        }

        // UI tests find the button by its test tag. The click lambda receives the button's text
        // and style from PrimaryButton and passes both in LoginButtonClicked.
        PrimaryButton(
            text = loginCtaLabel,
            modifier = Modifier
                .testTag("secondary_login_screen/button_log_in")
                .padding(top = 24.dp),
            leadingIconRes = R.drawable.ic_log_in,
        ) { text, style ->
            onEvent(AvoSchemaRegistry.LoginButtonClicked(text, style))
        }

        // The hint uses the same 281 dp width limit as the subtitle, so the two text blocks wrap
        // to the same width.
        Text(
            text = hint,
            color = ZbTheme.colors.getColor(ZbColor.zuiTextTertiary),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.bodyMedium,
            modifier = Modifier
                .widthIn(max = 281.dp)
                .padding(top = 12.dp)
        )
    }
}
