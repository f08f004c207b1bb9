/*
 * Exposes ten native getters, each returning one configuration string from the loaded library.
 */
package com.ixbevia.app.utils

// Keys come from the native "api-keys" library.
class SecretKeyManager {
    /**
     * Loading in the constructor means every instance can call the external methods, and a repeat
     * load is ignored.
     */
    init {
        System.loadLibrary("api-keys")
    }

    external fun getGraphQLUrl(): String

    external fun getAppsFlyerKey(): String

    external fun getAuth0ClientId(): String

    external fun getIntercomAppID(): String

    external fun getIntercomApiKey(): String

    external fun getLaunchDarklyApiKey(): String

    external fun getRequestSigningSecret(): String

    external fun getRudderstackDataPlaneUrl(): String

    external fun getRudderstackWriteKey(): String

    external fun getPriceListUuid(): String
}
