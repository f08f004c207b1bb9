/*
 * Hands the current WindowSizeClass to Compose code through a composition local that must be
 * provided higher in the tree; previews skip the local and get a fixed size.
 */
package app.windowsize2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.windowsize.WindowSizeClass

internal object WindowSizeClassProvider {

    /**
     * The default throws, so reading without a provider fails at once instead of using a guessed
     * size.
     */
    private val localWindowSizeClass = compositionLocalOf { defaultWindowSizeClass() }

    @Composable
    @ReadOnlyComposable
    internal fun getCurrent(): WindowSizeClass =
        if (LocalInspectionMode.current) {
            // Previews get a fixed 400 x 800 size
            WindowSizeClass.create(
                DpSize(400.dp, 800.dp),
            )
        } else {
            localWindowSizeClass.current
        }

    /**
     * Use the result with CompositionLocalProvider around content that calls getCurrent.
     */
    internal fun provide(
        windowSizeClass: WindowSizeClass,
    ): ProvidedValue<WindowSizeClass> =
        localWindowSizeClass.provides(windowSizeClass)

    private fun defaultWindowSizeClass(): WindowSizeClass =
        throw IllegalStateException("LocalWindowSizeClassProvider not set")
}
