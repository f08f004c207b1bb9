/*
 * Keeps the picker's composable pieces as lambdas held once in an object: the navigation and
 * search icons, the loading content and a preview. Each access returns the same lambda instance.
 * Callers that pass them into composables therefore hand over an unchanging reference instead of
 * building a new lambda on every recomposition.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.design.colors.ZbColor
import app.zen.ZenExpenseCategory
import resources.Drawables
import app.design.theme.ZbTheme as DesignTheme

/**
 * Composable lambdas of the expense category picker, kept as shared instances.
 */
internal object ExpenseCategoryPickerSingletons {
    /**
     * Decorative icon: a null contentDescription keeps it out of accessibility announcements.
     */
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.ic_navigation),
            contentDescription = null
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this serve directly as the content of an
     * AnimatedVisibility block.
     */
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        ShowLoadingView()
    }

    /**
     * The focus40 tint is read from the theme each time the lambda is composed.
     */
    val searchLeadingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.ic_search_leading),
            contentDescription = null,
            tint = DesignTheme.colors.color(ZbColor.focus40)
        )
    }

    val searchTrailingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.ic_search_trailing),
            contentDescription = null,
            tint = DesignTheme.colors.color(ZbColor.focus40)
        )
    }

    /**
     * Uses the secondary constructor, so the business title and hint apply and the two categories
     * are sorted by name. The remembered no-op keeps the event callback the same instance across
     * recompositions.
     */
    private val previewContent: @Composable ColumnScope.() -> Unit = {

        ShowScaffold(
            Modifier.fillMaxWidth(),
            CategoryPickerViewState(
                ExpenseType.business,
                listOf(
                    ZenExpenseCategory(1, "😄", "A Business"),
                    ZenExpenseCategory(1, "😅", "Another Business")
                )
            ),
            remember<(CategoryPickerEvent) -> Unit> { { } }
        )
    }
}
