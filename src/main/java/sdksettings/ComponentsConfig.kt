/*
 * Exposes the app's components configuration under the settings name.
 */
package sdksettings

typealias ComponentsConfig = app.config.ComponentsConfig
