/*
 * Names the settings each component falls back to when the host passes none, as aliases of the
 * app's settings builder and options classes. An alias is the same class, so building defaults
 * through either name gives the same object.
 */
package sdk.components.settings.defaults

// The settings a component uses when the host passes none.

typealias DefaultCardSettings = app.ui.settings.CardComponentPropsBuilder

typealias DefaultAccountSettings = app.ui.settings.AccountComponentPropsBuilder

typealias DefaultActivitySettings = app.ui.settings.ActivityComponentPropsBuilder

typealias DefaultBookPaymentSettings = app.ui.settings.CustomerStagePropsBuilder

typealias DefaultWirePaymentSettings = app.ui.settings.StageOptions

typealias DefaultACHCreditSettings = app.ui.settings.PlaidLinkPropsBuilder

typealias DefaultACHDebitSettings = app.ui.settings.PlaidLinkBaseBuilder

typealias DefaultCheckDepositSettings = app.ui.settings.StagePropsBuilder

typealias DefaultMultipleCardsSettings = app.ui.settings.MultipleCardsOptions

typealias DefaultProgramDetailsSettings = app.ui.settings.HideTitleOptions
