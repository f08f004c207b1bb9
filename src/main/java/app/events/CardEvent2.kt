package app.events

/** The multiple-cards component's events. */
typealias CardEvent2 = CardListEvent
