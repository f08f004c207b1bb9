/*
 * Supplies a ViewModel factory for an owner. When the owner offers a default factory, that factory
 * is passed with the current Android context to createViewModelFactory. Otherwise it returns null.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.factory.createViewModelFactory

@Composable
internal fun rememberViewModelFactory(
    owner: ViewModelStoreOwner
): ViewModelProvider.Factory? {
    return if (owner is HasDefaultViewModelProviderFactory) {
        createViewModelFactory(
            context = LocalContext.current,
            defaultFactory = owner.defaultViewModelProviderFactory
        )
    } else {
        null
    }
}
