/*
 * Builds the chart's error slot as a lambda: given a Throwable, it lays out a centered column with
 * the error's message and a reload button. The button's click goes back to the screen through
 * onEvent as ReloadChart. The function itself is not composable. Only the returned lambda runs in
 * composition, inside an AnimatedVisibilityScope that the caller supplies.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibilityScope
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
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.ui.design.colors.ZbColor
import app.error.RenderableErrorMessage.Companion.toRenderable
import resources.IconRes
import resources.StringRes
import app.design.theme.ZbTheme

/**
 * Error content of the expense chart: shows the error message and a button
 * that asks for the chart to be reloaded.
 */
internal fun ExpenseListChartErrorContent(
    onEvent: (ExpenseListEvent) -> Unit,
): @Composable AnimatedVisibilityScope.(Throwable) -> Unit = { exception ->
    val error = exception.toRenderable()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp,
                bottom = 6.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text comes from the exception after toRenderable, not from the Throwable's own
        // message, and the 8dp bottom padding keeps it apart from the button.
        Text(
            text = error.message,
            modifier = Modifier
                .padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.bodyMedium,
        )

        // Both click arguments are ignored, so every press sends the same ReloadChart event.
        PrimaryButton(
            leadingIconRes = IconRes.Reload,
            contentColor = ZbTheme.colors.color(ZbColor.peaceDefault),
            text = stringResource(StringRes.core_reload),
            textStyle = ZbTheme.typography.bodyMedium,
            onClick = { _, _ -> onEvent(ReloadChart) },

        )
    }
}
