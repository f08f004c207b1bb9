package startup

/** A component the app's startup initializes (androidx.startup). */
typealias SdkComponent<T> = androidx.startup.Initializer<T>
