/*
 * Reports whether a weak dependency's class loads by name; only ClassNotFoundException counts as
 * absent, and other loading errors propagate.
 */
package app.device

import co.ralsanix.un_components.core.models.UNWeakDependency

fun isPresent(dependency: UNWeakDependency): Boolean{
  return try {
    Class.forName(dependency.className)
    true
  } catch (exception: ClassNotFoundException) {
    false
  }
}

object ClassPresenceChecker {
  fun isPresent(dependency: UNWeakDependency): Boolean = app.device.isPresent(dependency)
}
