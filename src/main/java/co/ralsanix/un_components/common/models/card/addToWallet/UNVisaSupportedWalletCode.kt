package co.ralsanix.un_components.common.models.card.addToWallet

/**
 * Cases name push-provisioning wallets and carry no wallet code values.
 */
enum class UNVisaSupportedWalletCode {

    /// To indicate Google Pay push provision wallet code.
    GooglePayPushProvision,

    /// To indicate Samsung Pay push provision wallet code.
    SamsungPayPushProvision,

    /// To indicate VCEH push provision wallet code.
    VCEHPushProvision
}
