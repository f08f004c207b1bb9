package co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService

import co.ralsanix.un_components.common.models.UNComponentsError
import kotlinx.coroutines.flow.StateFlow
import sdk.fonts.FontSpec
import settings.ComponentsConfig
import settings.SecuritySettings
import java.util.UUID

// The configuration service's state in the property form its callers read.

val UNSDKConfigurationServiceContract.initializationSettings: StateFlow<ComponentsConfig?>
    get() = getInitializationSettings()

val UNSDKConfigurationServiceContract.theme: StateFlow<String?> get() = getTheme()

val UNSDKConfigurationServiceContract.language: StateFlow<String?> get() = getLanguage()

val UNSDKConfigurationServiceContract.fonts: StateFlow<Map<String, Array<FontSpec>>?> get() = getFonts()

val UNSDKConfigurationServiceContract.securitySettings: StateFlow<SecuritySettings> get() = getSecuritySettings()

val UNSDKConfigurationServiceContract.sessionId: UUID get() = getSessionId()

/** Why components can't load now (device, token, initialization), or null. */
val UNSDKConfigurationServiceContract.error: UNComponentsError? get() = validateSdkState()
