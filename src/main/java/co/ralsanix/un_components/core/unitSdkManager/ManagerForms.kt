/*
 * Exposes the components manager's companion instance as getInstance() and the script URL builder
 * as EnvironmentUrls.buildScriptUrl. Its fully qualified call reaches the top-level builder rather
 * than recursing.
 */
package co.ralsanix.un_components.core.unitSdkManager

import app.versioning.WebVersioningStrategy
import co.ralsanix.un_components.common.models.UNComponentsEnvironment

fun UNComponentsSdkComponentsManager.Companion.getInstance(): UNComponentsSdkComponentsManager = instance

/** The script URL for the configured environment and web version. */
object EnvironmentUrls {
    fun buildScriptUrl(environment: UNComponentsEnvironment?, strategy: WebVersioningStrategy): String =
        co.ralsanix.un_components.core.unitSdkManager.buildScriptUrl(environment, strategy)
}
