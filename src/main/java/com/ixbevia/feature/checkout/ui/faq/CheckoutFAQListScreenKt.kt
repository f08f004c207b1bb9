/*
 * Renders a checkout FAQ list as a Compose screen backed by a Hilt-provided view model. The public
 * overload collects the view model's state and its one-off effects, turning error effects into
 * banners. It then passes the state and the view model's event handler to a stateless private
 * overload. That overload draws a scaffold holding a back-button top bar, the question list, a
 * loading spinner and an error screen. Screen views, retries, item taps and link taps all flow
 * back as CheckoutFAQEvent values through one onEvent callback. Which items are expanded comes
 * from the view state, not from local composable state.
 */
package com.ixbevia.feature.checkout.ui.faq

import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.design.colors.ZbColor
import app.errorstate.UnexpectedErrorScreen
import resources.AppIcons
import resources.CheckoutStrings
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

@Composable
internal fun CheckoutFAQScreen(
    modifier: Modifier = Modifier,
    vm: CheckoutFAQListViewModel = hiltViewModel(),
    padding: PaddingValues = PaddingValues(0.dp)
) {

    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED,
    // and each new state value recomposes the screen.
    val viewState by vm.state.collectAsStateWithLifecycle()

    // Banner effect collection
    val bannerManager = BannerViewManagerLocal.current
    // The context is captured here because showError needs it, and it cannot be read inside the
    // coroutine.
    val context = LocalContext.current
    // A Unit key starts this collector once when the screen enters composition and keeps it
    // running until it leaves. Recompositions therefore never resubscribe to the effect flow.
    // ShowErrorBanner is the only effect type handled here.
    LaunchedEffect(Unit) {
        vm.effects.collect { effect ->
            when (effect) {
                is ShowErrorBanner -> bannerManager.showError(effect.error, context)
            }
        }
    }

    // Passing vm::processEvent keeps the private overload free of any view model, so it can be
    // driven purely by a state value and a callback.
    CheckoutFAQScreen(
        modifier = modifier,
        viewState = viewState,
        padding = padding,
        onEvent = vm::processEvent
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun CheckoutFAQScreen(
    modifier: Modifier = Modifier,
    viewState: CheckoutFAQListViewState,
    padding: PaddingValues,
    onEvent: (CheckoutFAQEvent) -> Unit
) {
    // ScreenViewed travels the same onEvent path as user actions, and TrackScreenViewed decides
    // when it fires.
    TrackScreenViewed { onEvent(ScreenViewed) }
    // The content lambda ignores the padding that Scaffold supplies, which is why the lint
    // suppression is present. Back presses go to the activity's dispatcher rather than through
    // onEvent. If no dispatcher owner is present, the back button does nothing.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .padding(padding),
        topBar = {
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            CheckoutFAQTopBar(onBackClick = { backDispatcher?.onBackPressed() })
        }
    ) {
        CheckoutFAQScreenContent(
            viewState = viewState,
            processEvent = onEvent
        )

        // The spinner fades in and out with isLoading, and the list stays composed the whole time.
        AnimatedVisibility(visible = viewState.isLoading) {
            CircularProgressIndicator()
        }

        // Shown while the state carries an error
        SafeAnimatedVisibility(viewState.error) { error ->
            UnexpectedErrorScreen(
                exception = error,
                onReloadClicked = { text, style ->
                    onEvent(Retry(text, style))
                }
            )
        }
    }
}

@Composable
private fun CheckoutFAQScreenContent(
    viewState: CheckoutFAQListViewState,
    processEvent: (CheckoutFAQEvent) -> Unit,
) {
    // Remembering the list state keeps the scroll position across recompositions.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
    ) {
        // The item's index is what FAQItemClicked carries, so the view model must resolve it
        // against the same faqs order used here.
        itemsIndexed(viewState.faqs) { index, faq ->
            CheckoutFAQItemView(
                questionText = faq.question,
                answerText = faq.answer,
                footnoteText = faq.footnote,
                isExpanded = faq.isExpanded,
                onIconClick = { asset, style ->
                    processEvent(FAQItemClicked(index, asset, style))
                },
                onLinkClick = processEvent,
            )

            // Dividers go only between items. With three FAQs, lastIndex is 2, so dividers follow
            // items 0 and 1 and none follows the last. An empty list emits no items and no
            // dividers.
            if (index < viewState.faqs.lastIndex) {
                Divider(
                    color = ZbTheme.colors.color(ZbColor.focus30),
                    thickness = 1.dp
                )
            }
        }
    }
}

