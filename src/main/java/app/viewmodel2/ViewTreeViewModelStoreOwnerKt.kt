/*
 * Finds the ViewModelStoreOwner set on the view hosting the current composition or its ancestors,
 * or null when none is set.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

@Composable
internal fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
  return LocalView.current.findViewTreeViewModelStoreOwner()
}
