package supportmodels

// The customer, customers and org relationships of the SDK's payment models.

typealias EntitlementService = co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer

typealias ContactSupportEvent = co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers

typealias HelpClickedEvent = co.ralsanix.un_components.common.models.common.UNOrg
