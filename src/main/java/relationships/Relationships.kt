/*
 * Gives SDK relationship and organisation types local aliases. Each alias is the SDK type itself,
 * so values pass between the two names without conversion. Several SDK types here also carry
 * aliases in the parties and paymentmodels packages.
 */
package relationships

// The JSON:API relationships of the SDK's models, as the account and ACH models name them.

typealias AccountRelationship = co.ralsanix.un_components.common.models.common.UNPaymentsAccount

typealias EntitlementService = co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer

typealias ContactSupportEvent = co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers

typealias TransactionRelationship = co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction

typealias EducationService = co.ralsanix.un_components.common.models.common.UNPaymentCounterparty

typealias RecurringPaymentRelationship = co.ralsanix.un_components.common.models.common.UNRecurringPayment

typealias HelpClickedEvent = co.ralsanix.un_components.common.models.common.UNOrg

/**
 * Tags are a string-to-string map, the same shape as UNPaymentTags.
 */
typealias UNTags = Map<String, String>
