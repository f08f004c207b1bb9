package universallinks

import app.zen.ZenUniversalLinkResolverRule

/**
 * The universal link rules, each with its pattern compiled; loaded once and kept until cleared.
 */
interface UniversalLinkRepository {
    suspend fun getResolverRules(): Map<ZenUniversalLinkResolverRule, Regex>

    suspend fun forceRefreshResolverRules(): Map<ZenUniversalLinkResolverRule, Regex>

    fun clear()
}
