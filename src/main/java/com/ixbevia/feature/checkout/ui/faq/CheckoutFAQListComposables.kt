/*
 * Composable lambdas for the FAQ list screen: an 80 dp loading indicator, a top bar whose back
 * action forwards to the activity's back dispatcher, and an info icon. They are stored as values
 * rather than functions.
 */
package com.ixbevia.feature.checkout.ui.faq

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.composable.common.loadingScreen
import icons.AppIcons

internal object CheckoutFAQListComposables {

  internal val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    loadingScreen(Modifier.size(80.dp))
  }

  internal val backButtonContent: @Composable () -> Unit = {
    val onBackPressedDispatcher =
      requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    val onBack = remember(onBackPressedDispatcher) {
      { onBackPressedDispatcher.onBackPressed() }
    }
    showTopBar(onBack)
  }

  internal val iconContent: @Composable () -> Unit = {
    Icon(painterResource(AppIcons.info), contentDescription = null)
  }
}
