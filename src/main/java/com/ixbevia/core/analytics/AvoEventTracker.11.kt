package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsDebugSender
import tracking.EventLogger

/**
 * Each track method merges its arguments with the shared system properties held in the fields
 * below, and only env decides which extra debug and log steps run.
 */
internal class AvoEventTracker : Avo {

    private var deviceType: Avo.DeviceType?
    private var visitUuid: String?
    private var appFontSize: String?
    private lateinit var sysChannel: Avo.Channel
    /**
     * The lateinit fields are read by every track call, both for debug values and event
     * properties. They must be assigned before the first call, or
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String?
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme?
    private var businessEntityUuid: String?
    private var entitlements: List<String>?
    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit
    /**
     * Sent with every event as a plain Boolean, never null.
     */
    private var marketingConsent: Boolean
    private val env: AvoEnv
    private var eventLogger: EventLogger
    /**
     * Held as Any so any inspector object can be stored; only the reflected method call in
     * avoInspectorTrackSchema uses it.
     */
    private var avoInspector: Any?

    /**
     Passes the event schema to the Avo Inspector through reflection; logs a message when the
     included Avo Inspector does not provide the needed method.

     @param params event properties
     @param eventName event name
     @param eventId event id
     @param eventHash event hash
     */
    @Suppress("UNCHECKED_CAST")
    private fun avoInspectorTrackSchema(params: Map<String, Any?>, eventName: String, eventId: String, eventHash: String) {
        // avoInspector is typed Any?, so the schema method is looked up by reflection on every
        // call. A null inspector skips schema tracking without any message.
        avoInspector?.run {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself, not
                // inherited ones. The parameter types and the invoke argument order (name, params,
                // id, hash) must match that method exactly.
                val avoFunctionTrackSchemaFromEvent =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Needed when the method is not public; otherwise invoke throws
                // IllegalAccessException and only the message below is logged.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(this, eventName, params, eventId, eventHash)
            } catch (e: Exception) {
                // Every Exception ends here, including a missing method and a failure inside the
                // invoked method. The event is still logged to eventLogger afterwards.
                val errMsg =
                    "Included Avo Inspector version does not support the latest features used in " +
                        "Avo functions. Please update your Avo Inspector to the latest version."
                logger(errMsg)
            }
        }
    }

    /**
     Track: Product Viewed event

     Sends a debug event when enabled, logs the event outside production, passes it to the
     Avo Inspector and logs it to the event logger with product property names.
     */
    override fun trackProductViewed(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        ecommProductUuid: String,
        ecommProductName: String,
        ecommProductPrice: Double,
        ecommProductQuantity: Int,
        ecommProductSku: String,
        productInterval: Avo.ProductInterval?,
        ecommProductCategory: Avo.EcommProductCategory,
    ) {
        // Validation runs on every non-production call, and in production only while the debug
        // sender is enabled. Production calls with it disabled go straight to the property maps.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collect schema validation errors for the debug event
            val _avoInspectorErrors = ArrayList<SchemaValidationError>()
            // Fills _avoInspectorErrors for the debug event. The id and hash must stay identical
            // to those passed to avoInspectorTrackSchema below.
            AvoSchemaRegistry.AvoTrackingLogger.trackEvent("pbhCHrb7S" , "05b09fa11453b8f21f9bd039db6dce6e2050e50dfcf5c3c24028a0660cabcb8a", _avoInspectorErrors)
            // Send debug event if necessary
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugEndpoint() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Values are stringified for display, so a null argument or field shows as the
                // text "null". dynamic_properties is always shown as "null" whatever was passed.
                // joinToString(limit=20) cuts long lists: 25 entitlements show the first 20
                // followed by "...".
                val _schemaNamesAndIds = listOf(
                        mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                        mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                        mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                        mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "cUaXxbn4vP", "name" to "ecomm_product_uuid", "value" to ecommProductUuid),
                        mapOf("id" to "XhFOebADPG", "name" to "ecomm_product_name", "value" to ecommProductName),
                        mapOf("id" to "iEAW49ADkg", "name" to "ecomm_product_price", "value" to ecommProductPrice.toString()),
                        mapOf("id" to "JKTPkA6aEK", "name" to "ecomm_product_quantity", "value" to ecommProductQuantity.toString()),
                        mapOf("id" to "Mw7JU3bjE6", "name" to "ecomm_product_sku", "value" to ecommProductSku),
                        mapOf("id" to "DFR_o5Mep6", "name" to "product_interval", "value" to productInterval.toString()),
                        mapOf("id" to "jki2XOc5v", "name" to "ecomm_product_category", "value" to ecommProductCategory.toString()),
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit=20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to if (entitlements != null) entitlements!!.joinToString(limit=20) else "null"),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                );
                // Always empty for this event; sent so the debug payload keeps the same shape.
                val _avoFunctionWrappedFunction = listOf<Map<String, Any?>>()
                // tag is the simple class name of each error, so subclasses of
                // SchemaValidationError are told apart by name.
                val _avoInspectorErrorsConverted = _avoInspectorErrors.map { error -> mapOf("tag" to error.javaClass.simpleName, "propertyId" to error.propertyId, "message" to error.message) }
                AnalyticsDebugSender.sendEvent(
                        eventId = "pbhCHrb7S",
                        eventName = "Product Viewed",
                        avoInspectorErrors =_avoInspectorErrorsConverted,
                        schemaNamesAndIds = _schemaNamesAndIds,
                        avoFunctionWrappedFunction = _avoFunctionWrappedFunction
                )
            }
        }
        // Event properties
        val properties: Map<String, Any?> = mapOf(
                "app_origin" to appOrigin.underlying,
                "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying,
                "app_page_name" to appPageName,
                "dynamic_properties" to dynamicProperties,
                "ecomm_product_uuid" to ecommProductUuid,
                "ecomm_product_name" to ecommProductName,
                "ecomm_product_price" to ecommProductPrice,
                "ecomm_product_quantity" to ecommProductQuantity,
                "ecomm_product_sku" to ecommProductSku,
                "product_interval" to productInterval?.underlying,
                "ecomm_product_category" to ecommProductCategory.underlying,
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
        // User properties
        val userProperties: Map<String, Any?> = mapOf(
        )
        // The full property maps are written to logger only outside production.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Product Viewed Event Props: ${properties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Send event to Avo Inspector for validation
        avoInspectorTrackSchema(properties, "Product Viewed", "pbhCHrb7S", "05b09fa11453b8f21f9bd039db6dce6e2050e50dfcf5c3c24028a0660cabcb8a")
        // Event properties for the event logger, with product property names
        val destinationProperties: Map<String, Any?> = mapOf(
                "app_origin" to appOrigin.underlying,
                "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying,
                "app_page_name" to appPageName,
                "dynamic_properties" to dynamicProperties,
                "product_id" to ecommProductUuid,
                "name" to ecommProductName,
                "price" to ecommProductPrice,
                "quantity" to ecommProductQuantity,
                "sku" to ecommProductSku,
                "product_interval" to productInterval?.underlying,
                "category" to ecommProductCategory.underlying,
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
        // User properties for the event logger
        val destinationUserProperties: Map<String, Any?> = mapOf(
        )
        // The event logger gets product keys renamed (ecomm_product_uuid becomes product_id,
        // ecomm_product_price becomes price, and so on), while the Inspector got the ecomm_ names.
        // User properties are not passed here.
        eventLogger.logEvent("Product Viewed", destinationProperties)
    }

    /**
     Track: App Notification Displayed event

     Sends a debug event when enabled, logs the event outside production, passes it to the
     Avo Inspector and logs it to the event logger.
     */
    override fun trackNotificationOpened(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?,
    ) {
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collect schema validation errors for the debug event
            val _avoInspectorErrors = ArrayList<SchemaValidationError>()
            // Same id and hash as in the Inspector call below; the errors collected here feed only
            // the debug event.
            AvoSchemaRegistry.AvoTrackingLogger.trackEvent("wffvuVLh5J" , "aebd62441f20fc1fbced4d3820f08414f3b4c35e275399949d50d8333fdc40bb", _avoInspectorErrors)
            // Send debug event if necessary
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugEndpoint() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // As for Product Viewed: nulls render as "null", dynamic_properties is always
                // "null", and lists show at most 20 items.
                val _schemaNamesAndIds = listOf(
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
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit=20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to if (entitlements != null) entitlements!!.joinToString(limit=20) else "null"),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                );
                val _avoFunctionWrappedFunction = listOf<Map<String, Any?>>()
                // tag carries each error's simple class name.
                val _avoInspectorErrorsConverted = _avoInspectorErrors.map { error -> mapOf("tag" to error.javaClass.simpleName, "propertyId" to error.propertyId, "message" to error.message) }
                AnalyticsDebugSender.sendEvent(
                        eventId = "wffvuVLh5J",
                        eventName = "App Notification Displayed",
                        avoInspectorErrors =_avoInspectorErrorsConverted,
                        schemaNamesAndIds = _schemaNamesAndIds,
                        avoFunctionWrappedFunction = _avoFunctionWrappedFunction
                )
            }
        }
        // Event properties
        val properties: Map<String, Any?> = mapOf(
                "notification_title" to notificationTitle,
                "notification_message" to notificationMessage,
                "destination" to destination,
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
        // User properties
        val userProperties: Map<String, Any?> = mapOf(
        )
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Displayed Event Props: ${properties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Send event to Avo Inspector for validation
        avoInspectorTrackSchema(properties, "App Notification Displayed", "wffvuVLh5J", "aebd62441f20fc1fbced4d3820f08414f3b4c35e275399949d50d8333fdc40bb")
        // Unlike Product Viewed, the same map given to the Inspector goes to the event logger
        // unchanged, with no renamed keys.
        eventLogger.logEvent("App Notification Displayed", properties)
    }
}
