/*
 * Renders the dashboard's document center widget. A stateful entry point reads loading, error and
 * the document list from its view model and hands them to a private stateless overload that draws
 * them. While the list is null the overload draws nothing. An empty list gets a placeholder card,
 * and any other list gets a horizontally scrolling row with one card per document. Each card is
 * built from the view state that dashboardDocumentCardViewState returns, and a tap reports the
 * card's uuid, category, title and file name through onDocumentClick.
 */
package com.ixbevia.app.features.dashboard.widgets.documentCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.RestartWidgets
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import app.zen.ZenDocument
import coil.compose.SubcomposeAsyncImage
import app.di.DrawableIds
import app.di.Strings
import app.design.theme.ZbTheme

/**
 * Wires the widget to its own view model and to the dashboard view model. Taps on the see-all CTA
 * and on documents go straight to the caller, while a retry becomes a DocumentCenterReload event
 * on the widget model.
 */
@Composable
fun DocumentCenterWidget(
    model: DocumentCenterWidgetViewModel = hiltViewModel(),
    onCtaClick: (elementText: String, elementName: String, ElementStyle) -> Unit,
    onDocumentClick: (uuid: String, category: DocumentCategory, title: String, documentGroup: String) -> Unit,
) {
    // With the default lifecycle state, collection happens only while the owner is at least
    // STARTED, so each new state the model publishes in that window triggers recomposition.
    val state by model.state.collectAsStateWithLifecycle()
    val dashboardVm: DashboardViewModel = hiltViewModel()

    // Reload the documents whenever the dashboard asks its widgets to restart
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the effect starts once when the widget enters composition. collect
        // suspends there until the widget leaves composition and the coroutine is cancelled.
        // Dashboard events other than RestartWidgets are ignored.
        dashboardVm.events.collect { event ->
            if (event == RestartWidgets) {
                // A dashboard restart sends DocumentCenterRestart, while the retry action below
                // sends DocumentCenterReload, so the model can handle the two differently.
                model.onEvent(DocumentCenterRestart)
            }
        }
    }

    // The retry callback throws away the element name and style it receives and only forwards a
    // reload event.
    DocumentCenterWidget(
        isLoading = state.loading,
        error = state.error,
        documents = state.documents,
        onCtaClick = onCtaClick,
        onElementClick = { _, _ ->
            model.onEvent(DocumentCenterReload)
        },
        onDocumentClick = onDocumentClick,
    )
}

/**
 * Stateless overload: everything it shows comes from its parameters, and every callback has a
 * no-op default.
 */
@Composable
private fun DocumentCenterWidget(
    isLoading: Boolean = false,
    error: Throwable? = null,
    documents: List<ZenDocument>?,
    onCtaClick: (elementText: String, elementName: String, ElementStyle) -> Unit = { _, _, _ -> },
    onElementClick: (elementName: String, elementStyle: ElementStyle) -> Unit = { _, _ -> },
    onDocumentClick: (uuid: String, category: DocumentCategory, title: String, documentGroup: String) -> Unit = { _, _, _, _ -> }
) {
    // Remembered before the early return, so the scroll position survives recompositions in which
    // loading toggles the row's scrolling.
    val scrollState = rememberScrollState()
    // A null list suppresses the whole widget, title and error included. If documents is null and
    // error is set, nothing appears.
    if (documents == null) return

    // Padding is zero so the card row can reach both edges. The title and CTA get their own 16dp
    // instead. An empty list passes a null CTA label.
    DashboardWidget(
        padding = PaddingValues(0.dp),
        titlePadding = PaddingValues(horizontal = 16.dp),
        ctaPadding = PaddingValues(horizontal = 16.dp),
        title = stringResource(Strings.documentCenterWidgetTitle),
        ctaLabel = if (documents.isEmpty()) null else stringResource(Strings.dashboardWidgetMediumSeeAll),
        ctaTestTag = "dashboard_screen/button_dashboard_documents_widget_cta",
        onCtaClick = onCtaClick,
        loading = isLoading,
        error = error,
        onRetryClick = onElementClick,
        content = {
            if (documents.isEmpty()) {
                // Shows the placeholder card, which follows the same loading flag as the document
                // cards.
                EmptyView(isLoading)
            } else {
                // The padding comes after horizontalScroll, so it lies inside the scrolling
                // content. At either scroll end the outer card sits 16dp from the edge, while
                // mid-scroll cards pass under the edge. Scrolling is switched off while loading.
                Row(
                    modifier = Modifier
                        .horizontalScroll(scrollState, enabled = !isLoading)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cards appear in list order, 8dp apart, and each document is mapped to its
                    // card view state on every recomposition.
                    documents.forEach { document ->
                        DocumentCard(isLoading, document.dashboardDocumentCardViewState(), onDocumentClick)
                    }
                }
            }
        }
    )
}

