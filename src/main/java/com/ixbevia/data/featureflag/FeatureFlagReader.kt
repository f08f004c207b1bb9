/*
 * Reads flag values once or as flows, with nullable results so an implementation can report that
 * it holds no value.
 */
package com.ixbevia.data.featureflag

import kotlinx.coroutines.flow.Flow

interface FeatureFlagReader {

  fun observe(feature: Feature): Flow<Boolean?>

  fun observeString(feature: Feature): Flow<String?>

  fun getBoolean(feature: Feature): Boolean?

  fun getString(feature: Feature): String?
}
