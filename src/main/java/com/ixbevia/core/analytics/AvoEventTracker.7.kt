package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.EventLogger
import tracking.TrackingDebugger

// Builds the "App Permission Prompted" and "App Notification Pressed" events and sends them
// to the debugger, the Avo inspector (when one is set) and the event logger.
class AvoEventTracker(
    env: AvoEnv,
    logger: (String) -> Unit,
    eventLogger: EventLogger
) : Avo {
    private var deviceType: Avo.DeviceType? = null

    private var visitUuid: String? = null

    private var appFontSize: String? = null

    /**
     * Must be assigned before either track method runs. Both events read it, and reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel

    private lateinit var sysFormFactor: Avo.FormFactor

    private var accountUuid: String? = null

    /**
     * Must be assigned before either track method runs, like sysChannel. In the debugger view,
     * joinToString(limit = 20) keeps at most 20 entries; a list of 25 shows the first 20 followed
     * by "...".
     */
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>

    private var displayTheme: Avo.DisplayTheme? = null

    private var businessEntityUuid: String? = null

    /**
     * In the debugger view only the first 20 entries are joined and the rest become "...", while a
     * null list shows as "null". The logged event carries the full list.
     */
    private var entitlements: List<String>? = null

    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit = logger

    /**
     * Defaults to false, so unlike the nullable fields it always has a value in the event.
     */
    private var marketingConsent: Boolean = false

    private val env: AvoEnv = env

    private var eventLogger: EventLogger = eventLogger

    /**
     * Kept untyped and reached only by reflection on avoFunctionTrackSchemaFromEvent. When null,
     * the inspector step is skipped. If the method is missing or the call throws, the exception is
     * caught and only logged, so the event logger still receives the event.
     */
    private var avoInspector: Any? = null

    /**
     * Sends the event named "App Permission Prompted" to the debugger, inspector and event logger.
     */
    override fun trackPermissionGranted(
        dynamicProperties: Avo.DynamicProperties?,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        permissionType: String,
        permissionValue: String
    ) {
        // Schema validation and debugger posting run only outside PROD, or in PROD when the
        // debugger is enabled.
        if ((env != AvoEnv.PROD) || TrackingDebugger.isEnabled()) {
            val assertions = mutableListOf<AvoAssert>()

            AvoSchemaRegistry.AvoTrackingLogger.validateEvent(
                "5HMcVo1SmW",
                "c85816a4432c348d9ce431dc48c79899482af565d0ae1f2ae866f0187c462503",
                assertions
            )

            // Outside PROD a receiver must be attached before posting; in PROD, being enabled is
            // enough.
            if (((env != AvoEnv.PROD) && (TrackingDebugger.getReceiver() != null)) || ((env == AvoEnv.PROD) && TrackingDebugger.isEnabled())) {
                TrackingDebugger.postEvent(
                    "5HMcVo1SmW",
                    "App Permission Prompted",
                    assertions.mapIndexed { _, assertion ->
                        mapOf("tag" to assertion::class.java.simpleName, "propertyId" to assertion.getPropertyId(), "message" to assertion.getMessage())
                    },
                    mutableListOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()), mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection), mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()), mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to (appPageName?.toString() ?: "null")), mapOf("id" to "diZOgzRWQD", "name" to "permission_type", "value" to permissionType), mapOf("id" to "KEwkHUWjw1", "name" to "permission_value", "value" to permissionValue), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to (deviceType?.toString() ?: "null")), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to (visitUuid?.toString() ?: "null")), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to (appFontSize?.toString() ?: "null")), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to (accountUuid?.toString() ?: "null")), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to (displayTheme?.toString() ?: "null")), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to (businessEntityUuid?.toString() ?: "null")), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())),
                    listOf(),
                )
            }
        }

        // Enums go in as their underlying values and nullable fields as real nulls. The debugger
        // payload above uses toString() and the string "null" instead.
        val propsMap = mapOf<String, Any?>("dynamic_properties" to dynamicProperties, "app_origin" to appOrigin.underlying, "app_section" to appSection, "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName, "permission_type" to permissionType, "permission_value" to permissionValue, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { i -> i.underlying }, "display_theme" to (displayTheme?.underlying ?: null), "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)
        // No user properties are sent; this empty map appears only in the log line.
        val userPropsMap = mapOf<String, Any?>()

        // The log line is written in every environment except PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Permission Prompted Event Props: ${propsMap.toMap()} User Props: ${userPropsMap.toMap()}")
        }

        (avoInspector?.let { inspector -> try { inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply { isAccessible = true; invoke(inspector, "App Permission Prompted", propsMap, "5HMcVo1SmW", "c85816a4432c348d9ce431dc48c79899482af565d0ae1f2ae866f0187c462503") } } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }})
        // Runs in every environment, after the inspector step, even when that step threw.
        eventLogger.logEvent("App Permission Prompted", propsMap)
    }

    override fun trackNotificationReceived(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?
    ) {
        // Same gating as in trackPermissionGranted: validation and posting run outside PROD, or in
        // PROD with the debugger enabled.
        if ((env != AvoEnv.PROD) || TrackingDebugger.isEnabled()) {
            val assertions = mutableListOf<AvoAssert>()

            AvoSchemaRegistry.AvoTrackingLogger.validateEvent(
                "1UuKVoJCFk",
                "b325c074aee8bc3a91120bc09ab31f0a9dd6ebe2d4aacd10fd024f386a8edcaa",
                assertions
            )

            // Outside PROD a receiver is required; in PROD, being enabled is enough.
            if (((env != AvoEnv.PROD) && (TrackingDebugger.getReceiver() != null)) || ((env == AvoEnv.PROD) && TrackingDebugger.isEnabled())) {
                TrackingDebugger.postEvent(
                    "1UuKVoJCFk",
                    "App Notification Pressed",
                    assertions.mapIndexed { _, assertion ->
                        mapOf("tag" to assertion::class.java.simpleName, "propertyId" to assertion.getPropertyId(), "message" to assertion.getMessage())
                    },
                    mutableListOf(mapOf("id" to "sD9JF7ojQ2", "name" to "notification_title", "value" to notificationTitle), mapOf("id" to "nKCNOU0x7A", "name" to "notification_message", "value" to notificationMessage), mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to (destination?.toString() ?: "null")), mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to (deviceType?.toString() ?: "null")), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to (visitUuid?.toString() ?: "null")), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to (appFontSize?.toString() ?: "null")), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to (accountUuid?.toString() ?: "null")), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to (displayTheme?.toString() ?: "null")), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to (businessEntityUuid?.toString() ?: "null")), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())),
                    listOf(),
                )
            }
        }

        // Built the same way as in trackPermissionGranted; a missing destination stays null here
        // but reads "null" in the debugger payload.
        val propsMap = mapOf<String, Any?>("notification_title" to notificationTitle, "notification_message" to notificationMessage, "destination" to destination, "dynamic_properties" to dynamicProperties, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { i -> i.underlying }, "display_theme" to (displayTheme?.underlying ?: null), "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)
        val userPropsMap = mapOf<String, Any?>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Pressed Event Props: ${propsMap.toMap()} User Props: ${userPropsMap.toMap()}")
        }

        (avoInspector?.let { inspector -> try { inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply { isAccessible = true; invoke(inspector, "App Notification Pressed", propsMap, "1UuKVoJCFk", "b325c074aee8bc3a91120bc09ab31f0a9dd6ebe2d4aacd10fd024f386a8edcaa") } } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }})
        // Always reached, whatever the environment or the inspector outcome.
        eventLogger.logEvent("App Notification Pressed", propsMap)
    }

}
