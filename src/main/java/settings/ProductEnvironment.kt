package settings

import config.AppEnvironment

/** The app's environment under the name the login landing view model uses. */
typealias ProductEnvironment = AppEnvironment

fun ProductEnvironment.displayName(): String = environmentName

fun ProductEnvironment.code(): String = version

fun ProductEnvironment.configName(): String = environmentName
