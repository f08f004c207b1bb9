package app.deeplink

import android.net.Uri
import app.zen.ZenUniversalLinkResolverRule

/** Resolves a Uri to a [DeeplinkLink]. */
interface DeeplinkResolver {
  /**
   * Resolves a URI to a [DeeplinkLink].
   *
   * @param uri The URI to resolve.
   * @param reportExceptions Whether to report exceptions.
   */
  suspend fun linkFrom(uri: Uri, reportExceptions: Boolean = true): DeeplinkLink

  /**
   * Checks if a URI is supported.
   *
   * @param uri The URI to check.
   */
  suspend fun isSupported(uri: Uri): Boolean

  /**
   * Resolves a URI to a [DeeplinkLink] by matching it against any of the given [ZenUniversalLinkResolverRule]s.
   *
   * @param uri The URI to resolve.
   * @param rules The [ZenUniversalLinkResolverRule]s to match against, each with its pattern.
   * @param reportExceptions Whether to report exceptions.
   */
  fun resolveWithRules(
    uri: Uri,
    rules: Map<ZenUniversalLinkResolverRule, Regex>,
    reportExceptions: Boolean
  ): DeeplinkLink
}
