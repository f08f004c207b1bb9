/*
 * Turns an incoming deep link Uri into a typed DeeplinkLink by loading universal-link rules from
 * the repository, checking the host, and matching the Uri path against each rule's regex. linkFrom
 * loads the rules and hands them to resolveWithRules, and resolveWithRules calls destinationFor.
 * Any exception on that path, including host, unknown-path and unsupported-type errors, becomes a
 * FallbackDeepLink and is optionally recorded. isSupported and isDashboardDeepLink follow the same
 * steps but return false instead of a fallback, and they never report the error.
 */
package com.ixbevia.data.deeplinks.impl

import android.net.Uri
import com.ixbevia.apollo.type.DeepLinkDestinationType
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.deeplinks.errors.InvalidDeepLinkHostError
import com.ixbevia.data.deeplinks.errors.UnknownDeepLinkError
import com.ixbevia.data.deeplinks.errors.UnsupportedDeepLinkError
import config.AppEnvironment
import app.deeplink.ZBBankingDeeplink
import app.deeplink.ZBComplianceCenterDeepLink
import app.deeplink.ZBCustomerServiceDeepLink
import app.deeplink.ZBDashboardDeepLink
import app.deeplink.DeeplinkLink
import app.deeplink.DeeplinkResolver
import app.deeplink.ZBDocumentCenterDeepLink
import app.deeplink.ZBDocumentDeepLink
import app.deeplink.ZBExpenseCategorizationDeepLink
import app.deeplink.ZBExpenseListDeepLink
import app.deeplink.FallbackDeepLink
import app.deeplink.ZBFormationTrackerDeepLink
import app.deeplink.ZBHelpCollectionDeepLink
import app.deeplink.ZBOrderHistoryDeepLink
import app.deeplink.ZBProductCatalogDeepLink
import app.deeplink.ZBProductDeepLink
import app.deeplink.ZBProductItemDeepLink
import app.zen.ZenUniversalLinkResolverRule
import universallinks.UniversalLinkRepository

/** Resolver returns the DeepLink type and requires all host URIs. */
class DefaultDeepLinkResolver(
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
    private val universalLinkResolverRepository: UniversalLinkRepository
) : DeeplinkResolver {

    /**
     * The try covers both rule loading and resolution, so a repository failure also yields
     * FallbackDeepLink(uri) rather than propagating.
     */
    override suspend fun linkFrom(uri: Uri, reportExceptions: Boolean): DeeplinkLink {
        return try {
            val rules = universalLinkResolverRepository.getResolverRules()
            resolveWithRules(uri, rules, reportExceptions)
        } catch (ex: Throwable) {
            if (reportExceptions) errorReporting.recordException(ex)
            FallbackDeepLink(uri)
        }
    }

    /**
     * Callers that already hold rules can skip the suspend load. Every throw from destinationFor
     * ends here as a fallback, so callers see no exceptions.
     */
    override fun resolveWithRules(
        uri: Uri,
        rules: Map<ZenUniversalLinkResolverRule, Regex>,
        reportExceptions: Boolean
    ): DeeplinkLink {
        return try {
            rules.destinationFor(uri)
        } catch (ex: Throwable) {
            if (reportExceptions) errorReporting.recordException(ex)
            FallbackDeepLink(uri)
        }
    }

    /**
     * Whether the [Uri] resolves to a supported deep link. Returns false if the rules cannot be
     * loaded or the URI cannot be resolved. This method does not throw.
     */
    override suspend fun isSupported(uri: Uri): Boolean {
        val rules = try {
            universalLinkResolverRepository.getResolverRules()
        } catch (ex: Throwable) {
            return false
        }

        return try {
            // destinationFor reports unresolvable links by throwing, and those exceptions are
            // caught below, so they give false.
            rules.destinationFor(uri) !is FallbackDeepLink
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Get a [DeeplinkLink] for a [Uri].
     */
    fun Map<ZenUniversalLinkResolverRule, Regex>.destinationFor(
        uri: Uri,
    ): DeeplinkLink {
        // The host is checked before the path, so a matching path on an invalid host still throws
        // InvalidDeepLinkHostError.
        if (!isHostValid(uri)) throw InvalidDeepLinkHostError(uri)

        // A null path becomes "", so only a rule whose regex fully matches the empty string can
        // resolve a path-less Uri.
        val path = uri.path.orEmpty()

        // matchEntire needs the whole path to match, not a substring, and the first matching entry
        // in map iteration order wins. If two patterns both match "/documents/7", whichever rule
        // is met first decides the destination type.
        val patternAndType = asSequence().firstNotNullOfOrNull {
            it.value.matchEntire(path)?.let { matchResult ->
                matchResult to it.key.type
            }
        } ?: throw UnknownDeepLinkError(uri)

        val (match, type) = patternAndType

        // This when is exhaustive over the enum, so a new destination type will not compile
        // without a branch. The dashboard link is the only one built without the match result.
        return when (type) {
            DeepLinkDestinationType.banking -> ZBBankingDeeplink(uri, match)
            DeepLinkDestinationType.compliance_center -> ZBComplianceCenterDeepLink(uri, match)
            DeepLinkDestinationType.customer_service -> ZBCustomerServiceDeepLink(uri, match)
            DeepLinkDestinationType.document_center -> ZBDocumentCenterDeepLink(uri, match)
            DeepLinkDestinationType.document -> ZBDocumentDeepLink(uri, match)
            DeepLinkDestinationType.expenses -> ZBExpenseListDeepLink(uri, match)
            DeepLinkDestinationType.expense_categorization -> ZBExpenseCategorizationDeepLink(uri, match)
            DeepLinkDestinationType.formation_tracker -> ZBFormationTrackerDeepLink(uri, match)
            DeepLinkDestinationType.help_collection -> ZBHelpCollectionDeepLink(uri, match)
            DeepLinkDestinationType.product -> ZBProductDeepLink(uri, match)
            DeepLinkDestinationType.product_catalog -> ZBProductCatalogDeepLink(uri, match)
            DeepLinkDestinationType.dashboard -> ZBDashboardDeepLink(uri)
            DeepLinkDestinationType.order_history -> ZBOrderHistoryDeepLink(uri, match)
            DeepLinkDestinationType.product_item -> ZBProductItemDeepLink(uri, match)

            // Unrecognized destination types are not supported
            DeepLinkDestinationType.UNKNOWN__ -> throw UnsupportedDeepLinkError(uri)
        }
    }

    /**
     * This follows the same steps as isSupported but is true only for a dashboard destination; any
     * load or resolution failure gives false.
     */
    suspend fun isDashboardDeepLink(uri: Uri): Boolean {
        val rules = try {
            universalLinkResolverRepository.getResolverRules()
        } catch (ex: Throwable) {
            return false
        }
        return try {
            rules.destinationFor(uri) is ZBDashboardDeepLink
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * A failed check records a breadcrumb holding the full Uri string, once for each resolution
     * attempt, and then returns false.
     */
    fun isHostValid(uri: Uri): Boolean {
        val isValid = environment.hostValidator.isValidHost(uri)
        if (!isValid) {
            errorReporting.recordBreadcrumb(
                breadcrumb = "Verify Host Failed",
                category = ErrorReporting.BreadcrumbCategory.SYSTEM,
                data = mapOf("uri" to uri.toString())
            )
        }
        return isValid
    }
}
