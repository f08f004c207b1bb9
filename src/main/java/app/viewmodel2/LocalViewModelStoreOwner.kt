package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A CompositionLocal which specifies the [ViewModelStoreOwner] to be used in the
 * composition hierarchy to create, store or retrieve a [ViewModel]
 */
object LocalViewModelStoreOwner {
  /**
   * The default is null so that current can fall back to the owner from the view tree.
   */
  private val viewModelStoreOwnerLocal = compositionLocalOf<ViewModelStoreOwner?> { null }

  /**
   * Returns the provided [ViewModelStoreOwner], or else the one attached to the current
   * view tree, if any.
   */
  val current: ViewModelStoreOwner?
    @Composable
    get() = viewModelStoreOwnerLocal.current
        ?: findViewTreeViewModelStoreOwner()

  /**
   * Associates a [LocalViewModelStoreOwner] key to a value in a call to
   * [CompositionLocalProvider].
   */
  infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
    // Only non-null owners can be provided, so a provided owner always takes precedence over the
    // view tree.
    return viewModelStoreOwnerLocal.provides(viewModelStoreOwner)
  }
}
