/*
 * Lists the failure kinds of an add-to-wallet provisioning flow: app id and payload checks, device
 * security (root, hook, Play Integrity), wallet and card eligibility, user cancellation, network
 * and session faults, and TLCM-prefixed token errors.
 */
package co.ralsanix.un_components.common.models.card.addToWallet

/**
 * Adding a constant forces every exhaustive when over this type to handle it.
 */
enum class UNVPErrorType {
    EmptyAppId,
    DeviceAuthenticationFailed,
    DeviceRootDetection,
    HookDetection,
    PlayIntegrityCheckFailed,
    EmptyEncryptedPayload,
    NoWallets,
    InvalidCardId,
    ProvisioningNotAllowed,
    CancelledByUser,
    GoogleWalletCreationFailed,
    UnknownErrorOccured,
    WalletProvisioningInconclusive,
    WalletProvisioningError,
    NetworkFailure,
    SessionExpired,
    InvalidInfo,
    PayloadDecryptionFailed,
    ApiError,
    InvalidNonce,
    SDKLockout,
    NoBrowserFound,
    TLCMFeatureNotSupported,
    TLCMUnsupportedWallet,
    TLCMDetailsNotFoundInPaySdk,
    TLCMTokenStatusExists,
    TLCMInvalidOperationInput,
    TLCMInvalidRequest,
    TLCMUpdateStatusNotAllowed,
    TLCMTokenNotFound,
    VerificationNotAllowed,
    PaymentMethodRemoved,
    SdkInternalError
}
