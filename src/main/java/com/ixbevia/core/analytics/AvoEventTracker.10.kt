package com.ixbevia.core.analytics

import analytics.AnalyticsDebugSender
import analytics.EventLogger
import android.annotation.SuppressLint
import android.util.Log
import com.ixbevia.core.analytics.Avo.AppOrigin
import com.ixbevia.core.analytics.Avo.Channel
import com.ixbevia.core.analytics.Avo.DeviceType
import com.ixbevia.core.analytics.Avo.DisplayTheme
import com.ixbevia.core.analytics.Avo.DynamicProperties
import com.ixbevia.core.analytics.Avo.ExperienceOrigin
import com.ixbevia.core.analytics.Avo.FormFactor
import com.ixbevia.core.analytics.Avo.TrackingConsent

/**
 * Builds each event from its arguments plus the shared fields below, optionally reports it to the
 * debugger and the inspector, then always hands it to eventLogger. sysChannel, sysFormFactor and
 * sysTrackingConsent are lateinit, so calling any track method before they are set throws
 * UninitializedPropertyAccessException.
 */
class AvoEventTracker(
    private val env: AvoEnv,
    private var eventLogger: EventLogger,
) : Avo {

    /**
     * Held as Any? and reached only by reflection. While it is null, schema reporting is skipped.
     */
    private var avoInspector: Any? = null

    private var device_type: DeviceType? = null
    private var visit_uuid: String? = null
    private var app_font_size: String? = null
    private lateinit var sysChannel: Channel
    private lateinit var sysFormFactor: FormFactor
    private var account_uuid: String? = null
    private lateinit var sysTrackingConsent: List<TrackingConsent>
    private var display_theme: DisplayTheme? = null
    private var business_entity_uuid: String? = null
    private var entitlements: List<String>? = null
    private var marketing_consent: Boolean = false
    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit = {
        Log.i("Avo", it)
    }

    override fun trackScreenViewed(
        appOrigin: AppOrigin,
        appSection: String,
        experienceOrigin: ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: DynamicProperties?
    ) {
        // The same id and hash pair goes to the schema registry, the debugger and the inspector
        // for this event.
        var eventId = "9NTBjbWpTN"
        var eventHash = "430f8793ef53b76b9aaef7aceb20dd15a5dd273fdd83f090b1f5a0534a9214ee"
        // Asserts are collected outside PROD, or in PROD only while the debug sender is enabled.
        // In PROD with it disabled, this whole block is skipped.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Schema violations of this event, shown in the debugger
            val messages = ArrayList<AvoAssert>()
            AvoSchemaRegistry.collectAsserts(eventId, eventHash, messages)
            // Outside PROD, publishing also needs a current receiver, so asserts may be collected
            // and then dropped. In PROD, being enabled is enough.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.currentReceiver() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {
                // Every debugger value is a string. Nullable fields become "null" through
                // toString(), and lists are joined with a limit of 20: 25 entitlements show the
                // first 20 followed by ", ...".
                val debuggerEventProperties = listOf(
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to device_type.toString()),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visit_uuid.toString()),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to app_font_size.toString()),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to account_uuid.toString()),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to display_theme.toString()),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to business_entity_uuid.toString()),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketing_consent.toString())
                )
                val debuggerUserProperties = emptyList<Map<String, String>>()
                AnalyticsDebugSender.publishEvent(
                    eventId,
                    "Screen Viewed",
                    messages.map {
                        // The tag is the runtime class name of each assert, so different assert
                        // kinds can be told apart in the debugger.
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    debuggerEventProperties,
                    debuggerUserProperties
                )
            }
        }
        // Null values stay in the map under their keys rather than being dropped. Enum-like values
        // are reduced to their underlying form, unlike the debugger's toString() values.
        val eventProperties = mapOf(
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "device_type" to device_type?.underlying,
            "visit_uuid" to visit_uuid,
            "app_font_size" to app_font_size,
            "channel" to sysChannel.underlying,
            "form_factor" to sysFormFactor.underlying,
            "account_uuid" to account_uuid,
            "tracking_consent" to sysTrackingConsent.map { it.underlying },
            "display_theme" to display_theme?.underlying,
            "business_entity_uuid" to business_entity_uuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketing_consent
        )
        // This event carries no user properties, so this map and the debugger's user list are
        // always empty.
        val userProperties = mapOf<String, Any?>()
        if (this.env != AvoEnv.PROD) {
            // Property values reach the system log only outside PROD.
            logger("[avo] Event Sent: Screen Viewed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }
        val inspector = this.avoInspector
        if (inspector != null) {
            try {
                // The lookup needs this exact name and parameter list (String, Map, String,
                // String). A missing method, an access failure, or an exception thrown inside the
                // call lands in the catch below, so the event is still logged.
                val declaredMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // getDeclaredMethod can return a non-public method, which cannot be invoked until
                // it is made accessible.
                declaredMethod.isAccessible = true
                declaredMethod.invoke(inspector, "Screen Viewed", eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Reached whatever happened with the debugger or the inspector. It is the only step that
        // runs in every environment.
        eventLogger.logEvent("Screen Viewed", eventProperties)
    }

    override fun trackPlaidError(
        dynamicProperties: DynamicProperties?,
        plaidErrorCode: String,
        plaidErrorType: String,
        plaidErrorMessage: String,
        plaidInstitutionName: String?
    ) {
        // The id and hash pair here is this event's own and is passed unchanged to the registry,
        // the debugger and the inspector.
        var eventId = "TlFJ3Ti3qJ"
        var eventHash = "0f859b99d9827ba7b26fc77c2959a97eeb15ae82d59fb0757153c4e01d3f0e20"
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Schema violations of this event, shown in the debugger
            val messages = ArrayList<AvoAssert>()
            AvoSchemaRegistry.collectAsserts(eventId, eventHash, messages)
            if (env != AvoEnv.PROD && AnalyticsDebugSender.currentReceiver() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {
                // Same layout as the screen event, with the four error fields in place of the
                // screen fields. The shared fields keep their ids.
                val debuggerEventProperties = listOf(
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "7UUXJdE5e", "name" to "plaid_error_code", "value" to plaidErrorCode),
                    mapOf("id" to "GHz7xcOVy", "name" to "plaid_error_type", "value" to plaidErrorType),
                    mapOf("id" to "DQrjkLCfc", "name" to "plaid_error_message", "value" to plaidErrorMessage),
                    mapOf("id" to "L7YGHpqZ9", "name" to "plaid_institution_name", "value" to plaidInstitutionName.toString()),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to device_type.toString()),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visit_uuid.toString()),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to app_font_size.toString()),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to account_uuid.toString()),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to display_theme.toString()),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to business_entity_uuid.toString()),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketing_consent.toString())
                )
                val debuggerUserProperties = emptyList<Map<String, String>>()
                AnalyticsDebugSender.publishEvent(
                    eventId,
                    "Plaid Link Error Displayed",
                    messages.map {
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    debuggerEventProperties,
                    debuggerUserProperties
                )
            }
        }
        val eventProperties = mapOf(
            "dynamic_properties" to dynamicProperties,
            "plaid_error_code" to plaidErrorCode,
            "plaid_error_type" to plaidErrorType,
            "plaid_error_message" to plaidErrorMessage,
            "plaid_institution_name" to plaidInstitutionName,
            "device_type" to device_type?.underlying,
            "visit_uuid" to visit_uuid,
            "app_font_size" to app_font_size,
            "channel" to sysChannel.underlying,
            "form_factor" to sysFormFactor.underlying,
            "account_uuid" to account_uuid,
            "tracking_consent" to sysTrackingConsent.map { it.underlying },
            "display_theme" to display_theme?.underlying,
            "business_entity_uuid" to business_entity_uuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketing_consent
        )
        val userProperties = mapOf<String, Any?>()
        if (this.env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Plaid Link Error Displayed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }
        val inspector = this.avoInspector
        if (inspector != null) {
            try {
                val declaredMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(inspector, "Plaid Link Error Displayed", eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Always sent, even when the inspector call failed above.
        eventLogger.logEvent("Plaid Link Error Displayed", eventProperties)
    }
}
