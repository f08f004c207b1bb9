package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsGateway
import tracking.EventLogger

class AvoEventTracker : Avo {
    /**
     * The three lateinit fields are read by every tracking method. Calling one before they are
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var marketingConsent: Boolean = false
    private var accountUuid: String? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null
    private var businessEntityUuid: String? = null
    private var deviceType: Avo.DeviceType? = null
    private var displayTheme: Avo.DisplayTheme? = null
    private var entitlements: List<String>? = null
    private val env: AvoEnv

    private var avoInspector: Any? = null
    private var eventLogger: EventLogger
    /**
     * The default logger discards every message, so the non-PROD log lines are dropped until
     * another logger is assigned.
     */
    @SuppressLint("LogNotTimber")
    private var logger = { message: String -> }

    /**
     * The gateway receives dynamic_properties as the text "null". The actual dynamicProperties
     * value goes only into eventProperties. joinToString(limit = 20) truncates longer lists: 25
     * entitlements become the first 20 followed by ", ...". Null entitlements become the text
     * "null".
     */
    override fun trackBannerInteraction(bannerType: Avo.BannerType, elementText: String?, elementName: String, elementAsset: String?, elementStyle: Avo.ElementStyle?, elementPosition: String?, elementValue: String?, elementId: String?, appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, dynamicProperties: Avo.DynamicProperties?) {
        // In PROD with the gateway disabled, validation and publishing are both skipped. Inspector
        // tracking and eventLogger still run below, so the event is logged either way.
        if (env == AvoEnv.PROD && !AnalyticsGateway.isEnabled()) {
        } else {
            val validationErrors: MutableList<AvoAssert> = mutableListOf()
            // Problems found by validation are appended to validationErrors. They are forwarded to
            // the gateway as tag/propertyId/message maps and are never thrown.
            AvoEventValidator.validateEvent("8INPwQFXs", "25ba30bc50d25f1e00847acac6a00b9e627148f9841710cc632589d6e7bb3c3b", validationErrors)
            // Outside PROD an event is published only while the gateway has an active session. In
            // PROD this branch is reached only when the gateway is enabled, so the second half of
            // the condition always holds there.
            if (env != AvoEnv.PROD && AnalyticsGateway.activeSession() != null || env == AvoEnv.PROD && AnalyticsGateway.isEnabled()) {
                AnalyticsGateway.publishEvent(
                    "8INPwQFXs",
                    "Banner Displayed",
                    // Validation messages are forwarded along with the property metadata
                    validationErrors.map { validationError ->
                        mapOf(
                            "tag" to validationError.javaClass.simpleName,
                            "propertyId" to validationError.propertyId,
                            "message" to validationError.message
                        )
                    },
                    listOf(
                        mapOf("id" to "RIPVJahjR", "name" to "banner_type", "value" to bannerType.toString()),
                        mapOf("id" to "Uo6pFY11e3", "name" to "element_text", "value" to elementText.toString()),
                        mapOf("id" to "rfMghFZJ2R", "name" to "element_name", "value" to elementName),
                        mapOf("id" to "80_ryv9tLt", "name" to "element_asset", "value" to elementAsset.toString()),
                        mapOf("id" to "Xw0pqBJrD", "name" to "element_style", "value" to elementStyle.toString()),
                        mapOf("id" to "tPlGV1TSw", "name" to "element_position", "value" to elementPosition.toString()),
                        mapOf("id" to "GTORnQtlw", "name" to "element_value", "value" to elementValue.toString()),
                        mapOf("id" to "CSGJdIn2qd", "name" to "element_id", "value" to elementId.toString()),
                        mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                        mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                        mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                        mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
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
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to entitlements?.joinToString(limit = 20).toString()),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf()
                )
            }
        }

        // Unlike the gateway list, which sends toString() text where a null becomes "null", this
        // map keeps raw values. Enums are sent as their underlying values, nulls stay null, and
        // the lists stay as lists.
        val eventProperties = mapOf(
            "banner_type" to bannerType.underlying,
            "element_text" to elementText,
            "element_name" to elementName,
            "element_asset" to elementAsset,
            "element_style" to elementStyle?.underlying,
            "element_position" to elementPosition,
            "element_value" to elementValue,
            "element_id" to elementId,
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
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

        // This event has no user properties. The empty map only appears in the debug log.
        val userProperties = mapOf<String, Any>()

        // Property values, including identifiers, are written to the log only outside PROD.
        if (env != AvoEnv.PROD) {
            val log = "[avo] Event Sent: Banner Displayed Event Props: " + eventProperties.toMap() + " User Props: " + userProperties.toMap()
            logger(log)
        }

        if (avoInspector != null) {
            // Inspector builds without this method only produce a log message
            try {
                // The method is looked up by name and by its exact parameter types (String, Map,
                // String, String). A build whose signature differs throws here, and the catch
                // below handles it.
                val method = avoInspector!!::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Lets the method be invoked even when it is not public.
                method.isAccessible = true
                method.invoke(avoInspector, "Banner Displayed", eventProperties, "8INPwQFXs", "25ba30bc50d25f1e00847acac6a00b9e627148f9841710cc632589d6e7bb3c3b")
            } catch (ex: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Always reached, whatever the environment, the gateway state or the inspector result.
        eventLogger.logEvent("Banner Displayed", eventProperties)
    }

    /**
     * This method publishes the shared system properties as event properties. The caller's fields
     * go in the separate user-property list, with userId_ under the enriched user-id entry.
     */
    override fun identifyUser(userId_: String, userUuid: String?, leadUuid: String?, firstname: String?, lastname: String?, email: String?, phone: String?) {
        if (env == AvoEnv.PROD && !AnalyticsGateway.isEnabled()) {
        } else {
            val validationErrors: MutableList<AvoAssert> = mutableListOf()
            AvoEventValidator.validateEvent("9tAg0xMcaT", "74ca19bf2a46f00bf6dc5bee4835d33c7c9ab68b5322d0e1f71cb539fba18094", validationErrors)
            if (env != AvoEnv.PROD && AnalyticsGateway.activeSession() != null || env == AvoEnv.PROD && AnalyticsGateway.isEnabled()) {
                AnalyticsGateway.publishEvent(
                    "9tAg0xMcaT",
                    "User Identified",
                    validationErrors.map { validationError ->
                        mapOf(
                            "tag" to validationError.javaClass.simpleName,
                            "propertyId" to validationError.propertyId,
                            "message" to validationError.message
                        )
                    },
                    listOf(
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to entitlements?.joinToString(limit = 20).toString()),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf(
                        mapOf("id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to userId_),
                        mapOf("id" to "X97rnuFjZ8", "name" to "user_uuid", "value" to userUuid.toString()),
                        mapOf("id" to "ngl71hwH-T", "name" to "lead_uuid", "value" to leadUuid.toString()),
                        mapOf("id" to "-6ulbRd_R", "name" to "firstname", "value" to firstname.toString()),
                        mapOf("id" to "EPcCytv-q", "name" to "lastname", "value" to lastname.toString()),
                        mapOf("id" to "zy0YIAcL7", "name" to "email", "value" to email.toString()),
                        mapOf("id" to "2GbnYuLdt", "name" to "phone", "value" to phone.toString())
                    )
                )
            }
        }

        val eventProperties = mapOf(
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

        // Null arguments stay null here. In the gateway list above, the same values are sent as
        // the text "null".
        val userProperties  = mapOf(
            "user_uuid" to userUuid,
            "lead_uuid" to leadUuid,
            "firstname" to firstname,
            "lastname" to lastname,
            "email" to email,
            "phone" to phone,
        )

        // The identify log includes name, email and phone, and it is emitted only outside PROD.
        if (env != AvoEnv.PROD) {
            val log = "[avo] Event Sent: User Identified Event Props: " + eventProperties.toMap() + " User Props: " + userProperties.toMap()
            logger(log)
        }

        // The user is identified first, then the properties are set for the same userId_. Both
        // calls run regardless of the gateway state.
        eventLogger.identify(userId_)
        eventLogger.setUserProperties(userId_, userProperties)
    }
}
