/*
 * Shows the native document viewer screen: it reads the view model's state, forwards its effects
 * to an ErrorCollector, and fades full-size content in and out with the state's isLoading flag.
 * Signaler watching starts when the composable enters composition and stops when it leaves.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.utils.rememberCacheAwareActivityLauncher

@Composable
fun NativeDocumentViewerScreen(
  // Resolved from the current ViewModelStoreOwner with its factory and creation extras.
  viewModel: NativeDocumentViewerViewModel = hiltViewModel(),
) {
  val viewStateFlow = viewModel.state.collectAsStateWithLifecycle()
  val context = LocalContext.current
  val bannerManager = BannerViewManagerLocal.current
  val launcher = rememberCacheAwareActivityLauncher()

  // Keyed on Unit, so effects are collected once for the composition's lifetime, and the
  // collection is cancelled when it leaves.
  LaunchedEffect(Unit) {
    viewModel.effects.collect(
      ErrorCollector(bannerManager, context, launcher, viewModel)
    )
  }

  // Stop is sent from onDispose, ending watching when the screen leaves composition.
  DisposableEffect(key1 = Unit) {
    viewModel.processEvent(StartWatchingSignaler)
    onDispose {
      viewModel.processEvent(StopWatchingSignaler)
    }
  }

  AnimatedVisibility(
    visible = viewStateFlow.value.isLoading,
    modifier = Modifier.fillMaxSize(),
    enter = fadeIn(),
    exit = fadeOut(),
    content = ComposableSingletons.lambda,
  )
}
