package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsDebugSender
import tracking.EventLogger

/**
 * Sends each event to eventLogger, mirrors it to the debug sender with schema assertions when
 * debugging is on, and passes it to an Avo inspector through reflection when one is supplied.
 * Every stored field below is attached to every event.
 */
class AvoEventTracker(
    private var eventLogger: EventLogger,
    private val env: AvoEnv,
    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit,
    private var avoInspector : Any? = null) : Avo {

    /**
     * Must be assigned before any track call. Both tracking methods read it unconditionally, and
     * reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    /**
     * Also lateinit and read by every event, so it needs a value before the first track call. An
     * empty list is allowed: it gives "" in the debug copy and an empty list in the payload.
     */
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var marketingConsent: Boolean = false
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null

    private var deviceType: Avo.DeviceType? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null

    override fun trackLinkClicked(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        canonicalPath: String?,
        appPageName: String?,
        elementText: String?,
        elementName: String,
        elementAsset: String?,
        elementStyle: Avo.ElementStyle?,
        elementPosition: String?,
        elementValue: String?,
        elementId: String?,
        dynamicProperties: Avo.DynamicProperties?
    ) {
        // Outside PROD the schema checks always run. In PROD they run only when the debug sender
        // is enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // filled with the schema assertion messages for this event
            val errors = ArrayList<AvoAssert>()
            // This event id and hash must match the pair passed to the inspector below.
            EventSender.trackEvent(
                "YebrMTV1Cg",
                "e2f3fae2b624f58142842c13a4c8018087010fb115985db71250a218ff5bb6c3",
                errors
            )
            // Publishing needs either a debugger outside PROD or an enabled sender in PROD.
            // Outside PROD with no debugger, the assertion errors are still collected but then
            // dropped.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.getDebugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Debug copy: every value is a string, and nullable values render as "null"
                // through toString on a nullable receiver. dynamic_properties is always reported
                // as "null" here whatever is passed; the payload below carries the actual
                // argument. Lists are joined with limit = 20, so 25 entries give the first 20
                // followed by ", ...".
                val eventProperties = listOf(
                    mapOf(
                        "id" to "kR2yzHjfs",
                        "name" to "app_origin",
                        "value" to appOrigin.toString()
                    ),
                    mapOf(
                        "id" to "mRPrqHbyd",
                        "name" to "app_section",
                        "value" to appSection.toString()
                    ),
                    mapOf(
                        "id" to "IvBJk3wnR",
                        "name" to "experience_origin",
                        "value" to experienceOrigin.toString()
                    ),
                    mapOf(
                        "id" to "Q6pmW0upp",
                        "name" to "canonical_path",
                        "value" to canonicalPath.toString()
                    ),
                    mapOf(
                        "id" to "4JtMRMOK-",
                        "name" to "app_page_name",
                        "value" to appPageName.toString()
                    ),
                    mapOf(
                        "id" to "Uo6pFY11e3",
                        "name" to "element_text",
                        "value" to elementText.toString()
                    ),
                    mapOf(
                        "id" to "rfMghFZJ2R",
                        "name" to "element_name",
                        "value" to elementName.toString()
                    ),
                    mapOf(
                        "id" to "80_ryv9tLt",
                        "name" to "element_asset",
                        "value" to elementAsset.toString()
                    ),
                    mapOf(
                        "id" to "Xw0pqBJrD",
                        "name" to "element_style",
                        "value" to elementStyle.toString()
                    ),
                    mapOf(
                        "id" to "tPlGV1TSw",
                        "name" to "element_position",
                        "value" to elementPosition.toString()
                    ),
                    mapOf(
                        "id" to "GTORnQtlw",
                        "name" to "element_value",
                        "value" to elementValue.toString()
                    ),
                    mapOf(
                        "id" to "CSGJdIn2qd",
                        "name" to "element_id",
                        "value" to elementId.toString()
                    ),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf(
                        "id" to "17xm7taAE4",
                        "name" to "device_type",
                        "value" to deviceType.toString()
                    ),
                    mapOf(
                        "id" to "URqdDQwOo5",
                        "name" to "visit_uuid",
                        "value" to visitUuid.toString()
                    ),
                    mapOf(
                        "id" to "jWwcDe7azj",
                        "name" to "app_font_size",
                        "value" to appFontSize.toString()
                    ),
                    mapOf(
                        "id" to "oKYtvkQ_QS",
                        "name" to "channel",
                        "value" to sysChannel.toString()
                    ),
                    mapOf(
                        "id" to "4NRgv6ERvS",
                        "name" to "form_factor",
                        "value" to sysFormFactor.toString()
                    ),
                    mapOf(
                        "id" to "b_KGs-iivG",
                        "name" to "account_uuid",
                        "value" to accountUuid.toString()
                    ),
                    mapOf(
                        "id" to "aRcn1K-6ii",
                        "name" to "tracking_consent",
                        "value" to sysTrackingConsent.joinToString(limit = 20)
                    ),
                    mapOf(
                        "id" to "0ka1J1OniB",
                        "name" to "display_theme",
                        "value" to displayTheme.toString()
                    ),
                    mapOf(
                        "id" to "QoA5SbUC1a",
                        "name" to "business_entity_uuid",
                        "value" to businessEntityUuid.toString()
                    ),
                    mapOf(
                        "id" to "WozvIKi6px",
                        "name" to "entitlements",
                        "value" to (entitlements?.joinToString(limit = 20) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                val userProperties = listOf<Map<String, Any>>()
                AnalyticsDebugSender.publishEvent(
                    eventId = "YebrMTV1Cg",
                    eventName = "Element Displayed",
                    errors = errors.map {
                        // tag is the simple class name of each assertion, so renaming an AvoAssert
                        // subclass changes what the debugger shows.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.getPropertyId(),
                            "message" to it.getMessage()
                        )
                    },
                    eventProperties = eventProperties,
                    userProperties = userProperties
                )
            }
        }
        // Payload for eventLogger and the inspector: enums are unwrapped to their underlying
        // value, and nulls stay null instead of becoming the string "null".
        val eventProperties = mapOf(
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "canonical_path" to canonicalPath,
            "app_page_name" to appPageName,
            "element_text" to elementText,
            "element_name" to elementName,
            "element_asset" to elementAsset,
            "element_style" to elementStyle?.underlying,
            "element_position" to elementPosition,
            "element_value" to elementValue,
            "element_id" to elementId,
            "dynamic_properties" to dynamicProperties,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel.underlying,
            "form_factor" to sysFormFactor.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        // This event has no user properties; the empty map is only logged.
        val userProperties = mapOf<String, Any>()

        // Events are written to the logger only outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Element Displayed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Copied into a local because avoInspector is a var, and Kotlin will not smart-cast a
        // mutable property to non-null.
        val inspector = avoInspector
        if (inspector != null) {
            // getDeclaredMethod only finds methods declared on the runtime class itself, not
            // inherited ones. Any exception is caught and only logged, including
            // NoSuchMethodException or one thrown inside the invoked method. The event below is
            // still sent either way.
            try {
                // use reflection to call the avoFunction function on the Avo Inspector instance
                inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).apply {
                    // Lets the call succeed even when the matching method is not public.
                    isAccessible = true
                    invoke(
                        inspector,
                        "Element Displayed",
                        eventProperties,
                        "YebrMTV1Cg",
                        "e2f3fae2b624f58142842c13a4c8018087010fb115985db71250a218ff5bb6c3"
                    )
                }
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Runs in every environment, after the inspector call, whether or not that call failed.
        eventLogger.logEvent("Element Displayed", eventProperties)
    }

    override fun trackPermissionUpdated(
        permissionType: String,
        permissionValue: String,
        previousPermissionValue: String
    ) {
        // Same gating as above: assertions run outside PROD or when the sender is enabled in PROD.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // filled with the schema assertion messages for this event
            val errors = ArrayList<AvoAssert>()
            // This event id and hash must match the pair passed to the inspector below.
            EventSender.trackEvent(
                "ARaWjqfa1uI",
                "871d364099181f2b0ab670e170e325a40e0e900d8b96fe1ebca9c10b0b5e893c",
                errors
            )
            // Outside PROD with no debugger attached, the collected errors are dropped.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.getDebugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Every value is stringified, with nulls shown as "null". Lists are cut after 20
                // entries, followed by ", ...".
                val eventProperties = listOf(
                    mapOf(
                        "id" to "diZOgzRWQD",
                        "name" to "permission_type",
                        "value" to permissionType.toString()
                    ),
                    mapOf(
                        "id" to "KEwkHUWjw1",
                        "name" to "permission_value",
                        "value" to permissionValue.toString()
                    ),
                    mapOf(
                        "id" to "S89RAL2qvC",
                        "name" to "previous_permission_value",
                        "value" to previousPermissionValue.toString()
                    ),
                    mapOf(
                        "id" to "17xm7taAE4",
                        "name" to "device_type",
                        "value" to deviceType.toString()
                    ),
                    mapOf(
                        "id" to "URqdDQwOo5",
                        "name" to "visit_uuid",
                        "value" to visitUuid.toString()
                    ),
                    mapOf(
                        "id" to "jWwcDe7azj",
                        "name" to "app_font_size",
                        "value" to appFontSize.toString()
                    ),
                    mapOf(
                        "id" to "oKYtvkQ_QS",
                        "name" to "channel",
                        "value" to sysChannel.toString()
                    ),
                    mapOf(
                        "id" to "4NRgv6ERvS",
                        "name" to "form_factor",
                        "value" to sysFormFactor.toString()
                    ),
                    mapOf(
                        "id" to "b_KGs-iivG",
                        "name" to "account_uuid",
                        "value" to accountUuid.toString()
                    ),
                    mapOf(
                        "id" to "aRcn1K-6ii",
                        "name" to "tracking_consent",
                        "value" to sysTrackingConsent.joinToString(limit = 20)
                    ),
                    mapOf(
                        "id" to "0ka1J1OniB",
                        "name" to "display_theme",
                        "value" to displayTheme.toString()
                    ),
                    mapOf(
                        "id" to "QoA5SbUC1a",
                        "name" to "business_entity_uuid",
                        "value" to businessEntityUuid.toString()
                    ),
                    mapOf(
                        "id" to "WozvIKi6px",
                        "name" to "entitlements",
                        "value" to (entitlements?.joinToString(limit = 20) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                val userProperties = listOf<Map<String, Any>>()
                AnalyticsDebugSender.publishEvent(
                    eventId = "ARaWjqfa1uI",
                    eventName = "App Permission Updated",
                    errors = errors.map {
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.getPropertyId(),
                            "message" to it.getMessage()
                        )
                    },
                    eventProperties = eventProperties,
                    userProperties = userProperties
                )
            }
        }
        // Enums are unwrapped to their underlying value, and null fields stay null in the payload.
        val eventProperties = mapOf(
            "permission_type" to permissionType,
            "permission_value" to permissionValue,
            "previous_permission_value" to previousPermissionValue,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel.underlying,
            "form_factor" to sysFormFactor.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        val userProperties = mapOf<String, Any>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Permission Updated Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Local copy so the var property can be smart-cast to non-null.
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // use reflection to call the avoFunction function on the Avo Inspector instance
                inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).apply {
                    // Allows invoking the method even when it is not public. Any failure is caught
                    // below, and the event is still logged.
                    isAccessible = true
                    invoke(
                        inspector,
                        "App Permission Updated",
                        eventProperties,
                        "ARaWjqfa1uI",
                        "871d364099181f2b0ab670e170e325a40e0e900d8b96fe1ebca9c10b0b5e893c"
                    )
                }
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Always runs, in every environment, regardless of the inspector result.
        eventLogger.logEvent("App Permission Updated", eventProperties)
    }

}
