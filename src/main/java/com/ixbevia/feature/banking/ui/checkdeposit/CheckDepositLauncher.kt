/*
 * Listener that, on completion, builds a components config from the stored environment and
 * initializes the shared SDK manager with it.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import app.sdk.SdkManagerHolder
import app.ui.settings.ComponentsConfigBuilder

internal class CheckDepositLauncher(
    private val configuration: CheckDepositConfiguration,
) : CheckDepositListener {
    override fun onCompleted() {
        val config =
            ComponentsConfigBuilder()
                .environment(configuration.environment)

        SdkManagerHolder.manager.initialize(config)
    }
}
