/*
 * Exposes the app's SDK manager under this package's name.
 */
package sdkmanager

typealias SdkManager = app.sdkmanager.SdkManager
