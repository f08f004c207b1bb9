/*
 * Carries the environment and web versioning strategy for components and implements
 * ComponentsConfig.
 */
package app.ui.settings

import app.config.ComponentsConfig
import app.sizes.DefaultSizeHolder
import app.versioning.WebVersioningStrategy
import co.ralsanix.un_components.common.models.UNComponentsEnvironment

/**
 * Both values can be given through the constructor, or left at their defaults and then changed
 * with the chained setters. The versioning strategy defaults to DefaultSizeHolder.defaultSize.
 */
class ComponentsConfigBuilder(
    override var environment: UNComponentsEnvironment = UNComponentsEnvironment.default,
    override var webVersioningStrategy: WebVersioningStrategy = DefaultSizeHolder.defaultSize
) : ComponentsConfig {

    fun environment(environment: UNComponentsEnvironment): ComponentsConfigBuilder {
        this.environment = environment
        return this
    }

    fun webVersioningStrategy(webVersioningStrategy: WebVersioningStrategy): ComponentsConfigBuilder {
        this.webVersioningStrategy = webVersioningStrategy
        return this
    }
}
