package com.ixbevia.app.features.moneypro

/**
 * Events the money pro screen sends its view model. Sealed, so the view model's when covers every one.
 */
sealed interface MoneyProViewEvent

/** The screen was shown. */
data object TrackViewEvent : MoneyProViewEvent

/** The non-subscriber view, with its help about Money Pro, was shown. */
data object HelpClickedEvent : MoneyProViewEvent

/** The expense list card was tapped; [screen] is the card's title and [source] its icon's resource name. */
data class ExpenseListClickedEvent(val screen: String, val source: String) : MoneyProViewEvent

/** The invoices card was tapped, with the card's title and icon name; the view model opens the expenses page. */
data class InvoicesClickedEvent(val screen: String, val source: String) : MoneyProViewEvent

/** The mileage card was tapped, with the card's title and icon name; the view model opens the pending payments page. */
data class MileageClickedEvent(val screen: String, val source: String) : MoneyProViewEvent

/** The user pulled to refresh. */
data object RefreshEvent : MoneyProViewEvent

/** The top bar's help (Intercom) button was tapped; [item] is its icon's resource name. */
data class TrackedClickEvent(val item: String) : MoneyProViewEvent

/** The screen resumed: the pending count is watched again. */
data object ResumedEvent : MoneyProViewEvent

/** Retry after an error: deep-link signals still waiting are handled again. */
data object ShowErrorEvent : MoneyProViewEvent

// The same events under the names the screen and its top bar send them.
typealias MoneyProViewedEvent = TrackViewEvent
typealias NonSubscriberViewedEvent = HelpClickedEvent
typealias IntercomClickedEvent = TrackedClickEvent
typealias TopBarIconClicked = TrackedClickEvent