@Composable
private fun CheckoutFAQTopBar(
    onBackClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier.padding(
                start = 8.dp,
            )
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
            )
        }

        // The title takes all remaining width. On the left, the 8dp start padding plus the 48dp
        // IconButton use 56dp, which the 56dp spacer balances on the right. This keeps the
        // centered title centered on the whole row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = 10.dp,
                ),
            text = stringResource(CheckoutStrings.checkoutFaqTitle),
            style = ZbTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )

        // Matching spacer for title alignment
        Spacer(
            modifier = Modifier.width(56.dp),
        )
    }
}

@SuppressLint("UnusedCrossfadeTargetStateParameter")
@Composable
private fun CheckoutFAQItemView(
    modifier: Modifier = Modifier,
    questionText: String,
    answerText: String,
    footnoteText: String? = null,
    isExpanded: Boolean,
    onLinkClick: (CheckoutFAQEvent) -> Unit,
    onIconClick: (String, ElementStyle) -> Unit,
) {
    // The expanded or collapsed icon is picked purely from isExpanded, so the icon follows the
    // state supplied by the view model.
    val iconResId = if (isExpanded) AppIcons.expanded else AppIcons.collapsed
    val context = LocalContext.current
    // The icon's resource name is reported with the click
    val resourceName = context.resources.getResourceName(iconResId)
    // The painter is resolved from the current isExpanded before the Crossfade, and the Crossfade
    // content ignores its own state parameter, hence the suppression.
    val iconPainter = painterResource(iconResId)

    Column(
        modifier = modifier
    ) {
        // Together with the closing spacer, this gives each item 24dp above and below, so dividers
        // sit clear of the text.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
        )

        // The whole row is the click target. A tap on the question text still reports the icon's
        // resource name with ElementStyle.ICON, and the caller adds the item index.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onIconClick(resourceName, ElementStyle.ICON)
                }
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = 16.dp,
                    ),
                text = questionText,
                style = ZbTheme.typography.titleMedium,
                color = ZbTheme.colors.color(ZbColor.focus90),
            )

            Crossfade(
                targetState = isExpanded,
                label = "CheckoutFAQItemViewCrossfade"
            ) {
                Icon(
                    painter = iconPainter,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = ZbTheme.colors.color(ZbColor.focus90),
                )
            }
        }

        // The answer block animates in and out with isExpanded instead of appearing abruptly.
        AnimatedVisibility(
            visible = isExpanded,
            content = {
                Column {
                    // Link taps ignore the second callback argument and become a LaunchUri event
                    // built from the captured context and the parsed URL. Opening the link is left
                    // to the event handler.
                    MarkdownText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        text = answerText,
                        linkColor = ZbTheme.colors.color(ZbColor.focus90),
                        style = ZbTheme.typography.bodyMedium,
                        onLinkClick = { url, _ ->
                            onLinkClick(LaunchUri(context, Uri.parse(url)))
                        },
                    )

                    // The footnote is optional. When present, it is set 20dp below the answer in
                    // the smaller body style, and no link handler is passed to it.
                    if (footnoteText != null) {
                        MarkdownText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            text = footnoteText,
                            linkColor = ZbTheme.colors.color(ZbColor.focus90),
                            style = ZbTheme.typography.bodySmall,
                        )
                    }
                }
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
        )
    }
}
