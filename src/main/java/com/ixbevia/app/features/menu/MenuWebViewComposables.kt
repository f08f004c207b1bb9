/*
 * Supplies a close icon as a stored composable lambda, with a null contentDescription so
 * accessibility services treat it as decorative.
 */
package com.ixbevia.app.features.menu

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.di.DrawableIds

internal object MenuWebViewComposables {
    internal val menuWebViewIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.CLOSE),
            contentDescription = null
        )
    }
}
