/*
 * Holds shared composable lambdas for the compliance widget: a public header row and two private
 * preview blocks. The previews call showComplianceContent with different argument combinations, so
 * the loading, populated, empty and error renderings appear stacked in a Column spaced 8 dp apart.
 * The header takes no parameters and reads its icon, text and color from resources and the theme.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.compliance.impl.service.StubComplianceService
import com.ixbevia.data.localization.LocalizationError
import app.di.DrawableIds
import app.di.Strings
import app.design.theme.ZbTheme
import a9.ComplianceEventUiState

object ComplianceWidgetSingletons {

    // Header row: icon followed by the widget title.
    val complianceHeader: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // title text beside it.
            Image(painter = painterResource(DrawableIds.complianceIcon), contentDescription = null)
            // The color is resolved through ZbTheme.colors, so it follows the active theme rather
            // than a fixed value.
            Text(
                text = stringResource(Strings.complianceTitle),
                color = ZbTheme.colors.resolve(ZbColor.focus90),
                style = ZbTheme.typography.subtitle,
            )
        }
    }

    // Preview of the loading, populated and empty states.
    private val contentStatesPreview: @Composable f_2.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the isLoading flag sets this case apart, since the event list is empty.
            showComplianceContent(isLoading = true, events = emptyList())
            // Each stub preview record is wrapped in ComplianceEventUiState, and isExpanded is set
            // to true.
            showComplianceContent(
                events = StubComplianceService.previewData().map { ComplianceEventUiState(it) },
                isExpanded = true,
            )
            // With no loading flag, no error and no events, this call gives the empty case.
            showComplianceContent(events = emptyList())
        }
    }

    // Preview of the generic and localization error states.
    private val errorStatesPreview: @Composable f_2.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A bare Throwable covers the generic error path, as opposed to the
            // localization-specific subtype below.
            showComplianceContent(error = Throwable(), events = emptyList())
            // The localization error subtype is passed on its own, so its case is previewed apart
            // from the generic one.
            showComplianceContent(
                error = LocalizationError.ComplianceLocalizationError(),
                events = emptyList(),
            )
        }
    }
}
