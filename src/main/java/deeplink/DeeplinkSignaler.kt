package deeplink

/** The app's deep-link signals under the name the money pro view model uses. */
typealias DeeplinkSignaler = app.deeplink.DeeplinkRepository
