/*
 * Shows a logout confirmation in a modal bottom sheet with a centred title, a confirm button and a
 * cancel button. The sheet state and a coroutine scope tied to this composition are created first.
 * Each button handler uses them to start collapsing the sheet and then at once forwards the
 * button's text and style to the caller. Dismissal of the sheet itself goes through onDismiss,
 * which is handed unchanged to ModalSheetLayout.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.Strings
import app.design.theme.ZbTheme
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import kotlinx.coroutines.launch

@Composable
fun LogoutConfirmationPrompt(
    modifier: Modifier = Modifier,
    onConfirm: (String, ElementStyle) -> Unit,
    onCancel: (String, ElementStyle) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered so the same sheet state survives recomposition; both handlers and
    // ModalSheetLayout must share this one instance for the collapse to affect the visible sheet.
    val modalSheetState = rememberDefaultModalSheetState()
    // Launched collapse animations belong to this composition, so they are cancelled if the prompt
    // leaves the tree before they finish.
    val scope = rememberCoroutineScope()
    // Labels are resolved here and handed to the buttons, which pass a text back in onClick that
    // is forwarded to the callbacks unchanged.
    val confirmText = stringResource(
        Strings.modals_logout_confirm,
    )
    val cancelText = stringResource(
        Strings.modals_logout_cancel,
    )

    // Collapses the sheet in the background and reports the tap right away.
    fun onConfirmLogout(text: String, style: ElementStyle) {
        scope.launch {
            modalSheetState.animateToCollapsed()
        }
        // Runs before the animation completes, so a caller that removes the prompt here can cut
        // the collapse short.
        onConfirm(text, style)
    }

    // Follows the same launch-then-report order as the confirm handler, but calls onCancel.
    fun onCancelLogout(text: String, style: ElementStyle) {
        scope.launch {
            modalSheetState.animateToCollapsed()
        }
        onCancel(text, style)
    }

    // The buttons never call onDismiss; only ModalSheetLayout receives it.
    ModalSheetLayout(
        bottomSheetState = modalSheetState,
        onDismiss = onDismiss,
        content = { paddingValues ->
            Box(
                modifier = modifier
                    .padding(paddingValues)
                    .testTag("logout_modal_prompt"),
            ) {
                Column(
                    modifier = modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 48 dp bottom padding separates the title from the buttons.
                    Text(
                        text = stringResource(Strings.modals_logout_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 48.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                        textAlign = TextAlign.Center,
                        style = ZbTheme.typography.bodySmall,
                    )

                    // Test tags use the container tag as a prefix so UI tests can address each
                    // button.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("logout_modal_prompt/button_logout"),
                        text = confirmText,
                        onClick = { text, style ->
                            onConfirmLogout(text, style)
                        },
                    )

                    SecondaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .testTag("logout_modal_prompt/button_cancel"),
                        text = cancelText,
                        onClick = { text, style ->
                            onCancelLogout(text, style)
                        },
                    )
                }
            }
        },
    )
}
