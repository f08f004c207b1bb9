/*
 * Gives the payment SDK's relationship classes local names, so this package's code can use them
 * without importing the SDK's common models package. Each alias is the SDK type itself, so no
 * conversion is needed.
 */
package paymentmodels

// The relationships and tags of the SDK's book payment model.

typealias UNAccountRelationship = co.ralsanix.un_components.common.models.common.UNPaymentsAccount

typealias UNTransactionRelationship = co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction

typealias UNCounterpartyAccountRelationship = co.ralsanix.un_components.common.models.common.UNCounterpartyAccount

typealias UNCounterpartyCustomerRelationship = co.ralsanix.un_components.common.models.common.UNCounterpartyCustomer

typealias UNRecurringPaymentRelationship = co.ralsanix.un_components.common.models.common.UNRecurringPayment

/**
 * Tags are a plain map from string to string.
 */
typealias UNPaymentTags = Map<String, String>
