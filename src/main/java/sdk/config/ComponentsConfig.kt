/*
 * Exposes the app's components configuration under the SDK config package.
 */
package sdk.config

typealias ComponentsConfig = app.config.ComponentsConfig
