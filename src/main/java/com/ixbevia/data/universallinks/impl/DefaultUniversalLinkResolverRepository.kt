package com.ixbevia.data.universallinks.impl

import universallinks.UniversalLinkRepository
import universallinks.UniversalLinkService

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.awaitResource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.universallinks.UnsupportedDeepLinkPatternError

import app.zen.UniversalLinkRule

import kotlinx.coroutines.flow.Flow

internal class DefaultUniversalLinkResolverRepository(
    private val resolverService: UniversalLinkService,
    private val errorReporting: ErrorReporting,
) : UniversalLinkRepository {
    private var cachedRules = SharedResourceFlow<Map<UniversalLinkRule, Regex>>()

    private fun fetchUniversalLinkResolverRules(): Flow<Resource<Map<UniversalLinkRule, Regex>>> {
        return resourceFlow {
            val rules = resolverService.getResolverRules()
            buildMap {
                for (rule in rules) {
                    // Catching per rule means one malformed pattern drops only that rule; the map
                    // can be smaller than the fetched list, or empty.
                    try {
                        put(rule, Regex(rule.pattern))
                    } catch (error: Throwable) {
                        // Rules whose pattern does not compile are reported and skipped
                        errorReporting.recordException(
                            UnsupportedDeepLinkPatternError(
                                error,
                                rule.type.rawValue,
                            ),
                        )
                    }
                }
            }
        }
    }

    override suspend fun getResolverRules(): Map<UniversalLinkRule, Regex> {
        val flow = cachedRules.get(fetchUniversalLinkResolverRules())
        // getOrThrow rethrows a failed fetch to the caller.
        return flow.awaitResource().getOrThrow()
    }

    override suspend fun forceRefreshResolverRules(): Map<UniversalLinkRule, Regex> {
        // Given a new fetch flow so the rules are reloaded.
        val flow = cachedRules.refresh(fetchUniversalLinkResolverRules())
        return flow.awaitResource().getOrThrow()
    }

    override fun clear() {
        // The old flow is closed before it is replaced, so later calls start from a new cache.
        cachedRules.close()
        cachedRules = SharedResourceFlow()
    }
}
