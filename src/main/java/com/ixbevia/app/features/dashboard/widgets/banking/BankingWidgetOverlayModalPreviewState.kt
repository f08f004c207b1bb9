/*
 * Sets up a banking widget state with the overlay modal visible and its bank account and customer
 * address taken from sample data.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

import com.ixbevia.data.dashboard.impl.service.BankingSampleData

private val defaultState = BankingWidgetViewState(
    overlayModalVisible = true,
    bankAccount = BankingSampleData.getBankAccountItem().toBankAccount(),
    bankCustomerAddress = BankingSampleData.getBankCustomerAddressItem().toBankCustomerAddress(),
)
