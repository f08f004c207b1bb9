/*
 * Renders the full-width MoneyPro top bar. Each icon click, identified by a string, becomes a
 * TopBarIconClicked event sent to the stored onEvent callback.
 */
package com.ixbevia.app.features.moneypro

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class MoneyProTopBarContent(
    private val onEvent: (MoneyProViewEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        val onIconClick: (String) -> Unit = { icon -> onEvent(TopBarIconClicked(icon)) }
        MoneyProTopBar(modifier, onIconClick)
    }
}
