/*
 * Builds a live user session by combining the user and business entity streams, then adds
 * entitlements to each session it builds. The two source results are merged into one Resource and
 * repeated equal values are dropped. Each new value then switches to a fresh entitlement stream,
 * whose results mapEntitlements folds into the session. The suspending getter reads from this same
 * stream.
 */
package com.ixbevia.data.usersession.impl

import businessentity.BusinessEntityRepository
import com.ixbevia.apollo.AccountInfoQuery
import com.ixbevia.apollo.fragment.IxbeViaEntity
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.onlySuccessAfterError
import com.ixbevia.core.resource.api.toResult
import entitlement.EntitlementRepository
import entitlement.EntitlementSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import user.UserRepository
import session.UserSession
import session.UserSessionRepository

class AndroidUserSessionRepository(
    private val businessEntityRepository: BusinessEntityRepository,
    private val entitlementRepository: EntitlementRepository,
    private val userRepository: UserRepository,
) : UserSessionRepository {
    /**
     * Takes one result from the watched stream through toResult, asking for error data where there
     * is some, and throws if the result is a failure.
     */
    override suspend fun getUserSessionData(): UserSession =
        watchUserSessionData().toResult(returnErrorDataOnError = true).getOrThrow()

    override fun watchUserSessionData(): Flow<Resource<UserSession>> = combine(
        userRepository.watchUser(),
        businessEntityRepository.watchBusinessEntity(),
    ) { results ->
        // Loading wins over errors; the session is only built once every source has succeeded
        when {
            results.any { it is Resource.Loading } -> Resource.Loading<UserSession>(null)
            // When no source is loading, the first error in source order wins, so a user error is
            // reported ahead of a business entity error; this error carries no session data.
            results.any { it is Resource.Error } -> Resource.Error<UserSession>(
                null,
                throwable = results.filterIsInstance<Resource.Error<*>>().first().throwable,
            )
            results.all { it is Resource.Success } -> {
                val successes = results.filterIsInstance<Resource.Success<*>>()
                // The indexes follow the argument order passed to combine: index 0 is the user
                // stream and index 1 the business entity stream. Reordering those arguments would
                // break these casts.
                val user = successes[0].data as AccountInfoQuery.Data
                val businessEntity = successes[1].data as IxbeViaEntity

                Resource.Success(
                    UserSession(
                        user.currentUser.profile.userId,
                        user.account.details.accountId,
                        businessEntity,
                    ),
                )
            }
            else -> Resource.Loading<UserSession>()
        }
    }.distinctUntilChanged().transformLatest { resource ->
        val entitlementFlow =
            when (resource) {
                is Resource.Loading -> flowOf(Resource.Loading<UserSession>())
                is Resource.Error ->
                    resource.data?.let { session ->
                        entitlementRepository.getEntitlements(session.entitlementId).mapEntitlements(session)
                    } ?: flowOf(
                        Resource.Error<UserSession>(
                            throwable = resource.throwable,
                        ),
                    )
                is Resource.Success -> {
                    val user = resource.data
                    entitlementRepository.getEntitlements(user.entitlementId).mapEntitlements(user)
                }
            }

        // transformLatest cancels this block whenever a new upstream value arrives, so
        // entitlements for an outdated session stop being emitted.
        emitAll(entitlementFlow)
    }.onlySuccessAfterError()

    /**
     * Keeps each entitlement result's status. Loading and Error take the cached entitlement set
     * when one exists, otherwise the session as given, and Success always replaces the entitlement
     * set.
     */
    private fun Flow<Resource<EntitlementSet>>.mapEntitlements(
        session: UserSession,
    ): Flow<Resource<UserSession>> = this.map { resource ->
        when (resource) {
            is Resource.Loading -> Resource.Loading(
                resource.data?.let { session.copy(entitlementSet = it) } ?: session,
            )
            is Resource.Error -> Resource.Error(
                resource.data?.let { session.copy(entitlementSet = it) } ?: session,
                throwable = resource.throwable,
            )
            is Resource.Success -> Resource.Success(session.copy(entitlementSet = resource.data))
        }
    }
}
