/*
 * Builds a user session by merging the account subscription stream and the business-entity stream,
 * then attaching entitlements fetched for that entity. The two source resources are folded into
 * one Resource of UserSession, repeated equal states are dropped, and each new state switches to a
 * fresh entitlements flow, cancelling the previous one. The one-shot getter reads from this same
 * stream.
 */
package com.ixbevia.data.usersession.impl

import session.UserSession
import session.UserSessionRepository
import account.cache.AccountCache
import app.businessentity.BusinessEntityRepository
import app.graphql.operations.AccountInfoQuery
import app.zen.BusinessEntity
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.onlySuccessAfterError
import com.ixbevia.core.resource.toResult
import entitlement.EntitlementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

public class DefaultUserSessionRepository(
  private val businessEntityRepository: BusinessEntityRepository,
  private val entitlementRepository: EntitlementRepository,
  private val userRepository: AccountCache
) : UserSessionRepository {

  /**
   * Turns the watched stream into a Result via toResult(true); getOrThrow rethrows the failure
   * when that Result is unsuccessful.
   */
  override suspend fun getUserSessionData(): UserSession =
    watchUserSessionData().toResult(true).getOrThrow()

  override fun watchUserSessionData(): Flow<Resource<UserSession>> {

    // combine emits only after both sources have produced a value, and the array keeps list order:
    // index 0 is account data, index 1 the business entity.
    val resources = combine(
      listOf(
        userRepository.observeSubscription(),
        businessEntityRepository.observeBusinessEntities()
      )
    ) { it }.map { resources: Array<out Resource<*>> ->
      val loading = resources.filterIsInstance<Resource.Loading<*>>().firstOrNull()
      val error = resources.filterIsInstance<Resource.Error<*>>().firstOrNull()
      // Non-null only when every resource is Success; for example, [Success, Error] leaves this
      // null and sets error instead.
      val success =
        resources.takeIf { it.all { it is Resource.Success } }?.filterIsInstance<Resource.Success<*>>()

      // The first matching branch wins, so [Loading, Error] yields Loading and an Error is
      // reported only once nothing is loading.
      when {
        loading != null -> Resource.Loading()
        // Only the cause is kept; any data on the source error is dropped.
        error != null -> Resource.Error(null, error.cause)
        success != null -> {
          val s = success.map { it.data }
          // These casts rely on the list order above; any other data type throws
          // ClassCastException.
          val userResponse = s[0] as AccountInfoQuery.Data
          val businessEntity = s[1] as BusinessEntity

          Resource.Success(
            UserSession(
              accountUuid = userResponse.account.zenAccount.uuid,
              userUuid = userResponse.user.zenUser.uuid,
              email = userResponse.user.zenUser.email,
              businessEntity = businessEntity
            )
          )
        }
        else -> Resource.Loading()
      }
    }.distinctUntilChanged().flatMapLatest { resource ->
      when (resource) {
        is Resource.Loading ->
          flowOf(Resource.Loading())

        // An error that still carries session data is enriched with entitlements
        is Resource.Error ->
          resource.data?.run {
            entitlementRepository.fetchEntitlements(businessEntityUuid).map {
              when (it) {
                is Resource.Loading -> Resource.Loading(it.data?.let { copy(entitlements = it) } ?: this)
                is Resource.Error -> Resource.Error(it.data?.let { copy(entitlements = it) } ?: this, it.cause)
                is Resource.Success -> Resource.Success(copy(entitlements = it.data))
              }
            }
          } ?: flowOf(Resource.Error(cause = resource.cause))

        is Resource.Success ->
          entitlementRepository.fetchEntitlements(resource.data.businessEntityUuid).map {
            // Loading or Error from entitlements still emits the session, with entitlements only
            // when that resource carries them, so collectors get the session fields before
            // entitlements finish.
            when (it) {
              is Resource.Loading -> Resource.Loading(it.data?.let { resource.data.copy(entitlements = it) } ?: resource.data)
              is Resource.Error -> Resource.Error(it.data?.let { resource.data.copy(entitlements = it) } ?: resource.data, it.cause)
              is Resource.Success -> Resource.Success(resource.data.copy(entitlements = it.data))
            }
          }
      }
    }
    // Final filtering of the emitted states is left to onlySuccessAfterError.
    return resources.onlySuccessAfterError()
  }
}
