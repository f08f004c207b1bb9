/*
 * Keeps two composable wrappers as shared lambda values, one setting the text style and one the
 * content color for a block.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal object MarkdownTextSingletons {
    /**
     * ProvideTextStyle merges backStyle over the inherited style, so any fields left unset keep
     * their inherited values.
     */
    val gBackStyle: @Composable (TextStyle, @Composable () -> Unit) -> Unit = { backStyle, content ->
        ProvideTextStyle(backStyle, content)
    }

    val gColor: @Composable (Color, @Composable () -> Unit) -> Unit = { color, content ->
        CompositionLocalProvider(LocalContentColor provides color) {
            content()
        }
    }
}