/**
 * Card for a single document of the document center.
 */
@Composable
private fun DocumentCard(
    isLoading: Boolean = false,
    card: DocumentCardViewState,
    onDocumentClick: (uuid: String, category: DocumentCategory, title: String, documentGroup: String) -> Unit
) = DashboardWidgetCard(
    backgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain),
    onClick = { onDocumentClick(card.uuid, card.category, card.title, card.fileName) },
    contentPadding = PaddingValues(0.dp),
    testTag = "dashboard_screen/card_dashboard_documents_widget",
    loading = isLoading,
    content = {
        Column(
            modifier = Modifier.width(260.dp)
        ) {
            // Dark grey band across the full card width, holding the thumbnail above the text
            // section.
            Box(
                modifier = Modifier
                    .background(ZbTheme.colors.color(ZbColor.zuiBackgroundGreyDark))
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                // 49 + 162 + 49 = 260dp, the card's column width, so the 162×80dp thumbnail is
                // centred horizontally. With no bottom padding, it sits flush against the bottom
                // of the band.
                val modifier = Modifier
                    .padding(start = 49.dp, top = 16.dp, end = 49.dp)
                    .width(162.dp)
                    .height(80.dp)

                // Copying the URL into a local val lets the null check below smart-cast it for
                // SubcomposeAsyncImage.
                val imageUrl = card.thumbnailUrl

                if (imageUrl != null) {
                    // The bundled thumbnail is shown while the image loads and if loading fails.
                    // Crop with TopCenter fills 162×80dp and keeps the top of an image whose
                    // aspect ratio differs.
                    SubcomposeAsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = modifier,
                        loading = { DocumentThumbnail() },
                        error = { DocumentThumbnail() },
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Without a URL, the bundled thumbnail gets the same modifier, so it takes the
                    // same place and size a loaded image would.
                    DocumentThumbnail(modifier)
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // The title is held to one line and ellipsized, so every card keeps the same
                // height whatever the title length.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    text = card.title,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ZbTheme.typography.titleSmall
                )
                // SpaceBetween keeps the status text at the start and pushes the optional bookmark
                // icon to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val lastRead = card.lastRead
                    // There are three outcomes. A business record with no lastRead shows the
                    // unread text in energy30. One with a lastRead value inserts that value into
                    // the last-read string, in focus60. Any other document shows the see-in-portal
                    // text, also in focus60.
                    if (card.isBusinessRecord) {
                        if (lastRead == null) {
                            Text(
                                text = stringResource(Strings.documentCenterNonRead),
                                color = ZbTheme.colors.color(ZbColor.energy30),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                style = ZbTheme.typography.bodyExtraSmall
                            )
                        } else {
                            Text(
                                text = stringResource(Strings.documentCenterLastRead, lastRead),
                                color = ZbTheme.colors.color(ZbColor.focus60),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                style = ZbTheme.typography.bodyExtraSmall
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(Strings.documentCenterSeeInPortal),
                            color = ZbTheme.colors.color(ZbColor.focus60),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            style = ZbTheme.typography.bodyExtraSmall
                        )
                    }

                    // The bookmark icon appears only for bookmarked documents. Otherwise the row
                    // holds just the status text.
                    if (card.isBookmarked) {
                        Icon(
                            painter = painterResource(DrawableIds.shared_ic_bookmark),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = ZbTheme.colors.color(ZbColor.creativityDeviation_20_40)
                        )
                    }
                }
            }
        }
    }
)

/**
 * Placeholder shown when there are no documents to list.
 */
@Composable
private fun EmptyView(isLoading: Boolean = false) {
    // The test tag sits on the outer box, and its 16dp horizontal padding matches the padding of
    // the document row.
    Box(
        modifier = Modifier
            .testTag("dashboard_screen/widget_dashboard_card_empty_document")
            .padding(horizontal = 16.dp)
    ) {
        // The placeholder card's only content is the bundled thumbnail, with no text and no click
        // handler passed.
        DashboardWidgetCard(
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            loading = isLoading,
            content = {
                DocumentThumbnail()
            }
        )
    }
}

/**
 * Draws the bundled document drawable, cropped. Callers that pass no modifier let it take its
 * natural size. The cards pass the 162×80dp thumbnail modifier instead.
 */
@Composable
private fun DocumentThumbnail(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(DrawableIds.document_center_thumbnail),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
