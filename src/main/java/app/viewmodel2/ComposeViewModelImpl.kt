@file:JvmName("ComposeViewModelKt")
@file:JvmMultifileClass

package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import viewmodel.ViewModelCreationExtras

/**
 * Returns the [ViewModel] stored in [viewModelStoreOwner] under [key] (or under its class when no
 * key is given), creating it with [factory], or else with the owner's default factory.
 */
fun <VM : ViewModel> resolveViewModel(
  viewModelStoreOwner: ViewModelStoreOwner,
  modelClass: KClass<VM>,
  key: String?,
  factory: ViewModelProvider.Factory?,
  extras: ViewModelCreationExtras
): VM {
  // An explicit factory takes precedence over the owner's default factory, and the given extras
  // are passed in both cases.
  val provider = if (factory != null) {
    ViewModelProvider.create(
      store = viewModelStoreOwner.viewModelStore,
      factory = factory,
      extras = extras
    )
  } else {
    // Owners without a default factory go through create(owner), which does not receive the extras
    // argument.
    when (viewModelStoreOwner) {
      is HasDefaultViewModelProviderFactory -> ViewModelProvider.create(
        store = viewModelStoreOwner.viewModelStore,
        factory = viewModelStoreOwner.defaultViewModelProviderFactory,
        extras = extras
      )

      else -> ViewModelProvider.create(owner = viewModelStoreOwner)
    }
  }
  // Without a key, the store holds one instance per class. Different keys give separate instances
  // of the same class.
  return if (key != null) provider[key, modelClass] else provider[modelClass]
}

/**
 * Returns an existing [ViewModel] or creates a new one in the given [viewModelStoreOwner].
 * Without an explicit owner, the one from [LocalViewModelStoreOwner] is used.
 */
@Composable
fun <VM : ViewModel> viewModel(
  modelClass: KClass<VM>,
  viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
  key: String? = null,
  factory: ViewModelProvider.Factory? = null,
  extras: ViewModelCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
    // The owner's own extras are the default only when it also supplies a default factory;
    // otherwise Empty is used.
    viewModelStoreOwner.defaultViewModelCreationExtras
  } else {
    ViewModelCreationExtras.Empty
  }
): VM = resolveViewModel(viewModelStoreOwner, modelClass, key, factory, extras)
