/*
 * Gives each ZB-prefixed deep link type a shorter internal name. The aliases add no behaviour, so
 * each short name and its ZB type are interchangeable within the module.
 */
package app.deeplink

// The names the screens and view models use for the resolver's link types.
internal typealias BankingDeeplink = ZBBankingDeeplink
internal typealias ComplianceCenterDeepLink = ZBComplianceCenterDeepLink
internal typealias CustomerServiceDeepLink = ZBCustomerServiceDeepLink
internal typealias DashboardDeepLink = ZBDashboardDeepLink
internal typealias DocumentCenterDeepLink = ZBDocumentCenterDeepLink
internal typealias DocumentDeepLink = ZBDocumentDeepLink
internal typealias ExpenseCategorizationDeepLink = ZBExpenseCategorizationDeepLink
internal typealias ExpenseListDeepLink = ZBExpenseListDeepLink
internal typealias FormationTrackerDeepLink = ZBFormationTrackerDeepLink
internal typealias HelpCollectionDeepLink = ZBHelpCollectionDeepLink
internal typealias OrderHistoryDeepLink = ZBOrderHistoryDeepLink
internal typealias ProductCatalogDeepLink = ZBProductCatalogDeepLink
/**
 * ProductDeepLink and ProductItemDeepLink point at separate types with identical fields, so
 * swapping one for the other still compiles.
 */
internal typealias ProductDeepLink = ZBProductDeepLink
internal typealias ProductItemDeepLink = ZBProductItemDeepLink
