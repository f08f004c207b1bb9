package com.ixbevia.app.features.menu

import P1.n0_2
import P1.z_2
import W9.o_2
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import backpress.BackPressHandler
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import app.path.BasePath

/** Content of the menu's web view destination; shows the page named by the "url" argument. */
internal class MenuWebViewContent(
    private val navController: n0_2,
    private val padding: T_2,
    private val basePath: BasePath,
    private val model: MenuViewModel,
    private val dispatcher: OnBackPressedDispatcher,
) : o_2 {
    private fun popBackStack(navController: n0_2) {
        navController.O()
    }

    private fun onBackPressed(dispatcher: OnBackPressedDispatcher) {
        dispatcher.l()
    }

    @Suppress("UNCHECKED_CAST")
    fun showWebView(
        scope: b_2,
        entry: z_2,
        composer: i_2,
        changed: Int,
    ) {
        // The k_2.U call here and the k_2.T call at the end both sit under a k_2.M() check, so the
        // two must change together.
        if (k_2.M()) {
            k_2.U(
                2042580591,
                changed,
                -1,
                "com.ixbevia.app.features.menu.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:227)",
            )
        }

        // The callback is remembered until the nav controller changes.
        composer.Z(5004770)
        val navControllerChanged = composer.H(navController)
        var onNavigateBack = composer.F()
        // The stored lambda is reused unless H reports a different nav controller or the slot
        // still holds the i_2.a.a() sentinel.
        if (navControllerChanged || onNavigateBack === i_2.a.a()) {
            onNavigateBack = { popBackStack(navController) }
            composer.v(onNavigateBack)
        }
        composer.T()
        BackPressHandler(false, onNavigateBack as () -> Unit, composer, 0, 1)

        // If the entry has no bundle or no "url" key, url becomes an empty string, never null.
        val urlEncoded = entry.b()?.getString("url")
        val url = if (urlEncoded != null) {
            decodeBase64Utf8(urlEncoded)
        } else {
            null
        }.orEmpty()

        // The callback is remembered until the dispatcher changes.
        composer.Z(5004770)
        val dispatcherChanged = composer.H(dispatcher)
        var onBack = composer.F()
        // The dispatcher is keyed the same way, so a different dispatcher gets a freshly built
        // lambda.
        if (dispatcherChanged || onBack === i_2.a.a()) {
            onBack = { onBackPressed(dispatcher) }
            composer.v(onBack)
        }
        composer.T()
        MenuWebViewScreen(
            padding = padding,
            urlPath = url,
            basePath = basePath,
            model = model,
            onBackPressed = onBack as () -> Unit,
            composer,
            i = BasePath.ROOT_DEPTH shl 6,
            0,
        )

        if (k_2.M()) {
            k_2.T()
        }
    }

    /**
     * Arguments of any other type throw ClassCastException. p4 may be any Number and is narrowed
     * to Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        showWebView(p1 as b_2, p2 as z_2, p3 as i_2, (p4 as Number).toInt())
        return Unit
    }
}
