package sdk.wallet

import wallet.ApiResult
import wallet.UNVisaWallet

/** The host's Visa push-provisioning provider, registered through the SDK's services. */
interface VisaProvider {
    fun launchInitialize(completion: (ApiResult<String>) -> Unit)

    fun launchGetWallets(encryptedPayload: String, completion: (ApiResult<List<UNVisaWallet>>) -> Unit)

    fun launchStartCardProvisioning(walletType: String, walletName: String, completion: (ApiResult<Any>) -> Unit)
}
