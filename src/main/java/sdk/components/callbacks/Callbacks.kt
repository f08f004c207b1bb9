/*
 * Names the event type each component reports to the host, as aliases of the app's event classes.
 * An alias is the same type, so a handler written against either name accepts the same values.
 */
package sdk.components.callbacks

// What each component reports to the host.

typealias CardCallback = app.events.CardEvent

typealias AccountCallback = app.events.AccountEvent

typealias ActivityCallback = app.events.LoadEvent

typealias BookPaymentCallback = app.events.PaymentCreationEvent

typealias WirePaymentCallback = app.events.PaymentEvent

typealias ACHCreditCallback = app.events.PaymentFlowEvent

typealias ACHDebitCallback = app.events.PaymentStageEvent

typealias CheckDepositCallback = app.events.DepositEvent

typealias MultipleCardsCallback = app.events.CardListEvent

typealias CreateCardCallback = app.events.CardCreationEvent

typealias ProgramDetailsCallback = app.events.LoadResultEvent
