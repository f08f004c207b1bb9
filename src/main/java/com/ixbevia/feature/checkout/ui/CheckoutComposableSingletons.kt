package com.ixbevia.feature.checkout.ui

import androidx.compose.foundation.layout.t
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.AppIcons
import com.ixbevia.core.ui.composable.common.loadingScreen

/**
 * Each lambda is a single shared instance held by this object. The icon has a null
 * contentDescription, so accessibility services treat it as decorative.
 */
internal object CheckoutComposableSingletons {
    /**
     * A loading indicator displayed when the checkout screen is in a loading state.
     */
    val loadingIndicatorLambda: @Composable () -> Unit = {
        loadingScreen(Modifier.t(80.dp))
    }

    /**
     * The icon displayed in the checkout screen.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppIcons.checkoutIcon),
            contentDescription = null
        )
    }
}
