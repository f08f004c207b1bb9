package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsGateway
import tracking.EventLogger

/**
 * Tracks the "Checkout Started" event. Any validation and gateway publishing come first, then the
 * inspector is notified, then the event is always passed to eventLogger unless strict mode throws.
 */
class AvoEventTracker(
    private val env: AvoEnv,
    private var deviceType: Avo.DeviceType?,
    private var appFontSize: String?,
    private var displayTheme: Avo.DisplayTheme?,
    private var accountUuid: String?,
    private var businessEntityUuid: String?,
    private var visitUuid: String?,
    private var entitlements: List<String>?,
    private var marketingConsent: Boolean,
    logger: (message: String) -> Unit,
    private val strict: Boolean,
    private var eventLogger: EventLogger,
) : Avo {
    /**
     * These three are lateinit, so they must be assigned before any track call. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    /**
     * While null, the reflective inspector call is skipped entirely.
     */
    private var avoInspector: Any? = null

    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit = logger

    override fun trackCheckoutStep(
        ecommOrderUuid: String?,
        ecommOrderTotal: Double,
        ecommOrderDiscount: Double?,
        ecommOrderAffiliate: String?,
        ecommOrderProducts: List<Avo.EcommOrderProduct>,
        ecommOrderCurrencyCode: String,
        ecommOrderPaymentMethod: String,
        ecommOrderCoupon: String?,
        ecommOrderRevenue: Double,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        totalSteps: Int?,
    ) {

        // In non-PROD this block always runs. In PROD it runs only while the gateway is enabled,
        // so PROD skips validation when the gateway is off.
        if (env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            val eventPropertiesErrors: ArrayList<AvoAssert> = arrayListOf()

            // Only the product list is validated. Every other argument is passed through
            // unchecked.
            eventPropertiesErrors.addAll(
                sendTrackCheckoutStep(
                    ecommOrderProducts = ecommOrderProducts,
                )
            )
            AssertionReporter.report(
                "JQfM5twH0G",
                "2cd9b6a0a03d161b2255dd4785bd2ca4cea9381d256ab03fda78db3de0ad4f72",
                eventPropertiesErrors
            )

            // Publishing needs a gateway output outside PROD and an enabled gateway inside PROD.
            if ((env != AvoEnv.PROD && AnalyticsGateway.output != null) || (env == AvoEnv.PROD && AnalyticsGateway.isEnabled())) {
                val eventProperties = listOf(
                    mapOf("id" to "y0VuK5Qqc", "name" to "ecomm_order_uuid", "value" to ecommOrderUuid.toString()),
                    mapOf("id" to "puJT1cc8N", "name" to "ecomm_order_total", "value" to ecommOrderTotal.toString()),
                    mapOf("id" to "Dqucd1tle", "name" to "ecomm_order_discount", "value" to ecommOrderDiscount.toString()),
                    mapOf("id" to "-ZxOrhRb3", "name" to "ecomm_order_affiliate", "value" to ecommOrderAffiliate.toString()),
                    mapOf("id" to "q2TrtB_z9", "name" to "ecomm_order_products", "value" to ecommOrderProducts.joinToString(limit = 20)),
                    mapOf("id" to "D_moEqVNl", "name" to "ecomm_order_currency_code", "value" to ecommOrderCurrencyCode),
                    mapOf("id" to "hRHmjgcR9", "name" to "ecomm_order_payment_method", "value" to ecommOrderPaymentMethod),
                    mapOf("id" to "kx1v9abGX", "name" to "ecomm_order_coupon", "value" to ecommOrderCoupon.toString()),
                    mapOf("id" to "nJD4aUt2Y", "name" to "ecomm_order_revenue", "value" to ecommOrderRevenue.toString()),
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "jxn5j666h", "name" to "total_steps", "value" to totalSteps.toString()),
                )

                // User properties travel in the same list as the event properties, appended after
                // them.
                val userProperties = listOf(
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
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString()),
                )

                val userPropertiesSet = listOf<Map<String, Any?>>()

                AnalyticsGateway.publishEvent(
                    "JQfM5twH0G",
                    "Checkout Started",
                    eventPropertiesErrors.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProperties + userProperties,
                    userPropertiesSet
                )
            }

            // This check comes after publishing, so the gateway still receives the errors before
            // strict mode throws.
            if (strict) {
                if (eventPropertiesErrors.isNotEmpty()) {
                    // Only the first error's message goes into the exception.
                    throw IllegalArgumentException("Error sending event 'Checkout Started': " + eventPropertiesErrors[0].message)
                }
            } else {
                // In non-strict mode, errors are printed and tracking carries on.
                eventPropertiesErrors.forEach { println("[avo] " + it.message) }
            }
        }

        // This map uses the schema property names, with enums reduced to their underlying values.
        // It feeds the debug log and the inspector.
        var eventAvoProperties = mapOf<String, Any?>(
            "ecomm_order_uuid" to ecommOrderUuid,
            "ecomm_order_total" to ecommOrderTotal,
            "ecomm_order_discount" to ecommOrderDiscount,
            "ecomm_order_affiliate" to ecommOrderAffiliate,
            "ecomm_order_products" to ecommOrderProducts.map {
                mapOf<String, Any?>(
                    "ecomm_product_sku" to it.sku,
                    "ecomm_product_name" to it.productName,
                    "ecomm_product_price" to it.price,
                    "ecomm_product_quantity" to it.quantity,
                    "ecomm_product_uuid" to it.uuid,
                    "ecomm_product_category" to it.category.underlying
                )
            },
            "ecomm_order_currency_code" to ecommOrderCurrencyCode,
            "ecomm_order_payment_method" to ecommOrderPaymentMethod,
            "ecomm_order_coupon" to ecommOrderCoupon,
            "ecomm_order_revenue" to ecommOrderRevenue,
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "total_steps" to totalSteps,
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
            "marketing_consent" to marketingConsent,
        )

        val eventSystemProperties = mapOf<String, Any?>()

        if (env != AvoEnv.PROD) {
            // Debug logging happens only outside PROD.
            logger("[avo] Event Sent: Checkout Started Event Props: ${eventAvoProperties.toMap()} User Props: ${eventSystemProperties.toMap()}")
        }

        // The inspector's schema tracking method is looked up and called reflectively
        avoInspector?.let {
            // Any failure here is caught and logged, so a missing or mismatched inspector method
            // never stops the event from being logged below.
            try {
                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // This lets the call go through even when the declared method is not public.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "Checkout Started",
                    eventAvoProperties,
                    "JQfM5twH0G",
                    "2cd9b6a0a03d161b2255dd4785bd2ca4cea9381d256ab03fda78db3de0ad4f72"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // The map is rebuilt with the property names eventLogger expects (order_id, total,
        // products, and so on). The inspector has already received the schema-named version above.
        eventAvoProperties = mapOf<String, Any?>(
            "order_id" to ecommOrderUuid,
            "total" to ecommOrderTotal,
            "discount" to ecommOrderDiscount,
            "affiliation" to ecommOrderAffiliate,
            "products" to ecommOrderProducts.map {
                // Product fields are renamed as well; for example, uuid becomes product_id and
                // productName becomes name.
                mapOf<String, Any?>(
                    "sku" to it.sku,
                    "name" to it.productName,
                    "price" to it.price,
                    "quantity" to it.quantity,
                    "product_id" to it.uuid,
                    "category" to it.category.underlying
                )
            },
            "currency" to ecommOrderCurrencyCode,
            "payment_method" to ecommOrderPaymentMethod,
            "coupon" to ecommOrderCoupon,
            "revenue" to ecommOrderRevenue,
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "total_steps" to totalSteps,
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
            "marketing_consent" to marketingConsent,
        )

        var eventSystemAndUserProperties = mapOf<String, Any?>()


        // This runs whether or not the gateway block ran. It is only skipped when strict mode
        // threw above.
        eventLogger.logEvent("Checkout Started", eventAvoProperties)
    }
}
