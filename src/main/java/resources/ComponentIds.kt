/*
 * Exposes the app's layout and resource id holders under this package.
 */
package resources

typealias LayoutIds = app.resources.LayoutIds

typealias ResourceIds = app.resources.ResourceIds
