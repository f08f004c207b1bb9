package environment

/** The app's environment, under the name the product checkout takes it by. */
typealias ProductEnvironment = config.AppEnvironment
