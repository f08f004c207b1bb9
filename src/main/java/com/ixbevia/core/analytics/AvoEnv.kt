/*
 * Two-value environment switch, PROD or DEV, with no associated strings.
 */
package com.ixbevia.core.analytics

enum class AvoEnv {
  PROD,
  DEV,
}
