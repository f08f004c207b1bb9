package com.ixbevia.core.plaid

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import com.pelleza.link.configuration.LinkTokenConfiguration

/**
 * Object that provides a CompositionLocal for launching Plaid Link.
 *
 * Holds a [CompositionLocal] containing an [ActivityResultLauncher] that launches a Plaid Link UI.
 * Unless otherwise overridden using [provides], all usages of [current] will
 * throw an [IllegalStateException] since no default launcher is available.
 */
object LocalPlaidLauncher {
    /**
     * The default runs only when current is read with no provider above it. The nullable type lets
     * a provider pass null on purpose, so readers get no launcher instead of a failure. Readers
     * recompose when the provided value changes.
     */
    private val localPlaidLauncher = compositionLocalOf<ActivityResultLauncher<LinkTokenConfiguration>?> {
        error("LocalPlaidLauncher not set")
    }

    /**
     * Returns the current [ActivityResultLauncher] for launching Plaid Link.
     *
     * Must be used within a composable that has a [provides] value in its [CompositionLocalProvider].
     */
    val current: ActivityResultLauncher<LinkTokenConfiguration>?
        @Composable
        get() = localPlaidLauncher.current

    /** Provides the given [ActivityResultLauncher] through CompositionLocal for the composition. */
    infix fun provides(plaidLink: ActivityResultLauncher<LinkTokenConfiguration>?): ProvidedValue<ActivityResultLauncher<LinkTokenConfiguration>?> =
        localPlaidLauncher.provides(plaidLink)
}
