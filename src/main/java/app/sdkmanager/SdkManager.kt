/*
 * The app's view of the SDK manager. It adds function-call forms for writing and reading the
 * customer token and for reading the security settings.
 */
package app.sdkmanager

import app.config.ComponentsConfig
import app.sdk2.SdkSettings
import app.sdk2.UserDataCleaner
import app.sdk2.VisaProviderRegistrar
import security.SnapshotProtectionSettings

/** The SDK as the app sees it: settings, the customer's token, initialization. */
interface SdkManager {
    /**
     * ui, authentication and services expose the settings, data-cleaning and Visa registration
     * interfaces from app.sdk2.
     */
    val ui: SdkSettings
    val authentication: UserDataCleaner
    val services: VisaProviderRegistrar
    var customerToken: String?
    val initializationSettings: ComponentsConfig?
    var securitySettings: SnapshotProtectionSettings

    fun initialize(initializationSettings: ComponentsConfig)
}

fun SdkManager.setCustomerToken(customerToken: String?) {
    // Assigns the token as given, null included.
    this.customerToken = customerToken
}

fun SdkManager.getCustomerToken(): String? = customerToken

fun SdkManager.getSecuritySettings(): SnapshotProtectionSettings = securitySettings
