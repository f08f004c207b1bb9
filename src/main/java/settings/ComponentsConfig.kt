/*
 * Exposes the app's components configuration under the settings package.
 */
package settings

typealias ComponentsConfig = app.config.ComponentsConfig
