/*
 * Provides composable lambdas for previewing the document center widget. Both widget preview
 * lambdas render the same document thumbnail, and the click variant never calls the callback it
 * receives. The empty-state lambda stacks an image over two centered texts. A private lambda
 * stacks four DocumentList variants in one column. The private no-op functions exist only so their
 * references match DocumentList's callback parameter types.
 */
package com.ixbevia.app.features.dashboard.widgets.documentCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableIds
import app.di.Strings
import theme.AppTheme
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.data.documents.impl.service.StubDocumentService

internal object DocumentCenterPreviews {

    /**
     * Takes no arguments and only renders the thumbnail, so it has no click behaviour.
     */
    val widgetPreviewLambda: @Composable () -> Unit = {
        renderDocumentThumbnail()
    }

    /**
     * The received click callback is never invoked, so a preview click triggers nothing.
     */
    val widgetClickPreviewLambda: @Composable (() -> Unit) -> Unit = {
        renderDocumentThumbnail()
    }

    /**
     * Empty state: an image above a centered title and information text.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(DrawableIds.emptyFolder),
                contentDescription = null,
            )

            // The 32dp top padding separates the title from the image and the 4dp bottom padding
            // sets the gap to the information text; fillMaxWidth is what lets TextAlign.Center
            // center the text across the whole column.
            Text(
                stringResource(Strings.emptySubtitle),
                modifier = Modifier
                    .padding(
                        top = 32.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center
            )
            // Full width is needed here too, or the centered alignment would only apply within the
            // text's own width.
            Text(
                stringResource(Strings.emptyInformation),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Document list with sample documents, empty, error and loading states.
     */
    private val documentListLambda: @Composable (BoxScope.() -> Unit) = {
        Column(
         verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only this variant gets sample documents and callbacks, so it is the one that shows
            // populated rows with clickable elements.
            DocumentList(
                documents = StubDocumentService.getSampleDocuments(),
                onCtaClick = ::noOpStyledCallback,
                onElementClick = ::noOpStyleCallback,
                onDocumentClick = ::noOpDocumentCallback
            )
            // Empty list with no error or loading flag shows the plain empty variant.
            DocumentList(documents = emptyList())
            // Pairs an empty list with an error to preview the failure variant.
            DocumentList(documents = emptyList(), error = RuntimeException("Sample error"))
            // Pairs an empty list with the loading flag to preview the in-progress variant.
            DocumentList(documents = emptyList(), loading = true)
        }
    }

    // Dummy Callbacks

    private fun noOpStyledCallback(@Suppress("unused") elementId: String, @Suppress("unused") componentId: String, @Suppress("unused") style: ElementStyle) {
        // No-op for preview
    }

    /**
     * Matches the two-argument element click signature.
     */
    private fun noOpStyleCallback(@Suppress("unused") elementId: String, @Suppress("unused") style: ElementStyle) {
        // No-op for preview
    }

    /**
     * Matches the four-argument document click signature.
     */
    private fun noOpDocumentCallback(@Suppress("unused") title: String, @Suppress("unused") category: DocumentCategory, @Suppress("unused") elementId: String, @Suppress("unused") componentId: String) {
        // No-op for preview
    }
}
