package results

typealias CheckoutFAQEvent<T> = shared.ApiResponse<T>

/** What the ACH credit component reports when it has loaded: counterparties and accounts. */
typealias ACHCreditOnLoadResult = payments.ach.UNACHDebitOnLoadResponse
