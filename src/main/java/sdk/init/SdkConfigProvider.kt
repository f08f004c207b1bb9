/*
 * Exposes the SDK configuration service; SdkFacade implements it.
 */
package sdk.init

import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UNSDKConfigurationServiceContract

interface SdkConfigProvider {
    val configService: UNSDKConfigurationServiceContract
}
