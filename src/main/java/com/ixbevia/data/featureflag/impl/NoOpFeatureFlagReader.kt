/*
 * Reader that never holds a value: every lookup returns null, and each flow emits a single null
 * and then completes.
 */
package com.ixbevia.data.featureflag.impl

import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NoOpFeatureFlagReader : FeatureFlagReader {
  override fun observe(feature: Feature): Flow<Boolean?> = flowOf(null)

  override fun observeString(feature: Feature): Flow<String?> = flowOf(null)

  override fun getBoolean(feature: Feature): Boolean? = null

  override fun getString(feature: Feature): String? = null
}
