@file:JvmName("ComposeViewModelKt")
@file:JvmMultifileClass

package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ViewModelCreationExtras

/**
 * Returns an existing [ViewModel] or creates a new one in the given [viewModelStoreOwner].
 * Without an explicit owner, the one from [LocalViewModelStoreOwner] is used.
 */
@Composable
fun <VM : ViewModel> viewModel(
  modelClass: Class<VM>,
  viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
  key: String? = null,
  factory: ViewModelProvider.Factory? = null,
  extras: ViewModelCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
    // Uses the same extras default as the KClass overload, and modelClass.kotlin routes the call
    // through resolveViewModel, so both overloads share one store entry per class.
    viewModelStoreOwner.defaultViewModelCreationExtras
  } else {
    ViewModelCreationExtras.Empty
  }
): VM = resolveViewModel(viewModelStoreOwner, modelClass.kotlin, key, factory, extras)
