/*
 * Shows a full-screen list of checkout FAQs that expand to show linked answer text, with a loading
 * spinner and error content layered on top. The public overload obtains the Hilt view model,
 * collects its state with the lifecycle, turns one-off error effects into banners and hands
 * everything to a stateless overload. Every user action, whether back, retry, a title click or a
 * link click, becomes a CheckoutFAQListViewEvent passed to processEvent. The screen never changes
 * an item's expanded flag itself; it only redraws what the state reports.
 */
package com.ixbevia.feature.products.productcheckout.faq

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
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
import com.ixbevia.core.ui.composable.common.LinkifiedText
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.LocalBannerManager
import com.ixbevia.core.ui.composable.common.banner.showBanner
import com.ixbevia.core.ui.design.colors.ZbColor
import errors.ErrorContent
import navigation.BackPressHandler
import resources.R
import theme.ZbTheme

@Composable
fun CheckoutFAQScreen(
    modifier: Modifier = Modifier,
    vm: CheckoutFAQListViewModel = hiltViewModel(),
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // show up once the screen is visible again.
    val viewState by vm.viewState.collectAsStateWithLifecycle()
    val bannerManager = LocalBannerManager.current
    val context = LocalContext.current

    // Keyed on Unit, so the effect flow is collected once for as long as this composable stays in
    // composition, not again on every recomposition.
    LaunchedEffect(Unit) {
        vm.eventFlow.collect { effect ->
            when (effect) {
                is ErrorEffect2 -> bannerManager.showBanner(effect.message, context)
            }
        }
    }

    // The state, padding and a bound reference to the view model's processEvent go to the
    // stateless overload, which can be previewed or tested without a view model.
    CheckoutFAQScreen(modifier, viewState, paddingValues, vm::processEvent)
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun CheckoutFAQScreen(
    modifier: Modifier = Modifier,
    viewState: CheckoutFAQState,
    paddingValues: PaddingValues,
    processEvent: (CheckoutFAQListViewEvent) -> Unit,
) {
    // The system back press and the top-bar arrow both send the same ClosePageEvent, so they
    // always close the page the same way.
    BackPressHandler { dispatchEmptyEvent(processEvent) }

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues = paddingValues),
        topBar = { CheckoutFAQTopBar(onBack = { dispatchEmptyEvent(processEvent) }) },
    ) {

        // The list is composed first, then the loading overlay and the error content, each shown
        // only while its state asks for it.
        CheckoutFAQScreenContent(viewState, processEvent)

        AnimatedVisibility(
            visible = viewState.isLoading,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        // The current error value is passed into ErrorContent as it. Its click callback gives back
        // the pressed text and element style, which are forwarded as a RetryEvent.
        SafeAnimatedVisibility(viewState.error) {
            ErrorContent(
                it,
                onClick = { text, style ->
                    processEvent(
                        RetryEvent(
                            text,
                            style,
                        ),
                    )
                },
            )
        }
    }
}

// Sends the close event, e.g. when back is pressed.
private fun dispatchEmptyEvent(function: (CheckoutFAQListViewEvent) -> Unit) {
    function(ClosePageEvent)
}

@Composable
private fun CheckoutFAQScreenContent(
    viewState: CheckoutFAQState,
    processEvent: (CheckoutFAQListViewEvent) -> Unit,
) {
    // The remembered state keeps the scroll position across recompositions, for example while
    // items expand and collapse.
    val state =
        rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding =
            PaddingValues(
                horizontal = 32.dp,
                vertical = 8.dp,
            ),
    ) {
        buildFAQItems(viewState, processEvent)
    }
}

