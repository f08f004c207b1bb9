/*
 * Exposes the SDK's user data cleaner under the API package.
 */
package sdkapi

typealias UserDataCleaner = app.sdk2.UserDataCleaner
