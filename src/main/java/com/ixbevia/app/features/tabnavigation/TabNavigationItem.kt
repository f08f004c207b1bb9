/*
 * Defines the fixed set of tabs, each tying a TabNavigationRoute to its label string, icons and
 * test tag. Because the class is sealed with one data object per tab, a when over it is
 * exhaustive, and the objects act as stable keys in the maps of TabNavigationViewState.
 */
package com.ixbevia.app.features.tabnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.di.DrawableIds
import app.di.Strings

/**
 * Every item below passes the same drawable for resourceId and selectedResourceId, so a tab's icon
 * does not change when it is selected; testTag strings follow the form tab_navigation/button_name.
 */
sealed class TabNavigationItem(
    val rootRoute: TabNavigationRoute,
    @StringRes val labelId: Int,
    @DrawableRes val resourceId: Int,
    @DrawableRes val selectedResourceId: Int,
    val testTag: String,
) {
    data object Dashboard : TabNavigationItem(
        TabNavigationRoute.Dashboard,
        Strings.dashboardTabLabel,
        DrawableIds.dashboardTabIcon,
        DrawableIds.dashboardTabIcon,
        "tab_navigation/button_dashboard"
    )

    data object Finances : TabNavigationItem(
        TabNavigationRoute.Finances,
        Strings.financesTabLabel,
        DrawableIds.financesTabIcon,
        DrawableIds.financesTabIcon,
        "tab_navigation/button_finances"
    )

    data object Compliance : TabNavigationItem(
        TabNavigationRoute.Compliance,
        Strings.complianceTabLabel,
        DrawableIds.complianceTabIcon,
        DrawableIds.complianceTabIcon,
        "tab_navigation/button_compliance"
    )

    data object Documents : TabNavigationItem(
        TabNavigationRoute.Documents,
        Strings.documentsTabLabel,
        DrawableIds.documentsTabIcon,
        DrawableIds.documentsTabIcon,
        "tab_navigation/button_documents"
    )

    data object Menu : TabNavigationItem(
        TabNavigationRoute.Menu,
        Strings.menuTabLabel,
        DrawableIds.menuTabIcon,
        DrawableIds.menuTabIcon,
        "tab_navigation/button_menu"
    )
}
