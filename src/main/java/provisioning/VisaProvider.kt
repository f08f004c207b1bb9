/*
 * Brings the wallet SDK's VisaProvider into this package under the same name.
 */
package provisioning

typealias VisaProvider = sdk.wallet.VisaProvider
