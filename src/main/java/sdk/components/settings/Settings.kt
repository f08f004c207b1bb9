/*
 * Names the settings type each component takes, as aliases of the app's settings model states. As
 * aliases they add no types and no conversions, so a model state value is passed wherever the
 * component's settings name is expected.
 */
package sdk.components.settings

// The additional settings each component takes.

typealias CardSettings = app.settings.model.CardComponentState

typealias AccountSettings = app.settings.model.AccountComponentState

typealias ActivitySettings = app.settings.model.ActivityComponentState

typealias BookPaymentSettings = app.settings.model.CustomerStageState

typealias WirePaymentSettings = app.settings.model.StageFormState

typealias ACHCreditSettings = app.settings.model.PlaidLinkState

typealias ACHDebitSettings = app.settings.model.PlaidLinkSettings

typealias CheckDepositSettings = app.settings.model.StageButtonsState

typealias MultipleCardsSettings = app.settings.model.MultipleCardsState

typealias CreateCardSettings = app.settings.model.CreateCardState

typealias ProgramDetailsSettings = app.settings.model.HideTitleState
