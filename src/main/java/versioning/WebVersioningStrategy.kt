/*
 * Makes WebVersioningStrategy in this package a second name for
 * app.versioning.WebVersioningStrategy.
 */
package versioning

typealias WebVersioningStrategy = app.versioning.WebVersioningStrategy
