/*
 * Enumerates two variants of the unexpected-error screen, DEFAULT and PLAID_LINK_ERROR.
 */
package com.ixbevia.core.ui.composable.common.errorscreen

enum class UnexpectedErrorScreenType {
    DEFAULT,
    PLAID_LINK_ERROR
}