private fun LazyListScope.buildFAQItems(
    viewState: CheckoutFAQState,
    processEvent: (CheckoutFAQListViewEvent) -> Unit,
) {
    // Items have no keys, so each row is identified by its position. That same index is what
    // FaqFeedbackEvent reports as the clicked FAQ.
    itemsIndexed(items = viewState.items) { index, item ->
        CheckoutFAQItemView(
            title = item.title,
            text = item.text,
            note = item.note,
            expanded = item.expanded,
            onClick = processEvent,
            onIconClickFn = { asset, style ->
                processEvent(
                    FaqFeedbackEvent(
                        index,
                        asset,
                        style,
                    ),
                )
            },
        )

        // Dividers go only between rows. With three items, lastIndex is 2, so dividers follow
        // items 0 and 1. An empty list draws neither rows nor dividers.
        if (index < viewState.items.lastIndex) {
            Divider(
                color = ZbTheme.colors.resolve(ZbColor.focus30),
                thickness = 1.dp,
            )
        }
    }
}

@Composable
private fun CheckoutFAQTopBar(onBack: () -> Unit) {
    // The title takes all remaining width between the back button and a trailing spacer.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = { onBack() },
            modifier = Modifier.padding(start = 8.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_arrow_back),
                contentDescription = "",
            )
        }

        Text(
            modifier =
                Modifier
                    .weight(weight = 1f)
                    .padding(vertical = 10.dp),
            text = stringResource(R.string.products_deeplink_product_screen_header_frequent_questions),
            style = ZbTheme.typography.title,
            textAlign = TextAlign.Center,
        )

        // The spacer is 56dp, the 48dp minimum IconButton size plus its 8dp start padding, so the
        // title stays centred on the whole row rather than on the space after the arrow.
        Spacer(modifier = Modifier.width(56.dp))
    }
}

@SuppressLint("UnusedCrossfadeTargetStateParameter")
@Composable
private fun CheckoutFAQItemView(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    note: String?,
    expanded: Boolean,
    onClick: (CheckoutFAQListViewEvent) -> Unit,
    onIconClickFn: (String, ElementStyle) -> Unit,
) {
    // A chevron pointing up marks an expanded item and one pointing down marks a collapsed one.
    val icon =
        when (expanded) {
            true -> R.drawable.zb_faq_internal_chevron_up
            false -> R.drawable.zb_faq_internal_chevron_down
        }
    val context = LocalContext.current
    // The icon's resource name is reported as the clicked asset.
    val assetName = context.resources.getResourceName(icon)
    // The painter is chosen here from expanded, before the Crossfade, and the Crossfade body draws
    // this painter instead of its own target value.
    val painter = painterResource(id = icon)

    Column(modifier = modifier) {
        // 24dp of space above and below each item, together with the dividers, sets the spacing
        // between FAQs.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(24.dp),
        )

        // A click anywhere on the title row, not just on the icon, reports the chevron's asset
        // name with ElementStyle.ICON. Expansion then follows whatever state comes back.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onIconClickFn(assetName, ElementStyle.ICON) }),
        ) {
            Text(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                text = title,
                style = ZbTheme.typography.title,
                color = ZbTheme.colors.resolve(ZbColor.focus90),
            )

            Crossfade(
                targetState = expanded,
                label = "CheckoutFAQItemViewCrossfade",
            ) { _ ->
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = ZbTheme.colors.resolve(ZbColor.focus90),
                )
            }
        }

        // The answer and note are composed only while the item is expanded, and they animate in
        // and out with it.
        AnimatedVisibility(visible = expanded) {
            Column {
                // A tapped link is parsed into a Uri and sent as ShowErrorEvent together with the
                // current context. The callback's second argument is ignored.
                LinkifiedText(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text,
                    ZbTheme.colors.resolve(ZbColor.focus90),
                    ZbTheme.typography.body,
                ) { url, _ ->
                    onClick(ShowErrorEvent(context, Uri.parse(url)))
                }

                // The note is optional. When present it uses the footnote style, and no link
                // callback is passed for it.
                if (note != null) {
                    LinkifiedText(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        note,
                        ZbTheme.colors.resolve(ZbColor.focus90),
                        ZbTheme.typography.footnote,
                    )
                }
            }
        }

        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(24.dp),
        )
    }
}
