package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.utils.rememberCacheAwareActivityLauncher
import extras.CreationExtras
import factory.rememberViewModelFactory
import app.viewmodel2.LocalViewModelStoreOwner
import viewmodel.viewModel

@Composable
fun NativeDocumentViewerScreen(
  // Resolved from the current ViewModelStoreOwner with its factory and creation extras.
  viewModel: NativeDocumentViewerViewModel = run {
    // Fails at once if no ViewModelStoreOwner is provided, so this screen needs one above it.
    val owner = LocalViewModelStoreOwner.current
      ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = rememberViewModelFactory(owner)
    // Owners without a default factory get empty creation extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
    viewModel(NativeDocumentViewerViewModel::class.java, owner, null, factory, extras)
  },
) {
  val viewStateFlow = viewModel.viewState.collectAsStateWithLifecycle()
  val context = LocalContext.current
  val bannerManager = BannerViewManagerLocal.current
  val launcher = rememberCacheAwareActivityLauncher()

  // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
  // when it leaves.
  LaunchedEffect(Unit) {
    viewModel.effect.collect(
      ErrorCollector(bannerManager, context, launcher, viewModel)
    )
  }

  // Start goes out on entering composition and stop on dispose, so each start is paired with one
  // stop.
  DisposableEffect(key1 = Unit) {
    viewModel.send(StartWatchingSignaler)
    onDispose {
      viewModel.send(StopWatchingSignaler)
    }
  }

  // The overlay is shown only while isLoading is true, with fades on both show and hide.
  AnimatedVisibility(
    visible = viewStateFlow.value.isLoading,
    modifier = Modifier.fillMaxSize(),
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    Information {
      Column {
        Text(
          text = "didLoadDocument",
          style = MaterialTheme.typography.bodySmall
        )
      }
    }
  }
}
