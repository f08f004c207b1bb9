package co.ralsanix.un_components.common.models.card.addToWallet

/**
 * Pending comes first, so it has ordinal zero. The other cases describe whether the card can be
 * provisioned to a wallet.
 */
enum class UNVisaProvisionStatus {
    Pending,

    /// All pre-requisites are met and the card is eligible for provisioning.
    ReadyToProvision,

    /// Token for consumer selected card is already provisioned to wallet.
    AlreadyProvisioned,

    /// Wallet app is not installed on the device.
    NotInstalled,

    /// Provisioning is not allowed.
    NotAvailable,

    /// Wallet setup is not completed on the device.
    WalletSetupNotCompleted,

    /// A wallet app update is available.
    WalletAppUpdateAvailable,

    /// Token for the consumer-selected card is already provisioned to the wallet and set as default payment instrument.
    AlreadyProvisionedAndSetAsDefault
}
