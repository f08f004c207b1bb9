/*
 * Supplies the icon, title and optional description resource ids shown by DashboardWebView's
 * loading screen while the page loads.
 */
package app.dashboard.webview

import app.di.IconIds
import app.di.Strings
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetType

/**
 * The resource ids are the same for every [DashboardWidgetType].
 */
data class DashboardWebviewViewState(private val dashboardWidgetType: DashboardWidgetType? = null) {

    val iconResId: Int
        get() = IconIds.webViewLoadingIcon

    val titleResId: Int
        get() = Strings.webViewLoadingTitle

    /**
     * Nullable, and DashboardWebView resolves a description string only when this is non-null.
     */
    val descriptionResId: Int?
        get() = Strings.webViewLoadingDescription
}
