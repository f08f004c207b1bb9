/*
 * Gathers the login screen's string resource ids under fixed names.
 */
package com.ixbevia.feature.login

/** String resources of the login screen. */
object LoginStrings {
    /**
     * Each value is an Int resource id and must be resolved to text, for example with
     * stringResource, before it is shown.
     */
    val TITLE: Int = R.string.login_title
    val SUBTITLE: Int = R.string.login_subtitle
    val BULLET_ONE: Int = R.string.login_bullet_one
    val BULLET_TWO: Int = R.string.login_bullet_two
    val BULLET_THREE: Int = R.string.login_bullet_three
    val BULLET_FOUR: Int = R.string.login_bullet_four
    val START_FORMATION_ACTION: Int = R.string.login_start_formation_action
    val LEGAL_TEXT: Int = R.string.login_legal_text
    val SECONDARY_TITLE: Int = R.string.login_secondary_title
    val FORGOT_PASSWORD_ACTION: Int = R.string.login_forgot_password_action
    val HELP_ACTION: Int = R.string.login_help_action
    val VERSION_TEXT: Int = R.string.login_version_text
    val TERMS_TEXT: Int = R.string.login_terms_text
    val LICENSES_TEXT: Int = R.string.login_licenses_text
}
