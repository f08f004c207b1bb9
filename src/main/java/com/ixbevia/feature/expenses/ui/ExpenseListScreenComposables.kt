/*
 * Holds shared composable slot lambdas for the expense list screen: loading, empty, placeholder,
 * banner, icon and prompt content. Most take an AnimatedVisibilityScope receiver so a caller can
 * place them inside animated visibility blocks. The icon slot takes no receiver, and two slots
 * take an f_2 receiver instead.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.composable.common.LoadingIndicator
import app.ui.loading.LoadingSpinner
import resources.IconRes
import resources.StringRes
import app.design.theme.ZbTheme

internal object ExpenseListScreenComposables {
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator(
            modifier = Modifier.size(80.dp),
        )
    }

    /**
     * contentDescription is null, so accessibility services treat the error icon as decorative and
     * do not announce it.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.Error),
            contentDescription = null,
        )
    }

    /**
     * Fills the width with 36dp above and below, so the empty-state message sits centered in a
     * band of fixed spacing.
     */
    val emptyTextContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.ExpenseListEmptyState),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 36.dp,
                    bottom = 36.dp,
                ),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.bodyMedium,
        )
    }

    /**
     * Renders the same banner as previewContent, but with an AnimatedVisibilityScope receiver
     * instead of f_2.
     */
    val visibleContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        NoLinkedBanner()
    }

    val placeholderContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingSpinner(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .size(72.dp),
        )
    }

    /**
     * The prompt's click handler does nothing and its text is fixed, so this slot always shows the
     * same static prompt.
     */
    val pendingPromptContent: @Composable f_2.() -> Unit = {
        showReviewExpensesPrompt(
            onViewExpensesClick = {},
            textOverride = "Pending Expenses prompt",
        )
    }

    val previewContent: @Composable f_2.() -> Unit = {
        NoLinkedBanner()
    }
}
