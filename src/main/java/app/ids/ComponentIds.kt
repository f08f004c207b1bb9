/*
 * Re-exports the SDK's layout and view id objects from app.resources under the app.ids package.
 */
package app.ids

typealias LayoutIds = app.resources.LayoutIds

typealias ResourceIds = app.resources.ResourceIds
