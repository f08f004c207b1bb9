package resources

/** The documents feature's strings, under the names its screens read them by. */
typealias DocumentStrings = R.string

/** The documents feature's icons and drawables, under the names its screens read them by. */
typealias DocumentIcons = R.drawable

typealias DocumentDrawables = R.drawable
