/*
 * Holds root screen state and flags the environment as non-production when its name is
 * development, mock or local.
 */
package com.ixbevia.app.activities.main

import config.AppEnvironment

data class RootViewState(
  val showForceUpgradeScreen: Boolean = false,
  val environment: AppEnvironment
){
  val isNonProductionEnvironment : Boolean
    get() = environment.environmentName in listOf(
      "development",
      "mock",
      "local"
    )
}
