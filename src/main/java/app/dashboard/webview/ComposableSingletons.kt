/*
 * Holds the back button icon as one lambda that is created once and reused by DashboardWebView.
 */
package app.dashboard.webview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.di.DrawableIds

object ComposableSingletons {

    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.backButtonIcon),
            contentDescription = null,
        )
    }

}
