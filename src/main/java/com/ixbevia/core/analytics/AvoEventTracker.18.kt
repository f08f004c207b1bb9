package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsGateway
import tracking.EventLogger

// Sends the "App Refresh Pulled" and "App Notification Dismissed" events, with their
// debugger validation, debug log output and inspector reporting.
@Suppress("RemoveExplicitTypeArguments", "RemoveExplicitSuperType")
internal class AvoEventTracker(
    private var eventLogger: EventLogger,
    @field:SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit,
    private val env: AvoEnv,
    private var avoInspector: Any?,
    private var businessEntityUuid: String? = null,
    private var deviceType: Avo.DeviceType? = null,
    private var visitUuid: String? = null,
    private var entitlements: List<String>? = null,
    private var marketingConsent: Boolean,
) : Avo {
    /**
     * Starts null and is sent as a null property value until something assigns it.
     */
    private var appFontSize: String? = null
    /**
     * Must be assigned before either track method runs; every call reads it, and a read before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null

    override fun trackRedirect(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        destination: String?,
    ) {
        // Validation results are only collected and published while the debugger can see them.
        if (env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            val assertions = ArrayList<AvoAssert>()
            // The list goes in empty, and whatever it holds afterwards is published below as tag,
            // propertyId and message maps.
            EventSender.trackEvent("mZj3hVxn7Y", "8c2feb7b29b2997faae470d4ca5d932f1e9939009ad24ffb83f49c4aaa684042", assertions)

            // Publishing needs a registered listener outside PROD and an enabled gateway in PROD,
            // so a non-PROD call with no listener still runs the validation but publishes nothing.
            if (env != AvoEnv.PROD && AnalyticsGateway.listener() != null || env == AvoEnv.PROD && AnalyticsGateway.isEnabled()) {
                AnalyticsGateway.publishEvent(
                    "mZj3hVxn7Y",
                    "App Refresh Pulled",
                    assertions.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    listOf(
                        mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                        mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                        mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                        mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to destination.toString()),
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf()
                )
            }
        }

        // Enum properties are sent as their underlying values, while the debugger payload above
        // uses toString(). Null properties stay in the map as null entries rather than being
        // dropped.
        val props = mapOf("app_origin" to appOrigin.underlying, "app_section" to appSection, "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName, "dynamic_properties" to dynamicProperties, "destination" to destination, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { it.underlying }, "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)

        // Always empty here; it only fills the "User Props" part of the log line.
        val identifyProps = mapOf<String, Any?>()

        // Log output is limited to non-PROD environments.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Refresh Pulled Event Props: ${props.toMap()} User Props: ${identifyProps.toMap()}")
        }

        // The inspector is reached reflectively; versions without this method only produce a warning.
        avoInspector?.let { inspector ->
            try {
                // getDeclaredMethod only finds a method declared on the inspector's own class, not
                // an inherited one. isAccessible lets a non-public method be invoked.
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "App Refresh Pulled", props, "mZj3hVxn7Y", "8c2feb7b29b2997faae470d4ca5d932f1e9939009ad24ffb83f49c4aaa684042")
            } catch (e: Exception) {
                // Any failure, whether the method is missing or throws during invoke, ends here
                // with the same warning. The event is still logged below.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Runs in every environment and whether or not the debugger or inspector is present, after
        // the inspector call.
        eventLogger.logEvent(
            eventName = "App Refresh Pulled",
            props = props,
        )
    }

    /**
     * Follows the same steps as trackRedirect: debugger validation, then the debug log, then the
     * inspector, then eventLogger.
     */
    override fun trackNotificationDismissed(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?,
    ) {
        // Validation results are only collected and published while the debugger can see them.
        if (env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            val assertions = ArrayList<AvoAssert>()
            EventSender.trackEvent("WH-4mhZ0_o", "42994f5ba25ed403dbdec84b68c135c3ce90df9c7c8fe8736432b08969f45442", assertions)

            // tracking_consent and entitlements are shown through joinToString(limit = 20), so a
            // list of 25 shows its first 20 entries followed by "...". A null entitlements list
            // shows as "null" and an empty one as "".
            if (env != AvoEnv.PROD && AnalyticsGateway.listener() != null || env == AvoEnv.PROD && AnalyticsGateway.isEnabled()) {
                AnalyticsGateway.publishEvent(
                    "WH-4mhZ0_o",
                    "App Notification Dismissed",
                    assertions.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    listOf(
                        mapOf("id" to "sD9JF7ojQ2", "name" to "notification_title", "value" to notificationTitle),
                        mapOf("id" to "nKCNOU0x7A", "name" to "notification_message", "value" to notificationMessage),
                        mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to destination.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf()
                )
            }
        }

        // Notification title and message are passed through unchanged. The shared properties after
        // dynamic_properties use the same keys and sources as in trackRedirect.
        val props = mapOf("notification_title" to notificationTitle, "notification_message" to notificationMessage, "destination" to destination, "dynamic_properties" to dynamicProperties, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { it.underlying }, "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)

        val identifyProps = mapOf<String, Any?>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Dismissed Event Props: ${props.toMap()} User Props: ${identifyProps.toMap()}")
        }

        // The inspector is reached reflectively; versions without this method only produce a warning.
        avoInspector?.let { inspector ->
            try {
                // Same lookup as in trackRedirect, with this event's name and identifiers.
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                method.isAccessible = true
                method.invoke(inspector, "App Notification Dismissed", props, "WH-4mhZ0_o", "42994f5ba25ed403dbdec84b68c135c3ce90df9c7c8fe8736432b08969f45442")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // This is the only step that always runs; an inspector failure never prevents it.
        eventLogger.logEvent(
            eventName = "App Notification Dismissed",
            props = props,
        )
    }

}
