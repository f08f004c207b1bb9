/*
 * Navigation commands the view model sends; NavigateBack is its one case.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

sealed interface CheckDepositNavigation {
    data object NavigateBack : CheckDepositNavigation
}
