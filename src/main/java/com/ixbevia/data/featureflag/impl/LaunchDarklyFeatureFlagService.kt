/*
 * Resolves feature flags by preferring local overrides and otherwise asking a LaunchDarkly client,
 * whose evaluation context is assembled from app, user, account and business parts kept in the
 * contexts map. The identify methods, registerBusinessEntity and unidentify rewrite that map and
 * push the combined multi-context to the client. The client is created lazily, so whichever call
 * touches it first decides its starting context: the multi-context if any part is stored, else an
 * anonymous one. observe and observeString turn flag-change listeners into flows merged with
 * override flows.
 */
package com.ixbevia.data.featureflag.impl

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClientInterface
import com.ixbevia.apollo.type.BusinessEntityType
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagReader
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.data.featureflag.FeatureType
import com.ixbevia.data.featureflag.errors.UnsupportedFeatureTypeError
import app.zen.ZenEntitlement
import config.AppEnvironment
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.text.TextSource
import validation.FeatureFlagValidator

class LaunchDarklyFeatureFlagService(
    private val anonymousUserId: String,
    private val deviceTokenService: TextSource,
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
    private val featureFlagOverrides: FeatureFlagReader,
    private val ldWrapper: LaunchDarklyClientFactory,
) : FeatureFlagService {
    /**
     * Set true whenever the anonymous context is built and false when the private identify pushes
     * a multi-context.
     */
    private var anonymous: Boolean = false

    /**
     * Holds at most one context per kind, since each write replaces the previous entry for that
     * kind; buildMultiContext reads every value.
     */
    private val contexts: MutableMap<ZenLDContextKind, LDContext> = mutableMapOf()

    private val client: LDClientInterface by lazy { buildClient() }

    /**
     * Lets updateAppContext tell whether the client existed before the APP context arrived,
     * because reading the lazy client would itself build it.
     */
    private var clientBuilt: Boolean = false

    init {
        // Runs once per instance in the process-wide scope; runCatching discards any failure from
        // fetching the device id, in which case no APP context is stored by this path.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            runCatching {
                val deviceId = deviceTokenService.fetchTitle()
                updateAppContext(deviceId)
            }
        }
    }

    private fun buildAccountContext(accountUuid: String): LDContext =
        LDContext.builder(accountUuid)
            .kind(ZenLDContextKind.ACCOUNT.kind)
            .build()

    private fun buildAppContext(deviceId: String): LDContext =
        LDContext.builder(deviceId)
            .kind(ZenLDContextKind.APP.kind)
            .set("build", environment.build)
            .set("os", environment.os)
            .set("platform", environment.platform)
            .set("version", environment.version)
            .build()

    private fun buildMultiContext(): LDContext? =
        if (contexts.isNotEmpty()) {
            // Adds every stored context to one multi-builder, so with APP and USER stored the
            // result carries both kinds.
            contexts.values.fold(LDContext.multiBuilder()) { acc, blah -> acc.add(blah) }.build()
        } else {
            null
        }

    /**
     * The business context carries the jurisdiction, an ISO zoned createdAt string and an array of
     * raw entitlement names.
     */
    private fun buildBusinessContext(
        businessEntityUuid: String,
        jurisdiction: String,
        createdAt: OffsetDateTime,
        entitlements: List<ZenEntitlement>,
        type: BusinessEntityType,
    ): LDContext =
        LDContext.builder(businessEntityUuid)
            .kind(ZenLDContextKind.BUSINESS.kind)
            .set("jurisdiction", jurisdiction)
            .set("createdAt", createdAt.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
            .set("entitlements", entitlements.map { LDValue.of(it.name.rawValue) }.toTypedArray().let { LDValue.arrayOf(*it) })
            .also { builder ->
                if (type != BusinessEntityType.UNKNOWN__) {
                    // UNKNOWN__ adds no type attribute at all.
                    builder.set("type", type.rawValue)
                }
            }
            .build()

    /**
     * No kind is set here; the context reuses the environment attributes of the app context under
     * the fixed anonymous id.
     */
    private fun buildAnonymousContext(): LDContext {
        anonymous = true
        return LDContext.builder(anonymousUserId)
            .set("build", environment.build)
            .set("os", environment.os)
            .set("platform", environment.platform)
            .set("version", environment.version)
            .anonymous(true)
            .build()
    }

    private fun buildUserContext(userUuid: String): LDContext =
        LDContext.builder(userUuid)
            .kind(ZenLDContextKind.USER.kind)
            .build()

    private fun buildClient(): LDClientInterface {
        clientBuilt = true
        // Used only on the first read of client: an empty map at that moment starts the client
        // anonymously.
        return ldWrapper.createClient(buildMultiContext() ?: buildAnonymousContext())
    }

    private fun identify() {
        // Does nothing while the map is empty. If this read of client is the first, the client is
        // built with this same context and then identified with it again.
        buildMultiContext()?.let { context ->
            anonymous = false
            client.identify(context)
            Log.d("LaunchDarkly", "Identified with contexts: $context")
        }
    }

    private fun updateAppContext(deviceId: String) {
        contexts[ZenLDContextKind.APP] = buildAppContext(deviceId)
        val wasBuilt = clientBuilt
        // Initialises the client even when no re-identify is needed
        val ldClient = client
        // Only true when the client was built before this call. buildMultiContext cannot be null here
        // because APP was just stored.
        if (wasBuilt) {
            ldClient.identify(buildMultiContext())
        }
    }

    private fun reportFeatureFlags() {
        // Evaluates every Feature entry against the client, using false or an empty string as the
        // default, and records the key-to-value map as a breadcrumb.
        val featureFlags = Feature.entries.associate {
            return@associate when (it.type) {
                FeatureType.BOOLEAN -> it.key to client.boolVariation(it.key, false)
                FeatureType.STRING -> it.key to client.stringVariation(it.key, "")
            }
        }
        errorReporting.recordBreadcrumb("Launch Darkly Feature Flags", ErrorReporting.BreadcrumbCategory.FEATURE_FLAG, featureFlags)
    }

    override fun observe(feature: Feature): Flow<Boolean> {
        FeatureFlagValidator.validate(feature, FeatureType.BOOLEAN)
        val ldFlow = callbackFlow {
            // Any flag change re-reports all flags, but a value is sent only when the changed key
            // is this feature's key.
            val listener = FeatureFlagChangeListener { flagKey ->
                reportFeatureFlags()
                val newValue = client.boolVariation(feature.key, false)
                if (flagKey == feature.key) {
                    trySend(newValue)
                }
            }

            // The current value is emitted before the listener is registered, so collectors get a
            // value without waiting for a change.
            send(client.boolVariation(feature.key, false))
            client.registerFeatureFlagListener(feature.key, listener)
            awaitClose { client.unregisterFeatureFlagListener(feature.key, listener) }
        }
        // A non-null override always wins over the client value; the buffer keeps only the newest
        // client value for slow collectors, and distinctUntilChanged drops repeats.
        return combine(
            featureFlagOverrides.observe(feature),
            ldFlow.buffer(1, BufferOverflow.DROP_OLDEST)
        ) { override, ld -> override ?: ld }.distinctUntilChanged()
    }

    override fun observeString(feature: Feature): Flow<String> {
        FeatureFlagValidator.validate(feature, FeatureType.STRING)
        val ldFlow = callbackFlow {
            val listener = FeatureFlagChangeListener { flagKey ->
                reportFeatureFlags()
                val newValue = client.stringVariation(feature.key, "")
                if (flagKey == feature.key) {
                    trySend(newValue)
                }
            }

            send(client.stringVariation(feature.key, ""))
            client.registerFeatureFlagListener(feature.key, listener)
            awaitClose { client.unregisterFeatureFlagListener(feature.key, listener) }
        }
        // An empty override string counts as absent here, so "" falls through to the client value.
        return combine(
            featureFlagOverrides.observeString(feature),
            ldFlow.buffer(1, BufferOverflow.DROP_OLDEST)
        ) { override, ld -> override?.takeIf { it.isNotEmpty() } ?: ld }.distinctUntilChanged()
    }

    override fun registerBusinessEntity(
        businessEntityUuid: String,
        jurisdiction: String,
        createdAt: OffsetDateTime,
        entitlements: List<ZenEntitlement>,
        type: BusinessEntityType,
    ) {
        // Runs before the context changes, so the breadcrumb holds values evaluated under the
        // previous context.
        reportFeatureFlags()
        contexts[ZenLDContextKind.BUSINESS] = buildBusinessContext(businessEntityUuid, jurisdiction, createdAt, entitlements, type)
        identify()
    }

    override fun isEnabled(feature: Feature): Boolean {
        return when (feature.type) {
            FeatureType.BOOLEAN -> featureFlagOverrides.getBoolean(feature)
                ?: client.boolVariation(feature.key, false)
            // A string flag counts as enabled when the resolved string is non-empty; an empty
            // override is non-null, so it is used and yields false.
            FeatureType.STRING -> !(featureFlagOverrides.getString(feature)
                ?: client.stringVariation(feature.key, "")).isEmpty()
            else -> throw UnsupportedFeatureTypeError(feature)
        }
    }

    /**
     * Replaces both USER and ACCOUNT entries and keeps any APP or BUSINESS entry already stored.
     */
    override fun identify(userUuid: String, accountUuid: String) {
        contexts[ZenLDContextKind.USER] = buildUserContext(userUuid)
        contexts[ZenLDContextKind.ACCOUNT] = buildAccountContext(accountUuid)
        identify()
    }

    override fun unidentify() {
        // Save app context and clear
        val appContext = contexts[ZenLDContextKind.APP]
        // Only the APP context survives. If it was never set, the map ends empty and the client
        // switches to the anonymous context.
        contexts.clear()
        appContext?.let { contexts[ZenLDContextKind.APP] = it }

        // With no APP context the client is switched to the anonymous context directly; otherwise
        // identify pushes a multi-context holding only APP.
        if (contexts.isEmpty()) client.identify(buildAnonymousContext()) else identify()
    }
}

/**
 * Each kind string is passed to LDContext kind for the matching context.
 */
private enum class ZenLDContextKind(val kind: String) {
    APP("app"),
    USER("user"),
    ACCOUNT("account"),
    BUSINESS("business")
}
