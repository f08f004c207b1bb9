/*
 * Exposes the SDK's Visa provisioning provider under the settings package.
 */
package settings

typealias VisaProvider = sdk.wallet.VisaProvider
