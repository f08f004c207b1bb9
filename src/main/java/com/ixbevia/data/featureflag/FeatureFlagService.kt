/*
 * Declares flag lookups that return non-null values, unlike the reader, together with methods that
 * take user, account and business entity details.
 */
package com.ixbevia.data.featureflag

import app.zen.ZenEntitlement
import com.ixbevia.apollo.type.BusinessEntityType
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

/**
 * Feature flag service interface
 */
interface FeatureFlagService {

  fun observe(feature: Feature): Flow<Boolean>

  fun observeString(feature: Feature): Flow<String>

  fun isEnabled(feature: Feature): Boolean

  fun identify(userUuid: String, accountUuid: String)

  fun unidentify()

  fun registerBusinessEntity(
    businessEntityUuid: String,
    jurisdiction: String,
    createdAt: OffsetDateTime,
    entitlements: List<ZenEntitlement>,
    type: BusinessEntityType
  )
}
