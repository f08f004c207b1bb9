/*
 * Names the components' user data cleaner as the implementation type.
 */
package sdkimpl

typealias UserDataCleanerImpl = sdk.components.impl.UserDataCleaner
