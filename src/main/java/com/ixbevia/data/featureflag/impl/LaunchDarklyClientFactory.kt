/*
 * Builds a LaunchDarkly client for the app from a mobile key, with automatic environment
 * attributes enabled.
 */
package com.ixbevia.data.featureflag.impl

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

class LaunchDarklyClientFactory(
 private val  app: Application,
 private val  apiKey: String) {

    fun createClient(context: LDContext?): LDClient {
        val config: LDConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey(apiKey)
            .build()

        // A wait of zero seconds makes init return without blocking until flags load.
        return LDClient.init(app, config, context, 0)
    }



}
