/*
 * Renders the dashboard's education widget in two layers. A stateful entry point collects the view
 * model's UI state, sends the last-web-page flag once, relays dashboard refresh events, and turns
 * clicks into view-model events. A stateless overload draws a horizontally scrolling row of
 * article cards. It hands its loading and error placeholders to BaseWidget. Every card and
 * placeholder reads one remembered height state that grows to the tallest card measured, so they
 * all line up. Below each card, pills show the category and, for series articles, a series marker.
 */
package com.ixbevia.app.features.dashboard.widgets.education

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixbevia.app.features.dashboard.DashboardRefreshEvent
import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.widgets.BaseWidget
import com.ixbevia.app.features.dashboard.widgets.WidgetCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.cardContentArrangement
import com.ixbevia.data.dashboard.impl.service.DashboardServiceMock
import errors.WidgetErrorView
import image.RemoteImage
import loading.LoadingIndicator
import model.EducationArticleDto
import resources.R
import theme.ZbTheme

/**
 * Top-level, so it is created once, when this file's class is first initialized.
 */
private val previewArticle: EducationArticleDto = DashboardServiceMock.create().educationArticle()

@Composable
fun EducationWidget(
    vm: EducationWidgetViewModel = viewModel(),
    isLastWebPageLoaded: Boolean,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onArticleClick: (uuid: String, url: String, title: String, articleKey: String, index: Int) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest state.
    val uiState by vm.uiState.collectAsStateWithLifecycle()
    // Called without a key, this returns the DashboardViewModel held by the nearest
    // ViewModelStoreOwner, not a new one for each widget.
    val dashboardVm: DashboardViewModel = viewModel()

    // Keyed on Unit, so it runs once each time the widget enters composition; a later change of
    // isLastWebPageLoaded is not sent again.
    LaunchedEffect(Unit) {
        vm.onEvent(EducationEvent.LastWebPageLoaded(isLastWebPageLoaded))
    }

    LaunchedEffect(Unit) {
        // collect suspends for as long as the widget stays composed; leaving composition cancels
        // the effect's coroutine and ends the collection. Only events equal to
        // DashboardRefreshEvent trigger a reload, and all others are ignored.
        dashboardVm.events.collect { event ->
            if (event == DashboardRefreshEvent) {
                vm.onEvent(EducationEvent.Refresh)
            }
        }
    }

    // Arguments are positional: isLoading, isArticleLoading, error, loadingArticleUuid, then the
    // articles. A null article list becomes empty, which also hides the CTA.
    EducationWidget(
        uiState.isLoading,
        uiState.isArticleLoading,
        uiState.error,
        uiState.loadingArticleUuid,
        uiState.articles.orEmpty(),
        onCtaClick,
        { text, style ->
            vm.onEvent(EducationEvent.CheckoutEvent(text, style))
        },
        { uuid, url, title, articleKey, index ->
            vm.onEvent(EducationEvent.EducationEventArticle(uuid))
            // The view model receives the tapped uuid first; the caller then gets all five values
            // unchanged.
            onArticleClick(uuid, url, title, articleKey, index)
        },
    )
}

/**
 * Draws only from its parameters. The defaults let a caller pass just the articles and the
 * callbacks, which gives the idle, error-free content state.
 */
@Composable
private fun EducationWidget(
    isLoading: Boolean = false,
    isArticleLoading: Boolean = false,
    error: Throwable? = null,
    loadingArticleUuid: String? = null,
    articles: List<EducationArticleDto>,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onErrorCtaClick: (String, ElementStyle) -> Unit,
    onArticleClick: (String, String, String, String, Int) -> Unit,
) {
    // Shared by every card and both placeholders, starting at 430.dp. It is remembered without a
    // key, so it survives recomposition but resets when the widget leaves composition.
    val cardHeight = remember { mutableStateOf(430.dp) }
    val scrollState = rememberScrollState()
    val title = stringResource(R.string.education_widget_title)
    // With no articles, the CTA text is null and the string resource is not read at all.
    val ctaText = if (articles.isEmpty()) null else stringResource(R.string.education_widget_cta)

    // Positional arguments: four padding values, the title, the optional CTA text, the CTA test
    // tag and its click handler, then the loading flag and the error.
    BaseWidget(
        PaddingValues(0.dp),
        PaddingValues(horizontal = 16.dp),
        PaddingValues(horizontal = 16.dp),
        PaddingValues(horizontal = 16.dp),
        title,
        ctaText,
        "dashboard_screen/button_dashboard_education_widget_cta",
        onCtaClick,
        isLoading,
        error,
        loadingContent = {
            EducationWidgetLoadingView(cardHeight.value)
        },
        errorContent = {
            EducationWidgetErrorView(it, cardHeight.value, onErrorCtaClick)
        },
    ) {
        // Scroll comes before padding in the chain, so the 16.dp inset sits inside the scrolled
        // content and moves with the cards.
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The index is the article's position in the list passed in and is forwarded to
            // onArticleClick. A card shows its loading state only while isArticleLoading is true
            // and its uuid equals loadingArticleUuid.
            articles.forEachIndexed { index, item ->
                val article = ArticleUiModel(item)
                EducationArticle(
                    article,
                    isArticleLoading && article.uuid == loadingArticleUuid,
                    onArticleClick,
                    cardHeight,
                    index,
                )
            }
        }
    }
}

