/*
 * Makes the app's web versioning strategy available in this package.
 */
package configuration

typealias WebVersioningStrategy = app.versioning.WebVersioningStrategy
