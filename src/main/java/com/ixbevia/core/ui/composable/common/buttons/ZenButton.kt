package com.ixbevia.core.ui.composable.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.analytics.model.ElementStyle

/** The app's [PrimaryButton] in the colours the login landing screen gives it; no leading icon is shown, so its colour goes unused. */
@Composable
fun ZenButton(
    modifier: Modifier = Modifier,
    label: String,
    backgroundColor: Color,
    labelColor: Color,
    leadingIconColor: Color,
    onClick: (String, ElementStyle) -> Unit,
) = PrimaryButton(modifier = modifier, text = label, containerColor = backgroundColor, contentColor = labelColor, onClick = onClick)
