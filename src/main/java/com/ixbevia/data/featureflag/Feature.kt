/*
 * Lists the known flags, each pairing a remote key with the value type it is read as; the type
 * defaults to boolean when a constant does not set it.
 */
package com.ixbevia.data.featureflag

enum class Feature(
  val description: String,
  val key: String,
  val type: FeatureType = FeatureType.BOOLEAN
) {
  RELEASE_MOBILE_COMPLIANCE_CENTER(
    description = "Enables new compliance center feature",
    key = "release-mobile-compliance-center"
  ),
  /**
   * Declared STRING, unlike the other constants, which take the boolean default.
   */
  RELEASE_NATIVE_LLC_FORMATIONS(
    description = "Provides URL for starting a business",
    key = "release-native-llc-formations",
    type = FeatureType.STRING
  ),
  APP_INTEGRITY(
    description = "Adds the app integrity verdict to each GraphQL request",
    key = "app-integrity"
  )
}
