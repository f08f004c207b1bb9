package com.ixbevia.core.ui.composable.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toggle2.MediumButton
import com.ixbevia.core.analytics.model.ElementStyle

/** A borderless text button ([MediumButton] under the name the product checkout uses). */
@Composable
fun ZbTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (String, ElementStyle) -> Unit,
) {
    MediumButton(modifier = modifier, text = text, onClick = onClick)
}
