package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log
import tracking.AnalyticsGateway
import tracking.EventLogger

/**
 * Implements Avo by forwarding each event to eventLogger and, when AnalyticsGateway allows it,
 * also publishing a schema report for the event.
 */
class AvoEventTracker(
    private val env: AvoEnv,
    private var eventLogger: EventLogger
) : Avo {

    private var deviceType: Avo.DeviceType? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null
    /**
     * trackFormSubmit reads sysChannel, sysFormFactor and sysTrackingConsent unconditionally, so
     * they must be assigned before any event is tracked or an UninitializedPropertyAccessException
     * is thrown.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null
    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit = { Log.d("Avo", it) }
    private var marketingConsent: Boolean = false
    private var avoInspector: Any? = null

    /** Form Submitted
     *
     *
     */
    override fun trackFormSubmit(appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, elementText: String?, elementName: String, elementAsset: String?, elementStyle: Avo.ElementStyle?, elementPosition: String?, elementValue: String?, elementId: String?, dynamicProperties: Avo.DynamicProperties?, formFieldsChanged: List<String>?) {
        // Outside PROD the check always runs; in PROD it runs only while the gateway is enabled.
        if(env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            var __validationErrors = mutableListOf<AvoAssert>()
            AvoSchemaRegistry.validateEvent("x2iW5bG8vJ", "aa7f6f549b7431edded22aac57ec10dcd82815e8ff25c74c458fcdf563ca76f4", __validationErrors)
            var __optionalFields: List<Map<String, String>> = emptyList()
            // Outside PROD a report is published only when a debugger is attached, so without one
            // the validation result is discarded.
            if(env != AvoEnv.PROD && AnalyticsGateway.getDebugger() != null || env == AvoEnv.PROD && AnalyticsGateway.isEnabled()) {
                // Every value is a string, so a null property shows as "null". joinToString(limit
                // = 20) cuts long lists, for example 25 entries become the first 20 followed by
                // "...". dynamic_properties is always reported as "null".
                var __eventSpecificSchemas = listOf<Map<String, String>?>(
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection.toString()),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                    mapOf("id" to "Uo6pFY11e3", "name" to "element_text", "value" to elementText.toString()),
                    mapOf("id" to "rfMghFZJ2R", "name" to "element_name", "value" to elementName.toString()),
                    mapOf("id" to "80_ryv9tLt", "name" to "element_asset", "value" to elementAsset.toString()),
                    mapOf("id" to "Xw0pqBJrD", "name" to "element_style", "value" to elementStyle.toString()),
                    mapOf("id" to "tPlGV1TSw", "name" to "element_position", "value" to elementPosition.toString()),
                    mapOf("id" to "GTORnQtlw", "name" to "element_value", "value" to elementValue.toString()),
                    mapOf("id" to "CSGJdIn2qd", "name" to "element_id", "value" to elementId.toString()),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "qYytPWZeJm", "name" to "form_fields_changed", "value" to formFieldsChanged?.joinToString(limit = 20)
                            ?: "null"),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to entitlements?.joinToString(limit = 20)
                            ?: "null"),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    )
                // Each assert becomes a flat map keyed by its class name, property id and message
                // for the gateway.
                var __mapValidationErrors = __validationErrors.map { assert -> mapOf<String, String>("tag" to assert.javaClass.simpleName, "propertyId" to assert.propertyId, "message" to assert.message) }
                AnalyticsGateway.publishEvent("x2iW5bG8vJ", "Form Submitted", __mapValidationErrors, __eventSpecificSchemas, __optionalFields)
            }
        }
        // Unlike the schema report, enums are sent as their underlying values and nulls stay null.
        var props = mapOf<String, Any?>("app_origin" to appOrigin.underlying, "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName,
                "element_text" to elementText, "element_name" to elementName,
                "element_asset" to elementAsset, "element_style" to elementStyle?.underlying,
                "element_position" to elementPosition, "element_value" to elementValue,
                "element_id" to elementId, "dynamic_properties" to dynamicProperties,
                "form_fields_changed" to formFieldsChanged, "device_type" to deviceType?.underlying,
                "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying,
                "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid,
                "tracking_consent" to sysTrackingConsent.map{it.underlying},
                "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid,
                "entitlements" to entitlements, "marketing_consent" to marketingConsent)
            // userProps is always empty and appears only in the debug log line.
            var userProps = mapOf<String, Any?>()

            if(env != AvoEnv.PROD) {
                logger("[avo] Event Sent: Form Submitted Event Props: $props User Props: $userProps")
            }

            // The method is looked up by name and its four parameter types. Setting isAccessible
            // allows a non-public method to be invoked.
            if (avoInspector != null) {
                try {
                    val trackSchemaFromEventAvoFunction = avoInspector!!::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
                        String::class.java, Map::class.java, String::class.java, String::class.java)
                    trackSchemaFromEventAvoFunction.isAccessible = true
                    trackSchemaFromEventAvoFunction.invoke(avoInspector, "Form Submitted", props, "x2iW5bG8vJ", "aa7f6f549b7431edded22aac57ec10dcd82815e8ff25c74c458fcdf563ca76f4")
                } catch (e: java.lang.Exception) {
                    logger(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. " +
                                "Please update your Avo Inspector to the latest version."
                    )
                }
            }

            // This runs in every environment, whether or not the gateway is enabled.
            eventLogger.logEvent("Form Submitted", props)
    }
}
