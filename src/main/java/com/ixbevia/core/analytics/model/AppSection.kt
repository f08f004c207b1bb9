/*
 * Maps each app section to the lowercase snake_case string held in its value.
 */
package com.ixbevia.core.analytics.model

enum class AppSection(val value: String) {
    ACCOUNT_LOGIN("account_login"),
    APP_MENU("app_menu"),
    BANKING("banking"),
    COMPLIANCE("compliance"),
    DASHBOARD("dashboard"),
    DOCUMENTS("documents"),
    FINANCES("finances"),
    FORMATION("formation"),
    HOME("home"),
    MONEY("money"),
    PRODUCT_SUITE("product_suite");
}
