/*
 * Lays out MoneyPro content inside a Box padded by the values passed at call time. The state and
 * event callback come from construction and go unchanged to MoneyProContent.
 */
package com.ixbevia.app.features.moneypro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class MoneyProScaffoldContent(
    private val state: MoneyProViewState,
    private val onEvent: (MoneyProViewEvent) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val modifier = Modifier.padding(paddingValues)
        Box(modifier = modifier) {
            MoneyProContent(state, onEvent)
        }
    }
}
