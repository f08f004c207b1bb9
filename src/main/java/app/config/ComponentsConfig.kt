package app.config

import app.versioning.WebVersioningStrategy
import co.ralsanix.un_components.common.models.UNComponentsEnvironment

/** The settings the SDK is initialized with. */
interface ComponentsConfig {
    val environment: UNComponentsEnvironment
    val webVersioningStrategy: WebVersioningStrategy
}
