/*
 * Keeps resolver rules, each paired with its compiled regex, in a shared resource flow filled from
 * the rule service. Patterns that fail to compile are reported and dropped, the two getters hand a
 * fresh fetch flow to the shared holder and rethrow any failure, and clear swaps in a new holder.
 */
package com.ixbevia.data.universallinks.impl

import universallinks.UniversalLinkRepository
import universallinks.UniversalLinkService

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.universallinks.UnsupportedDeepLinkPatternError

import app.zen.ZenUniversalLinkResolverRule

import kotlinx.coroutines.flow.Flow

internal class DefaultUniversalLinkResolverRepository(
    private val resolverService: UniversalLinkService,
    private val errorReporting: ErrorReporting,
) : UniversalLinkRepository {
    private var cachedRules = SharedResourceFlow<Map<ZenUniversalLinkResolverRule, Regex>>()

    private fun fetchUniversalLinkResolverRules(): Flow<Resource<Map<ZenUniversalLinkResolverRule, Regex>>> {
        return resourceFlow {
            val rules = resolverService.getResolverRules()
            buildMap {
                for (rule in rules) {
                    try {
                        // Because each rule compiles inside its own try, one bad pattern such as
                        // "(" leaves the other rules in the map; putting an equal rule again
                        // overwrites its earlier entry.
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

    override suspend fun getResolverRules(): Map<ZenUniversalLinkResolverRule, Regex> {
        // Uses loadResource where the forced refresh uses load; toResult and getOrThrow turn a
        // failed resource into a thrown exception.
        val flow = cachedRules.loadResource(fetchUniversalLinkResolverRules())
        return flow.toResult().getOrThrow()
    }

    override suspend fun forceRefreshResolverRules(): Map<ZenUniversalLinkResolverRule, Regex> {
        val flow = cachedRules.load(fetchUniversalLinkResolverRules())
        return flow.toResult().getOrThrow()
    }

    override fun clear() {
        cachedRules.close()
        // The old holder is closed before being replaced, which is why cachedRules is a var.
        cachedRules = SharedResourceFlow()
    }
}
