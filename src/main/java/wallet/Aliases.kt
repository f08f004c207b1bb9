/*
 * Gives this package the names VisaWallet and UnvpError for the types UNVisaWallet and UNVPError.
 */
package wallet

typealias VisaWallet = UNVisaWallet

typealias UnvpError = UNVPError
