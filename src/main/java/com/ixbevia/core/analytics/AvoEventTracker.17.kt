package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log
import tracking.AnalyticsDebugSender
import tracking.EventLogger

/**
 * Builds each event's properties from its arguments plus the session fields below, then logs the
 * event through eventLogger in every environment.
 */
class AvoEventTracker(
    private val env: AvoEnv,
    private var eventLogger: EventLogger) : Avo {

    /**
     * The three lateinit fields must be assigned before any track call, because each call reads
     * them and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var accountUuid: String? = null
    private var deviceType: Avo.DeviceType? = null
    private var displayTheme: Avo.DisplayTheme? = null
    private lateinit var sysFormFactor: Avo.FormFactor
    private var appFontSize: String? = null
    private var marketingConsent: Boolean = false
    private var entitlements: List<String>? = null
    private var businessEntityUuid: String? = null
    private var visitUuid: String? = null

    // Writes Avo debug messages outside of production
    @SuppressLint("LogNotTimber")
    private var logger: (message: String) -> Unit =
        {
            if (env != AvoEnv.PROD) {
                Log.i("Segment", it)
            }
        }

    private var avoInspector: Any? = null


    override fun trackProductAdded(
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
        ecommProductCategory: Avo.EcommProductCategory
    ) {
        // Debug reporting runs in every non-PROD environment, and in PROD only while debugging is
        // enabled.
        if (this.env != AvoEnv.PROD || AnalyticsDebugSender.isDebugEnabled()) {
            // This list stays empty, so the logger and the debug sender always receive zero
            // assertions.
            var _validation29 = ArrayList<AvoAssert>()


            AvoSchemaRegistry.AvoTrackingLogger.trackEvent("DahIECvhY",
                "cd4561bd934d0882e1a0a81d3d57d798631c9e173224e5bc699d90dbff58b996",
                _validation29)


            // && binds tighter than ||. Outside PROD, an attached debugger is enough. In PROD, the
            // debug flag must also be on.
            if (
                this.env != AvoEnv.PROD && AnalyticsDebugSender.getDebugger() != null
                || this.env == AvoEnv.PROD && AnalyticsDebugSender.isDebugEnabled()
            ) {
                // Every value is sent as text, so a null shows as "null". List values are cut
                // after 20 items: 25 consent entries show 20 items followed by "...".
                AnalyticsDebugSender.sendEvent("DahIECvhY",
                    "Product Added",
                    _validation29.map { assert ->
                        mapOf(
                            "tag" to assert.javaClass.simpleName,
                            "propertyId" to assert.propertyId,
                            "message" to assert.message)
                    },
                    listOf(
                        mapOf(
                            "id" to "kR2yzHjfs",
                            "name" to "app_origin",
                            "value" to "$appOrigin"),
                        mapOf(
                            "id" to "mRPrqHbyd",
                            "name" to "app_section",
                            "value" to "$appSection"),
                        mapOf(
                            "id" to "IvBJk3wnR",
                            "name" to "experience_origin",
                            "value" to "$experienceOrigin"),
                        mapOf(
                            "id" to "4JtMRMOK-",
                            "name" to "app_page_name",
                            "value" to "$appPageName"),
                        mapOf(
                            "id" to "Bp1Rga0yv",
                            "name" to "dynamic_properties",
                            "value" to "null"),
                        mapOf(
                            "id" to "cUaXxbn4vP",
                            "name" to "ecomm_product_uuid",
                            "value" to "$ecommProductUuid"),
                        mapOf(
                            "id" to "XhFOebADPG",
                            "name" to "ecomm_product_name",
                            "value" to "$ecommProductName"),
                        mapOf(
                            "id" to "iEAW49ADkg",
                            "name" to "ecomm_product_price",
                            "value" to "$ecommProductPrice"),
                        mapOf(
                            "id" to "JKTPkA6aEK",
                            "name" to "ecomm_product_quantity",
                            "value" to "$ecommProductQuantity"),
                        mapOf(
                            "id" to "Mw7JU3bjE6",
                            "name" to "ecomm_product_sku",
                            "value" to "$ecommProductSku"),
                        mapOf(
                            "id" to "DFR_o5Mep6",
                            "name" to "product_interval",
                            "value" to "$productInterval"),
                        mapOf(
                            "id" to "jki2XOc5v",
                            "name" to "ecomm_product_category",
                            "value" to "$ecommProductCategory"),
                        mapOf(
                            "id" to "17xm7taAE4",
                            "name" to "device_type",
                            "value" to "$deviceType"),
                        mapOf(
                            "id" to "URqdDQwOo5",
                            "name" to "visit_uuid",
                            "value" to "$visitUuid"),
                        mapOf(
                            "id" to "jWwcDe7azj",
                            "name" to "app_font_size",
                            "value" to "$appFontSize"),
                        mapOf(
                            "id" to "oKYtvkQ_QS",
                            "name" to "channel",
                            "value" to "$sysChannel"),
                        mapOf(
                            "id" to "4NRgv6ERvS",
                            "name" to "form_factor",
                            "value" to "$sysFormFactor"),
                        mapOf(
                            "id" to "b_KGs-iivG",
                            "name" to "account_uuid",
                            "value" to "$accountUuid"),
                        mapOf(
                            "id" to "aRcn1K-6ii",
                            "name" to "tracking_consent",
                            "value" to "${sysTrackingConsent.joinToString(limit = 20)}"),
                        mapOf(
                            "id" to "0ka1J1OniB",
                            "name" to "display_theme",
                            "value" to "$displayTheme"),
                        mapOf(
                            "id" to "QoA5SbUC1a",
                            "name" to "business_entity_uuid",
                            "value" to "$businessEntityUuid"),
                        mapOf(
                            "id" to "WozvIKi6px",
                            "name" to "entitlements",
                            "value" to "${entitlements?.joinToString(limit = 20) ?: "null"}"),
                        mapOf(
                            "id" to "aWOh8zjoBf",
                            "name" to "marketing_consent",
                            "value" to "$marketingConsent")),
                    listOf())
            }
        }


        // Enum arguments and fields are sent as their underlying value. Unset optional fields stay
        // as null entries rather than being dropped.
        var _props = mapOf(
            "app_origin" to appOrigin!!.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin!!.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "ecomm_product_uuid" to ecommProductUuid,
            "ecomm_product_name" to ecommProductName,
            "ecomm_product_price" to ecommProductPrice,
            "ecomm_product_quantity" to ecommProductQuantity,
            "ecomm_product_sku" to ecommProductSku,
            "product_interval" to productInterval?.underlying,
            "ecomm_product_category" to ecommProductCategory!!.underlying,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel!!.underlying,
            "form_factor" to sysFormFactor!!.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent!!.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        // Nothing fills this map. It only appears in the debug log line.
        val _userProps: Map<String, Any?> = mapOf()

        // This check avoids building the log string in PROD, where the logger would discard it
        // anyway.
        if (this.env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Product Added Event Props: " + _props.toMap() + " User Props: " + _userProps.toMap())
        }

        // The inspector is called reflectively, since older inspector versions lack this method
        val _avoInspector = avoInspector
        // With no inspector set, schema reporting is skipped and the event is still logged below.
        if (_avoInspector != null) {
            try {
                val _methodname = ("avoFunctionTrackSchemaFromEvent")
                // getDeclaredMethod only finds methods declared on the inspector's own class. A
                // missing method throws NoSuchMethodException, which the catch below handles.
                val _m =
                    _avoInspector.javaClass.getDeclaredMethod(_methodname,
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java)
                // This is needed for the call to succeed if the method is not public.
                _m.isAccessible = true
                _m.invoke(_avoInspector,
                    "Product Added",
                    _props,
                    "DahIECvhY",
                    "cd4561bd934d0882e1a0a81d3d57d798631c9e173224e5bc699d90dbff58b996")
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }


        // Holds the same values as _props, but the product keys are renamed: ecomm_product_uuid
        // becomes product_id, and the name, price, quantity, sku and category keys follow the same
        // pattern.
        val firebaseProperties = mapOf(
            "app_origin" to appOrigin!!.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin!!.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "product_id" to ecommProductUuid,
            "name" to ecommProductName,
            "price" to ecommProductPrice,
            "quantity" to ecommProductQuantity,
            "sku" to ecommProductSku,
            "product_interval" to productInterval?.underlying,
            "category" to ecommProductCategory!!.underlying,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel!!.underlying,
            "form_factor" to sysFormFactor!!.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent!!.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        // This map is empty and is never passed on, so no user properties are sent.
        val firebaseUserProperties = mapOf<String, String>(
        )

        // This is the only delivery of the event. It runs whether or not debug reporting or the
        // inspector step happened.
        eventLogger.logEvent("Product Added", firebaseProperties)

    }
}
