/*
 * Reads every key value once, when the object is first accessed, by calling the matching getter on
 * a single SecretKeyManager created through the lazy holder.
 */
package com.ixbevia.app.utils

object ApiKeys {
    // Declared first: the key values below are read from it while the object initializes.
    private val secretKeyManager: Lazy<SecretKeyManager> =
        lazy {
            createKeyManager()
        }

    val graphQlUrl: String = keyManager.getGraphQLUrl()

    val appsFlyerKey: String = keyManager.getAppsFlyerKey()

    val auth0ClientId: String = keyManager.getAuth0ClientId()

    val intercomAppId: String = keyManager.getIntercomAppID()

    val intercomApiKey: String = keyManager.getIntercomApiKey()

    val launchDarklyApiKey: String = keyManager.getLaunchDarklyApiKey()

    val requestSigningSecret: String = keyManager.getRequestSigningSecret()

    val rudderstackDataPlaneUrl: String = keyManager.getRudderstackDataPlaneUrl()

    val rudderstackWriteKey: String = keyManager.getRudderstackWriteKey()

    val priceListUuid: String = keyManager.getPriceListUuid()

    /**
     * Each read goes through the Lazy, so the first key initializer constructs the
     * SecretKeyManager and the later ones reuse it.
     */
    private val keyManager get() = secretKeyManager.value

    private fun createKeyManager() = SecretKeyManager()
}
