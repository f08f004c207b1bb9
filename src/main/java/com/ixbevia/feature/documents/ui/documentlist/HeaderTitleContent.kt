/*
 * Shows the centred title and subtitle used when no documents are captured. The title text is
 * built from the selected filter and the current document category.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme
import com.ixbevia.feature.documents.R
import com.ixbevia.feature.documents.utils.label

@Composable
internal fun renderHeaderTitle(viewState: DocumentListViewState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The filter option's label depends on the current category, and that label fills the
        // argument of the title string resource. The padding of 32dp above and 4dp below sets the
        // title apart from the subtitle.
        Text(
            text = stringResource(
                R.string.document_no_documents_captured_title,
                viewState.selectedFilterOption.label(
                    viewState.currentDocumentCategory
                )
            ),
            modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.titleMedium
        )

        // The subtitle is fixed text with no arguments, drawn in the theme's resolved focus60
        // colour with small body type.
        Text(
            text = stringResource(R.string.document_no_documents_captured_subtitle),
            color = ZbTheme.colors.resolve(ZbColor.focus60),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.bodySmall
        )
    }
}
