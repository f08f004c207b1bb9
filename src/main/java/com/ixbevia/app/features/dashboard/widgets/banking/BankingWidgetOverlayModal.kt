/*
 * Shows banking details in a bottom sheet and copies a value to the clipboard when its row is
 * tapped. BankingWidgetOverlayModal collects the view model's state and hands it to
 * BankingWidgetSheet, which shows the sheet only while overlayModalVisible is true.
 * BankingWidgetOverlay then lays out one BankingDataRow per field. A row tap sends
 * BankingDataCopyClicked through processEvent, and a separate collector here handles
 * CopyTextToClipboard effects from the view model. The copied-row highlight comes from
 * lastCopiedDataType in state, so the view model, not the row, decides which row looks copied.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import com.ixbevia.core.ui.design.colors.ZbColor

import resources.R
import app.di.Strings

import app.design.theme.ZbTheme

@Composable
fun BankingWidgetOverlayModal(model: BankingWidgetViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
    // backgrounded screen does not consume state updates.
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val onEvent = model::processEvent
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Resolved here because stringResource is Composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val copiedLabel = stringResource(id = Strings.banking_copied)
    BankingWidgetSheet(state = state, onEvent = onEvent)

    // Keyed on the effects object, so collection starts once, restarts only if a different flow
    // instance is supplied, and is cancelled when this composable leaves composition.
    LaunchedEffect(model.effects) {
        model.effects.collect { effect ->
            when (effect) {
                is CopyTextToClipboard -> {
                    val clip = ClipData.newPlainText("", effect.text)
                    // Both branches set the same clip and differ only in the toast: Android 13
                    // (TIRAMISU) and later show their own copy confirmation, so the toast appears
                    // only on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        clipboardManager.setPrimaryClip(clip.apply {
                            // The IS_SENSITIVE extra asks the system clipboard preview to hide the
                            // copied value instead of displaying it.
                            description.extras = PersistableBundle().apply {
                                putBoolean("android.content.extra.IS_SENSITIVE", true)
                            }
                        })
                    } else {
                        clipboardManager.setPrimaryClip(clip.apply {
                            description.extras = PersistableBundle().apply {
                                putBoolean("android.content.extra.IS_SENSITIVE", true)
                            }
                        })
                        // Uses copiedLabel captured during composition, since the coroutine has no
                        // Composable scope to resolve strings.
                        Toast.makeText(
                            context,
                            copiedLabel,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}

@Composable
private fun BankingWidgetSheet(
    state: BankingWidgetViewState,
    onEvent: (BankingWidgetEvent) -> Unit,
) {
    // Remembered outside the visibility check, so the same sheet state survives the sheet being
    // hidden and shown again.
    val sheetState = rememberDefaultModalSheetState()

    // When the flag is false nothing is composed; the sheet reappears only when the view model
    // sets it back to true.
    if (state.overlayModalVisible) {
        ModalSheetLayout(
            bottomSheetState = sheetState,
            onDismiss = { onEvent(BankingOverlayModalToggled(false)) },
            dismissOnBackPress = true,
            isFullScreen = false,
        ) { _ ->
            Column {
                SheetGrabBar()
                BankingWidgetOverlay(state = state, onEvent = onEvent)
            }
        }
    }

}


@Composable
private fun BankingWidgetOverlay(
    state: BankingWidgetViewState,
    onEvent: (BankingWidgetEvent) -> Unit
) {
    // safeDrawingPadding keeps the rows clear of system bars and display cutouts inside the sheet.
    Column(
        modifier = Modifier
            .testTag("dashboard_screen/view_dashboard_banking_widget_overlay")
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every row receives the same lastCopiedDataType and compares it with its own dataType to
        // decide whether to highlight itself.
        BankingDataRow(
            Strings.banking_account_number,
            null,
            state.accountName,
            BankingWidgetDataType.ACCOUNT_NUMBER,
            lastCopiedDataType = state.lastCopiedDataType,
            onEvent = onEvent,
        )
        BankingDataRow(
            Strings.banking_routing_number,
            null,
            state.routingNumber,
            BankingWidgetDataType.ROUTING_NUMBER,
            lastCopiedDataType = state.lastCopiedDataType,
            onEvent = onEvent
        )
        // Separates the first two rows from the three below them.
        Divider(
            color = ZbTheme.colors.color(ZbColor.focus20),
            modifier = Modifier.fillMaxWidth()
        )
        BankingDataRow(
            Strings.banking_account_name,
            Strings.banking_account_name_subtitle,
            state.accountHolderName,
            BankingWidgetDataType.ACCOUNT_NAME,
            lastCopiedDataType = state.lastCopiedDataType,
            onEvent = onEvent
        )
        BankingDataRow(
            Strings.banking_bank_name,
            null,
            state.accountType,
            BankingWidgetDataType.BANK_NAME,
            lastCopiedDataType = state.lastCopiedDataType,
            onEvent = onEvent
        )
        BankingDataRow(
            Strings.banking_address,
            null,
            state.formattedAddress,
            BankingWidgetDataType.ADDRESS,
            lastCopiedDataType = state.lastCopiedDataType,
            onEvent = onEvent
        )
    }
}

@Composable
private fun BankingDataRow(
    @StringRes titleResId: Int,
    @StringRes subtitleResId: Int? = null,
    data: String,
    dataType: BankingWidgetDataType,
    lastCopiedDataType: BankingWidgetDataType?,
    onEvent: (BankingWidgetEvent) -> Unit,
) {
    // lastCopiedDataType holds a single value, so at most one row is highlighted; null highlights
    // none.
    val isCopied = dataType == lastCopiedDataType
    val title = stringResource(id = titleResId)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // When present, the subtitle is drawn above the title in a lighter colour.
        subtitleResId?.let {
            Text(
                modifier = Modifier.fillMaxWidth(),
                style = ZbTheme.typography.bodySmall,
                text = stringResource(subtitleResId),
                color = ZbTheme.colors.color(ZbColor.focus70),
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = ZbTheme.typography.titleMedium,
            text = title,
            color = ZbTheme.colors.color(ZbColor.focus50),
        )
        // With empty data there is nothing to copy, so no clickable row is shown and a 36dp spacer
        // keeps vertical space in its place.
        if (data.isNotEmpty()) {
            // The icon's full resource name is sent as the analytics asset with the click event.
            val icon = LocalContext.current.resources.getResourceName(R.drawable.ic_copy_icon)
            Row(
                modifier = Modifier
                    .testTag("dashboard_screen/view_dashboard_banking_widget_overlay_copy")
                    .clickable {
                        // The row does not copy anything itself; it only reports the value, its
                        // type and analytics fields, and the clipboard write happens only if a
                        // CopyTextToClipboard effect arrives.
                        onEvent(
                            BankingDataCopyClicked(
                                data = data,
                                dataType = dataType,
                                asset = icon,
                                style = ElementStyle.ICON,
                                dataTitle = title,
                            )
                        )
                    },
            ) {
                // weight with fill = false lets the text take only the width it needs. A long
                // address therefore wraps instead of pushing the copy icon off the row.
                Text(
                    modifier = Modifier.weight(1f, fill = false),
                    style = ZbTheme.typography.bodyMedium,
                    text = data,
                    color = if (isCopied)
                        ZbTheme.colors.color(ZbColor.growth50)
                    else
                        ZbTheme.colors.color(ZbColor.focus90)
                )
                // The tint uses the same isCopied rule as the text, so the value and the icon
                // change colour together.
                Icon(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_copy_icon),
                    contentDescription = "copy",
                    tint = if (isCopied)
                        ZbTheme.colors.color(ZbColor.growth50)
                    else
                        ZbTheme.colors.color(ZbColor.focus90),
                )
            }
        } else {
            Spacer(modifier = Modifier.fillMaxWidth().height(36.dp))
        }
    }
}
