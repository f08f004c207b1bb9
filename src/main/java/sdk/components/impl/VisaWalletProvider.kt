/*
 * Registers a Visa provider by handing it to the shared add-to-wallet service, the same service
 * push provisioning in ComponentsManager uses.
 */
package sdk.components.impl

import co.ralsanix.un_components.core.services.UNAddToWalletService
import sdk.wallet.VisaProvider
import co.ralsanix.un_components.core.services.setVisaProvider

class VisaWalletProvider : app.sdk2.VisaProviderRegistrar {
    override fun setVisaProvider(provider: VisaProvider) {
        val service = UNAddToWalletService.instance
        provider.let {
            service.setVisaProvider(it)
        }
    }
}
