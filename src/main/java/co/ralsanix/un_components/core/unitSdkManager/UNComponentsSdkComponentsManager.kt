/*
 * Provides one shared SDK manager that exposes component, data-cleanup and wallet-provider
 * implementations, and passes token, security-settings and initialization requests to the facade's
 * configuration service. Every write is launched on a private scope that runs one task at a time.
 * Setters therefore return before the value changes, and a read just after a write can still
 * return the old value. Callers can collect customerTokenFlow to see each update.
 */
package co.ralsanix.un_components.core.unitSdkManager

import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.UNSDKConfigurationServiceContract
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.sdk2.SdkSettings
import sdkapi.UserDataCleaner
import app.sdk2.VisaProviderRegistrar
import app.sdk2.ComponentFactory
import sdkimpl.UserDataCleanerImpl
import sdk.components.impl.VisaWalletProvider
import sdk.init.AppContextHolder
import sdk.init.SdkFacade
import sdkmanager.SdkManager
import sdksettings.ComponentsConfig
import sdksettings.SecuritySettings
import sdk.components.impl.ComponentsManager
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.initializationSettings
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.securitySettings
import sdk.init.appContext

class UNComponentsSdkComponentsManager private constructor() : SdkManager {

    companion object {

        private val _instance: UNComponentsSdkComponentsManager = UNComponentsSdkComponentsManager()
        val instance: UNComponentsSdkComponentsManager
            get() = _instance
    }

    /**
     * SupervisorJob stops one failed launch from cancelling the scope and later work, and
     * limitedParallelism(1) makes the queued writes run one at a time.
     */
    private val scope: CoroutineScope = CoroutineScope(context = SupervisorJob() + Dispatchers.Default.limitedParallelism(1) + CoroutineName("UnitSdkManager"))
    private val initializer = SdkFacade.getInstance()
    /**
     * The facade and its config service are fetched once, when the singleton is built.
     */
    private val configService: UNSDKConfigurationServiceContract = initializer.configService
    private val uiImpl = ComponentsManager()
    private val authImpl = UserDataCleanerImpl()
    private val servicesImpl = VisaWalletProvider()
    /**
     * These are public interface views of the three private implementations above.
     */
    override val ui: SdkSettings = uiImpl
    override val authentication: UserDataCleaner = authImpl
    override val services: VisaProviderRegistrar = servicesImpl
    private var customerTokenState: MutableStateFlow<String?> = MutableStateFlow(null)

    val customerTokenFlow: StateFlow<String?> = customerTokenState.asStateFlow()

    // The new token is published asynchronously on the manager's scope.
    override var customerToken: String?
        get() = customerTokenState.value
        set(value) {
            scope.launch {
                customerTokenState.value = value
            }
        }

    override val initializationSettings: ComponentsConfig? get() = configService.initializationSettings.value

    /**
     * Reads come straight from the config service, but the setter is queued on scope.
     */
    override var securitySettings: SecuritySettings
        get() = configService.securitySettings.value
        set(value) {
            scope.launch {
                configService.setSecuritySettings(value)
            }
        }

    /**
     * This returns at once, and the facade initialization runs later on scope with the context
     * from AppContextHolder.
     */
    override fun initialize(initializationSettings: ComponentsConfig) {
        try {
            scope.launch {
                initializer.initialize(AppContextHolder.appContext, initializationSettings)
            }
        } catch (e: Exception) {
            println(e)
        }
    }
}
