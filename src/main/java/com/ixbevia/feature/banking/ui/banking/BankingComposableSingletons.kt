package com.ixbevia.feature.banking.ui.banking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.ui.composable.common.loadingScreen
import resources.ExpenseToggleEvent
import resources.IconIds
import resources.LoadingIconIds

// Composable lambdas of the banking screen, created once and shared.
internal object BankingComposableSingletons {
    /**
     * With a null contentDescription, accessibility services treat the icon as decorative and skip
     * it.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconIds.bankingIcon),
            contentDescription = null,
        )
    }

    val loadingIndicator: @Composable () -> Unit = {
        loadingScreen(
            iconId = LoadingIconIds.loading,
            contentDescription = stringResource(ExpenseToggleEvent.loadingDescription),
        )
    }

    /**
     * Same content as loadingIndicator, but with an AnimatedVisibilityScope receiver so it fits
     * slots expecting animated-visibility content.
     */
    val animatedLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        loadingScreen(
            iconId = LoadingIconIds.loading,
            contentDescription = stringResource(ExpenseToggleEvent.loadingDescription),
        )
    }
}
