package env

/** The build's environment (host, version) under the name the money pro view model uses. */
typealias ProductEnvironment = config.AppEnvironment
