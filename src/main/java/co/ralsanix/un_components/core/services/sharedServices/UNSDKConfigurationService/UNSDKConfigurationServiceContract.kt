/*
 * Declares the configuration service contract: read methods return state flows for settings,
 * theme, language, fonts and security settings, setters replace those values, and validateSdkState
 * returns an error, or null when the SDK may be used.
 */
package co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService

import co.ralsanix.un_components.common.models.UNComponentsError
import fonts.FontSpec
import kotlinx.coroutines.flow.StateFlow
import settings.ComponentsConfig
import settings.SecuritySettings
import java.util.UUID

interface UNSDKConfigurationServiceContract {
    fun getInitializationSettings(): StateFlow<ComponentsConfig?>
    fun getTheme(): StateFlow<String?>
    fun getLanguage(): StateFlow<String?>
    fun getFonts(): StateFlow<Map<String, Array<FontSpec>>?>
    fun getSecuritySettings(): StateFlow<SecuritySettings>
    fun setTheme(theme: String?)
    fun setLanguage(language: String?)
    fun setFonts(fonts: Map<String, Array<FontSpec>>?)
    fun setSecuritySettings(securitySettings: SecuritySettings)
    fun getSessionId() : UUID
    /**
     * Returns null when nothing blocks use, and otherwise the error of the first failing check.
     */
    fun validateSdkState() : UNComponentsError?

    /**
     * Marks the SDK initialized and stores its settings.
     */
    suspend fun initialize(initializationSettings : ComponentsConfig)
}
