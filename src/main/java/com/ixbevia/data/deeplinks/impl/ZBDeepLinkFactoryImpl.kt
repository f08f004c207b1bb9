package com.ixbevia.data.deeplinks.impl

import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import deeplink.DeepLink
import deeplink.DeepLinkFactory
import deeplink.FallbackDeepLink
import linkrules.RulesRepository
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.app.InvalidDeepLinkHostError
import com.ixbevia.core.resource.api.awaitSuccess
import kotlinx.coroutines.launch
import model.DeepLinkRule
import environment.ProductEnvironment

/**
 * Maps an [Uri] to the matching [DeepLink] from a set of given [DeepLinkRule]s.
 *
 * If the host of an [Uri] isn't valid, the rules can't be loaded or matching fails, a [FallbackDeepLink] will be returned.
 *
 * @see [DeepLink]
 * @see [DeepLinkRule]
 */
internal class ZBDeepLinkFactoryImpl(
	private val rulesRepository: RulesRepository,
	private val errorReporting: ErrorReporting,
	private val environment: ProductEnvironment,
) : DeepLinkFactory {

	/**
	 * The process lifecycle never reaches DESTROYED, so work launched here outlives any screen
	 * that triggered it.
	 */
	private val lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope

	override fun linkFromRules(
		url: Uri,
		rules: Map<DeepLinkRule, Regex>,
		reportExceptions: Boolean,
	): DeepLink {
		// Only links whose host is valid for the current environment are matched against the rules.
		if (!environment.deepLinkConfig().isHostValid(url)) {
			// With reporting on, an invalid host is reported and then thrown instead of falling
			// back.
			return when (reportExceptions) {
				true ->
					InvalidDeepLinkHostError(url)
						.also(errorReporting::report)
						.let { throw it }
				else -> FallbackDeepLink(url)
			}
		}

		return try {
			DeepLinkMatcher.match(rules, url)
		} catch (throwable: Throwable) {
			// Any matching failure, including errors, becomes a fallback link; it is reported only
			// when asked.
			if (reportExceptions) errorReporting.report(throwable)
			FallbackDeepLink(url)
		}
	}

	override suspend fun linkFrom(url: Uri, reportExceptions: Boolean): DeepLink {
		val deepLinkRules = rulesRepository.rules().awaitSuccess()

		// A failed rules load falls back without being reported, whatever reportExceptions says.
		return deepLinkRules
			.getOrNull()
			?.let { deepLinkRulesMap -> linkFromRules(url, deepLinkRulesMap, reportExceptions) }
			?: FallbackDeepLink(url)
	}

	override fun refreshUniversalLinkRules() {
		lifecycleScope.launch { rulesRepository.rules().awaitSuccess() }
	}
}
