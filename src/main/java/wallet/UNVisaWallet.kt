/*
 * Immutable value describing a wallet by code, name and provisioning status.
 */
package wallet

import co.ralsanix.un_components.common.models.card.addToWallet.UNVisaProvisionStatus
import co.ralsanix.un_components.common.models.card.addToWallet.UNVisaSupportedWalletCode

/**
 * Equality compares all four properties, and reason is the only nullable one.
 */
data class UNVisaWallet(
    val code: UNVisaSupportedWalletCode,
    val name: String,
    val reason: String?,
    val status: UNVisaProvisionStatus
)
