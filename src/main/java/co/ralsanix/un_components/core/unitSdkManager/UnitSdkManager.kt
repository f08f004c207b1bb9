/*
 * Holds process-wide Unit SDK state in a companion object that wraps one shared UnitSdkService
 * instance. init builds initialization settings (environment, web versioning strategy) and UI
 * settings (theme, language, fonts), then starts the service's initialization on a background
 * coroutine without waiting for it. The read-only properties pull the current value from the
 * service's configuration on every access, so they can be read before init has finished. A visa
 * provider is registered separately and kept for later reads.
 */
package co.ralsanix.un_components.core.unitSdkManager

import co.ralsanix.un_components.common.models.UNEnvironment
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.InitializationSettingsBuilder
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UiSettingsBuilder
import configuration.FontSet
import configuration.WebVersioningStrategy
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import services.UnitSdkService
import settings.SecuritySettings
import settings.VisaProvider
import java.util.UUID

/**
 * A manager class responsible for initializing and configuring the Unit SDK.
 * It exposes the SDK's configuration and runs its initialization on a coroutine scope.
 */
class UnitSdkManager {

    companion object {
        /**
         * Stays null until registerVisaProvider is called, and only code inside this companion can
         * assign it.
         */
        var visaProvider: VisaProvider? = null
            private set
        /**
         * Runs on the Default dispatcher and is not bound to any caller's lifecycle, so launched
         * initialization keeps running after init returns.
         */
        private val scope = CoroutineScope(Dispatchers.Default + CoroutineName("UnitSdkManager"))
        /**
         * Fetched once, when the companion is first touched, and shared by every member below.
         */
        private val sdkService = UnitSdkService.getInstance()
        private val sdkConfiguration = sdkService.configuration
        /**
         * These getters read .value each time instead of caching it, so they reflect later
         * configuration changes.
         */
        val environment get() = sdkConfiguration.environment.value
        val fonts get() = sdkConfiguration.fonts.value
        val theme get() = sdkConfiguration.theme.value
        val language get() = sdkConfiguration.language.value
        val webVersioningStrategy get() = sdkConfiguration.webVersioningStrategy.value
        /**
         * Generated once per class load, so every read in the same process returns the same UUID.
         */
        val sessionId = UUID.randomUUID()

        /**
         * Builds the initialization and UI settings and initializes the SDK service asynchronously.
         */
        fun init(
            env: UNEnvironment,
            theme: String?,
            language: String?,
            fonts: Map<String, Array<FontSet>>?,
            webVersioningStrategy: WebVersioningStrategy,
            securitySettings: SecuritySettings
        ) {
             // This outer try only covers building the settings: if a builder throws, the error is
             // printed and nothing is launched.
             try {
                 // Create initialization settings
                 val initializationSettings = InitializationSettingsBuilder()
                     .environment(env)
                     .webVersioningStrategy(webVersioningStrategy)

                 // Create UI settings
                 val uiSettings = UiSettingsBuilder()
                     .theme(theme)
                     .language(language)
                     .fonts(fonts)

                 // Initialize the SDK service with the provided settings
                 scope.launch {
                     // The outer try cannot catch this call's errors, because the coroutine runs
                     // later on another thread, so failures are caught and printed here.
                     try {
                         sdkService.initialize(
                             initializationSettings,
                             uiSettings,
                             securitySettings
                         )
                     } catch (e: Exception) {
                         println(e)
                     }
                 }
            } catch (e: Exception) {
                println(e)
            }
        }

        /**
         * Replaces any earlier provider, so the last registration wins.
         */
        fun registerVisaProvider(visaProvider: VisaProvider) {
            this.visaProvider = visaProvider
        }
    }
}
