/*
 * Fetches the universal link resolver rules from their source.
 */
package universallinks

import app.zen.ZenUniversalLinkResolverRule

interface UniversalLinkService {
    suspend fun getResolverRules(): List<ZenUniversalLinkResolverRule>
}
