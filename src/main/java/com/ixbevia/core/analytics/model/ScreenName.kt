/*
 * Lists the app's screens as enum constants, each paired with the snake_case string that analytics
 * records for it. The value, not the constant name, is the tracked string. Most values are the
 * name in lower case, but a few differ, and no two entries share a value, so each value leads back
 * to exactly one screen.
 */
package com.ixbevia.core.analytics.model

/**
 * Screens and destinations of the app, with the names used in analytics.
 *
 * @property value The string value used in analytics tracking
 */
enum class ScreenName(val value: String) {
    BANKING_ACCOUNT_DETAILS_OVERLAY("banking_account_details_overlay"),
    CHECK_DEPOSIT("check_deposit"),
    CHECK_DEPOSIT_INSTRUCTIONS_DEPOSIT("check_deposit_instructions_deposit"),
    CHECK_DEPOSIT_INSTRUCTIONS_ENDORSE("check_deposit_instructions_endorse"),
    CHECK_DEPOSIT_PERMISSIONS_DENIED("check_deposit_permissions_denied"),
    CHECK_DEPOSIT_SUBMITTED("check_deposit_submitted"),
    /**
     * The tracked string here has a product_ prefix that the constant name lacks.
     */
    CHECKOUT_CONFIRMATION("product_checkout_confirmation"),
    /**
     * The value adds a _hub suffix that the constant name does not show.
     */
    COMPLIANCE("compliance_hub"),
    COMPLIANCE_EVENT_DETAILS("compliance_event_details"),
    DASHBOARD("dashboard"),
    DOCUMENT_FILE_SHARING("document_file_sharing"),
    DOCUMENT_LIBRARY("document_library"),
    DOCUMENT_VIEWER("document_viewer"),
    EXPENSES_LIST("expenses_list"),
    EXPENSE_CATEGORIZATION("expense_categorization"),
    EXPENSE_DETAIL_EDIT("expense_detail_edit"),
    EXPENSE_EDIT_CATEGORIZATION("expense_edit_categorization"),
    /**
     * The value adds a _hub suffix, like COMPLIANCE.
     */
    FINANCES("finances_hub"),
    FORMATION_COMPLETE("formation_complete"),
    FORMATION_TRACKER("formation_tracker"),
    FORMATION_WEBVIEW("formation_webview"),
    GET_HELP("get_help"),
    HOME_LOADER_ERROR("home_loader_error"),
    MENU_TAB("menu_tab"),
    NO_DOCUMENTS("no_documents"),
    NO_EXPENSE_CATEGORIZATION("no_expense_categorization"),
    PLAID_LINK_ERROR("plaid_link_error"),
    PRODUCT_CHECKOUT("product_checkout"),
    PRODUCT_CHECKOUT_FAQ("product_checkout_faq"),
    PRODUCT_DETAIL("product_detail"),
    PRODUCT_SUITE("product_suite"),
    /**
     * LOGIN and LOGIN_WEBVIEW report landing_v2 strings, so searching analytics for "login" finds
     * neither.
     */
    LOGIN("landing_v2"),
    LOGIN_WEBVIEW("landing_v2_webview"),
    TAB_NAVIGATION("tab_navigation"),
    TEMPLATES_LOCKED("templates_locked"),
    TEMPLATE_FILE_SHARING("template_file_sharing"),
    TEMPLATE_LIBRARY("template_library"),
    TEMPLATE_VIEWER("template_viewer"),
    UPGRADE("upgrade"),
    WHATS_NEW_DETAILS("whats_new_details"),
    WHATS_NEW_OVERVIEW("whats_new_overview"),
}
