package sdk.init

import android.content.Context
import app.device.JailbreakDetector
import app.prefs.SharedPreferencesManager
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetService
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetServiceContract
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UNSDKConfigurationService
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UNSDKConfigurationServiceContract
import sdk.tracking.DefaultTrackingService
import sdk.tracking.TrackingService
import sdk.network.DefaultNetworkService
import sdk.network.NetworkService
import sdk.storage.DefaultStorageService
import sdk.storage.PlaidLinkHandler
import sdk.config.ComponentsConfig
import app.prefs.instance

/**
 * Main facade for the SDK providing centralized access to all services.
 * Implements [SdkConfigProvider] for configuration access.
 */
class SdkFacade private constructor() : SdkConfigProvider {

    companion object {
        /**
         * Built once when the companion is first used. Every service below is constructed then and
         * shared for the life of the process.
         */
        private val instance = SdkFacade()

        fun getInstance(): SdkFacade {
            return instance
        }
    }

    /**
     * Configuration service for SDK settings
     */
    override val configService: UNSDKConfigurationServiceContract = UNSDKConfigurationService()

    val tracking: TrackingService = DefaultTrackingService()

    /**
     * Bottom sheet service for UI presentation
     */
    val bottomSheetService: UNBottomSheetServiceContract = UNBottomSheetService()

    val storage: PlaidLinkHandler = DefaultStorageService()

    val network: NetworkService = DefaultNetworkService()

    /**
     * Initializes the SDK with the provided settings.
     * Does nothing when the device is detected as jailbroken.
     *
     * @param applicationContext Application context for SharedPreferences
     * @param initializationSettings Settings passed to the configuration service
     */
    suspend fun initialize(applicationContext: Context, initializationSettings: ComponentsConfig) {
        // On a jailbroken device this returns before preferences and configuration are set up.
        // Later calls that read them then find them uninitialised.
        if (JailbreakDetector.getInstance().isJailbroken()) return
        // Runs before the configuration service is initialised.
        SharedPreferencesManager.instance.init(applicationContext)
        configService.initialize(initializationSettings)
    }
}