/**
 * Each card is 315.dp wide; tapping it reports the article's uuid, url, title, articleKey and its
 * index in the row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EducationArticle(
    article: ArticleUiModel,
    isLoading: Boolean,
    onArticleClick: (String, String, String, String, Int) -> Unit,
    cardHeight: MutableState<Dp>,
    index: Int,
) {
    WidgetCard(
        backgroundColor = ZbTheme.colors.colorOf(ZbColor.focusDeviation_00_10),
        onClick = { onArticleClick(article.uuid, article.url, article.title, article.articleKey, index) },
        contentPadding = PaddingValues(0.dp),
        testTag = "dashboard_screen/card_dashboard_education_widget",
        isLoading = isLoading,
        showBorder = false,
        cornerRadius = ZbTheme.dimens.cornerRadius,
        loadingContent = {
            EducationWidgetLoadingView(cardHeight.value)
        },
    ) {
        // Needed to turn the measured pixel height into Dp before comparing it with the shared
        // height.
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .width(315.dp)
                .defaultMinSize(minHeight = cardHeight.value)
                // Grow the shared height to the tallest card so all cards line up.
                .onGloballyPositioned {
                    // Example at density 2.0: a card measured at 920px gives 460.dp, and
                    // max(460.dp, 430.dp) = 460.dp, which raises the minimum height of every card
                    // and placeholder on the next pass. A shorter card leaves the value unchanged,
                    // so it never shrinks.
                    cardHeight.value = max(with(density) { it.size.height.toDp() }, cardHeight.value)
                },
            verticalArrangement = remember { cardContentArrangement() },
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
            ) {
                // Fixed at 204.dp high and cropped to fill. A 32.dp spinner shows while the image
                // loads, and ImageErrorView fills the error slot.
                RemoteImage(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 24.dp, end = 30.dp)
                        .height(204.dp)
                        .align(Alignment.Center),
                    url = article.imageUrl,
                    contentScale = ContentScale.Crop,
                    loading = {
                        LoadingIndicator(Modifier.size(32.dp))
                    },
                    error = {
                        ImageErrorView()
                    },
                    onSuccess = null,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // The title has no line limit, so a long title can make this card taller and so
                // raise the shared height.
                Text(
                    text = article.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = ZbTheme.colors.colorOf(ZbColor.focus90),
                    textAlign = TextAlign.Start,
                    style = ZbTheme.typography.title,
                )
                // Capped at five lines with an ellipsis, so a long description cannot keep growing
                // the card.
                Text(
                    text = article.description,
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = ZbTheme.colors.colorOf(ZbColor.focus90),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = ZbTheme.typography.body,
                )
            }
            // Pills wrap onto a new line when they exceed the card's width less 32.dp of padding,
            // with 4.dp between lines.
            FlowRow(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The category pill is always shown; its background comes from the article's
                // category color.
                SeriesPill(
                    backgroundColor = article.categoryColor(),
                    text = article.category,
                    textColor = ZbTheme.colors.colorOf(ZbColor.focusDeviationBlack),
                )
                // The second pill appears only for series articles and uses inverted focus colors
                // plus an icon.
                if (article.isSeries) {
                    SeriesPill(
                        backgroundColor = ZbTheme.colors.colorOf(ZbColor.focus90),
                        text = stringResource(R.string.education_widget_series),
                        textColor = ZbTheme.colors.colorOf(ZbColor.focus00),
                        showIcon = true,
                    )
                }
            }
        }
    }
}

/**
 * Used for the category pill as well as the series pill; showIcon defaults to false, so only the
 * series pill shows the icon.
 */
@Composable
private fun SeriesPill(
    backgroundColor: Color,
    text: String,
    textColor: Color,
    showIcon: Boolean = false,
) {
    // The background is applied before the padding, so the rounded color fills the padded area and
    // the pill is at least 24.dp tall.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .defaultMinSize(minHeight = 24.dp)
            .background(backgroundColor, RoundedCornerShape(ZbTheme.dimens.cornerRadius))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_series),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = ZbTheme.colors.colorOf(ZbColor.focus00),
                )
            }
            // Kept to a single ellipsized line so a long category cannot wrap inside the pill.
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ZbTheme.typography.caption,
            )
        }
    }
}

/**
 * Serves both the whole-widget loading slot and each card's own loading slot. Its minimum height
 * comes from the shared card height, so a loading card keeps the size of its neighbours.
 */
@Composable
private fun EducationWidgetLoadingView(height: Dp) {
    WidgetCard(
        backgroundColor = ZbTheme.colors.colorOf(ZbColor.focusDeviation_00_10),
        contentPadding = PaddingValues(0.dp),
        showBorder = false,
        cornerRadius = ZbTheme.dimens.cornerRadius,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoadingIndicator(Modifier.size(32.dp))
            Text(
                text = stringResource(R.string.education_widget_loading),
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}

/**
 * Unlike the loading view, this one is held at exactly the shared height by its Box rather than a
 * minimum. Its CTA hands text and style upward, and the stateful layer turns them into a
 * CheckoutEvent.
 */
@Composable
private fun EducationWidgetErrorView(
    error: Throwable,
    height: Dp,
    onCtaClick: (String, ElementStyle) -> Unit,
) {
    WidgetCard(
        backgroundColor = ZbTheme.colors.colorOf(ZbColor.focusDeviation_00_10),
        contentPadding = PaddingValues(8.dp),
        showBorder = false,
        cornerRadius = ZbTheme.dimens.cornerRadius,
    ) {
        Box(modifier = Modifier.height(height)) {
            WidgetErrorView(
                error = error,
                backgroundColor = ZbTheme.colors.colorOf(ZbColor.focusDeviation_00_10),
                icon = {},
                onCtaClick = { text, style ->
                    onCtaClick(text, style)
                },
            )
        }
    }
}

@Composable
private fun ImageErrorView() {
    BoxWithConstraints {
    }
}
