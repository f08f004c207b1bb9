/*
 * Three composable lambdas kept as fields of one object. Each is built once, not on every
 * recomposition. Both loading lambdas render the same LoadingScreen.
 */
package com.ixbevia.feature.banking.ui.banking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixbevia.core.ui.composable.common.LoadingScreen
import resources.IconResources

// Composable lambdas of the banking screen, created once and shared.
internal object BankingComposableSingletons {
    /**
     * The null contentDescription makes accessibility services treat the icon as decorative.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.bankingIcon),
            contentDescription = null,
        )
    }

    val loadingIndicator: @Composable () -> Unit = {
        LoadingScreen()
    }

    /**
     * The AnimatedVisibilityScope receiver lets this fit animated content slots, though the scope
     * itself goes unused.
     */
    val animatedLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingScreen()
    }
}
