package com.ixbevia.app.features.menu

import P1.n0_2
import P1.z_2
import W9.o_2
import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.m1_2
import com.ixbevia.app.features.whatsnew.CloseType
import com.ixbevia.app.features.whatsnew.WhatsNewScreen
import app.path.BasePath

internal class MenuWhatsNewContent(
    private val viewState: m1_2<MenuViewState>,
    private val basePath: BasePath,
    private val padding: T_2,
    private val navController: n0_2,
) : o_2 {
    private fun popBackStack(navController: n0_2) = navController.O()

    @Suppress("UNCHECKED_CAST")
    fun showWhatsNew(
        scope: b_2,
        entry: z_2,
        composer: i_2,
        changed: Int,
    ) {
        if (k_2.M()) {
            k_2.U(
                -1988689680,
                changed,
                -1,
                "com.ixbevia.app.features.menu.MenuScreen.<anonymous>.<anonymous>.<anonymous> (MenuScreen.kt:248)",
            )
        }
        // When whatsNewData is null, nothing is shown and no lambda is stored. Only the paired k_2
        // calls run.
        viewState.value.whatsNewData?.let { response ->
            // The callback is remembered until the nav controller changes.
            composer.Z(5004770)
            val navControllerChanged = composer.H(navController)
            var onDone = composer.F()
            // The lambda is rebuilt only for a different nav controller or an empty slot,
            // otherwise the stored one is reused.
            if (navControllerChanged || onDone === i_2.a.a()) {
                onDone = { popBackStack(navController) }
                composer.v(onDone)
            }
            composer.T()
            // The unchecked cast of onDone relies on the slot holding the lambda stored just
            // above.
            WhatsNewScreen(
                basePath = basePath,
                response = response,
                closeType = CloseType.BACK,
                padding = padding,
                null,
                onDone = onDone as () -> Unit,
                composer,
                i = BasePath.ROOT_DEPTH or 0x180,
                16,
            )
        }
        if (k_2.M()) {
            k_2.T()
        }
    }

    /**
     * p4 must be a Number, and its Int value is passed on as changed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        showWhatsNew(p1 as b_2, p2 as z_2, p3 as i_2, (p4 as Number).toInt())
        return Unit
    }
}
