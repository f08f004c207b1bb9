/*
 * Stores SDK-wide configuration (initial settings, theme, language, fonts and security settings)
 * in state flows that UI code observes, plus a session id fixed at creation. Initialization sets a
 * flag, emits the settings and hands the web versioning strategy to WebSdkVersionChecker;
 * validateSdkState later checks that flag along with the device and the customer token. The
 * setters emit on a background scope, so they return before the new value is stored.
 */
package co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.unitSdkManager.UNComponentsSdkComponentsManager
import app.device.JailbreakDetector
import fonts.FontSpec
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.cards.config.SnapshotProtectionConfig
import settings.ComponentsConfig
import settings.SecuritySettings
import settings.UiSettings
import app.webversion.WebSdkVersionChecker
import java.util.UUID
import co.ralsanix.un_components.core.unitSdkManager.getInstance

internal class UNSDKConfigurationService : UNSDKConfigurationServiceContract {

    private val initializationSettingsState : MutableStateFlow<ComponentsConfig?> = MutableStateFlow(null)
    private val tokenState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val themeState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val languageState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val fontsState: MutableStateFlow<Map<String, Array<FontSpec>>?> =
        MutableStateFlow(null)
    private var initialized: Boolean = false
    /**
     * Starts with a default SnapshotProtectionConfig, so readers get security settings before any
     * are set.
     */
    private var securitySettingsState: MutableStateFlow<SecuritySettings> = MutableStateFlow(SnapshotProtectionConfig())
    private val initializationSettingsFlow: StateFlow<ComponentsConfig?> = initializationSettingsState.asStateFlow()
    private val tokenFlow: StateFlow<String?> = tokenState.asStateFlow()
    private val themeFlow: StateFlow<String?> = themeState.asStateFlow()
    private val languageFlow: StateFlow<String?> = languageState.asStateFlow()
    private val fontsFlow: StateFlow<Map<String, Array<FontSpec>>?> = fontsState.asStateFlow()
    private val securitySettingsFlow: StateFlow<SecuritySettings> = securitySettingsState.asStateFlow()
    /**
     * Random per instance and kept for its lifetime, so every call on the same service returns the
     * same id.
     */
    private val sessionId : UUID = UUID.randomUUID()
    /**
     * Runs the fire-and-forget emits of the setters on Dispatchers.Default.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + CoroutineName("UNComponentsUILayer"))


    override fun getInitializationSettings(): StateFlow<ComponentsConfig?> {
        return initializationSettingsFlow
    }

    /**
     * Emits the settings first, then passes their web versioning strategy to WebSdkVersionChecker;
     * it is reached only through initialize.
     */
    private suspend fun configureInitializationSettings(initializationSettings: ComponentsConfig) {
        initializationSettingsState.emit(initializationSettings)
        WebSdkVersionChecker.setVersioningStrategy(initializationSettings.webVersioningStrategy)
    }


    override fun getTheme(): StateFlow<String?> {
        return themeFlow
    }

    override fun getLanguage(): StateFlow<String?> {
        return languageFlow
    }

    override fun getFonts(): StateFlow<Map<String, Array<FontSpec>>?> {
        return fontsFlow
    }

    override fun getSecuritySettings(): StateFlow<SecuritySettings> {
        return securitySettingsFlow
    }

    override suspend fun initialize(initializationSettings : ComponentsConfig){
        // This flag is what validateSdkState checks, and it is set before the settings reach their
        // flow.
        initialized = true
        configureInitializationSettings(initializationSettings)
    }



    override fun setTheme(theme: String?) {
        // Launching returns at once, so getTheme().value read right after may still show the old
        // theme, and two quick calls may run concurrently on the multi-threaded dispatcher, with
        // no guaranteed order.
        coroutineScope.launch {
            themeState.emit(theme)
        }
    }

    /**
     * Same asynchronous emit as setTheme, and null is stored as given.
     */
    override fun setLanguage(language: String?) {
        coroutineScope.launch {
            languageState.emit(language)
        }
    }

    override fun setFonts(fonts: Map<String, Array<FontSpec>>?) {
        coroutineScope.launch {
            fontsState.emit(fonts)
        }
    }

    override fun setSecuritySettings(securitySettings: SecuritySettings) {
        coroutineScope.launch {
            securitySettingsState.emit(securitySettings)
        }
    }

    override fun getSessionId(): UUID {
        return sessionId
    }

    /**
     * Checks run in order and the first match wins: a jailbroken device with no customer token
     * yields JailbrokeDevice, and only a device that passes both earlier checks can get
     * NotInitialized. Null means every check passed.
     */
    override fun validateSdkState(): UNComponentsError?  {
        return when{
            JailbreakDetector.getInstance().isJailbroken() ->
                UNComponentsError.JailbrokeDevice
            UNComponentsSdkComponentsManager.getInstance().customerToken == null ->
                UNComponentsError.MissingCustomerToken
            !initialized ->
                UNComponentsError.NotInitialized
            else -> null
        }
    }

    private suspend fun configureUISettings(uiSettings: UiSettings) {
        themeState.emit(uiSettings.theme)
        languageState.emit(uiSettings.language)
        fontsState.emit(uiSettings.fonts)
    }
}
