package app.config

/** The install tracker's settings: the AppsFlyer key. */
data class AppInfo(val appsFlyerKey: String)
