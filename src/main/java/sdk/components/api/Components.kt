/*
 * Names the Fragments the SDK hands a host app, one per component, as type aliases of settings UI
 * fragments. An alias creates no new type, so a component name and its fragment class can be used
 * in place of each other everywhere, with the same members.
 */
package sdk.components.api

// The components the SDK hands a host app: each a Fragment over its component's contract.

typealias CardComponent = app.settings.ui.CardMenuFragment

typealias AccountComponent = app.settings.ui.AccountMenuFragment

typealias ActivityComponent = app.settings.ui.AccountActionsFragment

typealias BookPaymentComponent = app.settings.ui.CounterPartyFragment

typealias WirePaymentComponent = app.settings.ui.AccountDetailsFragment

typealias ACHCreditComponent = app.settings.ui.AccountSummaryFragment

typealias ACHDebitComponent = app.settings.ui.AccountLimitsFragment

typealias CheckDepositComponent = app.settings.ui.OwnerAccountFragment

typealias MultipleCardsComponent = app.settings.ui.AdditionalSettingsFragment

typealias CreateCardComponent = app.settings.ui.LinkedAccountFragment

typealias ProgramDetailsComponent = app.settings.ui.AccountSettingsFragment
