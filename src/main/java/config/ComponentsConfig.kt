/*
 * Makes app.config.ComponentsConfig available under the config package.
 */
package config

typealias ComponentsConfig = app.config.ComponentsConfig
