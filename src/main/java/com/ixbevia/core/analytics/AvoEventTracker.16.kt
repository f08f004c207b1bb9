package com.ixbevia.core.analytics

import android.annotation.SuppressLint

internal class AvoEventTracker(
    private var accountUuid: String?,
    private var businessEntityUuid: String?,
    private var entitlements: List<String>?,
    private var deviceType: Avo.DeviceType?,
    private var visitUuid: String?,
    private var appFontSize: String?,
    private var displayTheme: Avo.DisplayTheme?,
    private var marketingConsent: Boolean,
    private var eventLogger: tracking.EventLogger,
    private val env: AvoEnv,
    private val strict: Boolean,
    private var avoInspector: Any?,
    @field:SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit
) : Avo {

    /**
     * These lateinit values are read by every track call, so they must be assigned before the
     * first event or the call throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>

    override fun trackOrderCompleted(appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, dynamicProperties: Avo.DynamicProperties?, ecommOrderUuid: String?, ecommOrderTotal: Double, ecommOrderDiscount: Double?, ecommOrderAffiliate: String?, ecommOrderProducts: List<Avo.EcommOrderProduct>, ecommOrderCurrencyCode: String, ecommOrderPaymentMethod: String, ecommOrderCoupon: String?, ecommOrderRevenue: Double) {
        // Validate the event and report it to the debugger outside production or when the debugger is enabled
        if (env != AvoEnv.PROD || tracking.AnalyticsGateway.isEnabled()) {
            val assertions = mutableListOf<AvoAssert>()
            // Only the product list is checked here, so every assertion comes from
            // ecommOrderProducts.
            assertions.addAll(toEcommProducts(ecommOrderProducts))
            AvoSchemaRegistry.AvoTrackingLogger.logEventInvocation("c6-t6NpGLs", "53fa6694f253dcbbefdebeef4ab43ce02994c6b3c259c46221afc3d34ba79a52", assertions)
            // The debugger is published to outside production only when an instance is active, and
            // in production only when the gateway is enabled. This is narrower than the outer
            // check.
            if (env != AvoEnv.PROD && tracking.AnalyticsGateway.activeInstance() != null || env == AvoEnv.PROD && tracking.AnalyticsGateway.isEnabled()) {
                // The debugger receives only strings. Nulls appear as the text "null", and lists
                // stop after 20 items with "..." appended. Dynamic properties are always reported
                // as "null", whatever was passed.
                val eventParameters = listOf(
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to "${appPageName}"),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "y0VuK5Qqc", "name" to "ecomm_order_uuid", "value" to "${ecommOrderUuid}"),
                    mapOf("id" to "puJT1cc8N", "name" to "ecomm_order_total", "value" to "${ecommOrderTotal}"),
                    mapOf("id" to "Dqucd1tle", "name" to "ecomm_order_discount", "value" to "${ecommOrderDiscount}"),
                    mapOf("id" to "-ZxOrhRb3", "name" to "ecomm_order_affiliate", "value" to "${ecommOrderAffiliate}"),
                    mapOf("id" to "q2TrtB_z9", "name" to "ecomm_order_products", "value" to ecommOrderProducts.joinToString(limit = 20)),
                    mapOf("id" to "D_moEqVNl", "name" to "ecomm_order_currency_code", "value" to ecommOrderCurrencyCode),
                    mapOf("id" to "hRHmjgcR9", "name" to "ecomm_order_payment_method", "value" to ecommOrderPaymentMethod),
                    mapOf("id" to "kx1v9abGX", "name" to "ecomm_order_coupon", "value" to "${ecommOrderCoupon}"),
                    mapOf("id" to "nJD4aUt2Y", "name" to "ecomm_order_revenue", "value" to "${ecommOrderRevenue}"),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType}"),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "${visitUuid}"),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "${appFontSize}"),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "${accountUuid}"),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme}"),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "${businessEntityUuid}"),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "${marketingConsent}"),
                )
                val groupedEventParameters = listOf<Pair<String, String>>()
                val assertionFragment = assertions.map {
                    // The tag is the assertion's simple class name, so renaming an AvoAssert
                    // subclass changes what the debugger shows.
                    mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                }
                tracking.AnalyticsGateway.publishEvent("c6-t6NpGLs", "Payment Info Entered", assertionFragment, eventParameters, groupedEventParameters)
            }
            // Strict mode throws only after the debugger has received the event, so the debugger
            // still shows a failing event, but it never reaches eventLogger.
            if (strict) {
                if (assertions.isNotEmpty()) {
                    throw IllegalArgumentException("Error sending event 'Payment Info Entered': ${assertions[0].message}")
                }
            } else {
                // Outside strict mode, failed checks are only printed, and the event is still sent
                // as normal.
                assertions.forEach {
                    println("[avo] ${it.message}")
                }
            }
        }
        // Unlike the debugger strings, these values stay raw and nullable, and the products become
        // nested maps. This map is what is logged and sent to the inspector.
        val eventParameters = mapOf(
        "app_origin" to appOrigin.underlying,
        "app_section" to appSection,
        "experience_origin" to experienceOrigin.underlying,
        "app_page_name" to appPageName,
        "dynamic_properties" to dynamicProperties,
        "ecomm_order_uuid" to ecommOrderUuid,
        "ecomm_order_total" to ecommOrderTotal,
        "ecomm_order_discount" to ecommOrderDiscount,
        "ecomm_order_affiliate" to ecommOrderAffiliate,
        "ecomm_order_products" to ecommOrderProducts.map {
        mapOf("ecomm_product_sku" to it.sku, "ecomm_product_name" to it.productName, "ecomm_product_price" to it.price, "ecomm_product_quantity" to it.quantity, "ecomm_product_uuid" to it.uuid, "ecomm_product_category" to it.category.underlying)
    },
        "ecomm_order_currency_code" to ecommOrderCurrencyCode,
        "ecomm_order_payment_method" to ecommOrderPaymentMethod,
        "ecomm_order_coupon" to ecommOrderCoupon,
        "ecomm_order_revenue" to ecommOrderRevenue,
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
        val groupedEventParameters = mapOf<String, Int>()
        if (env != AvoEnv.PROD) {
            // The full property map is logged only outside production.
            logger("[avo] Event Sent: Payment Info Entered Event Props: ${eventParameters.toMap()} User Props: ${groupedEventParameters.toMap()}")
        }
        // The inspector is optional; its tracking method is looked up by name
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // getDeclaredMethod finds only methods declared on the inspector's own class, not
                // inherited ones. Any failure, whether the method is missing or the call throws,
                // is caught below and only logged, so tracking continues.
                inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply {
                    isAccessible = true
                    invoke(inspector, "Payment Info Entered", eventParameters, "c6-t6NpGLs", "53fa6694f253dcbbefdebeef4ab43ce02994c6b3c259c46221afc3d34ba79a52")
                }
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The destination uses its own key names (order_id, total, discount, affiliation,
        // products, currency, coupon, revenue), while the inspector payload keeps the ecomm_
        // names. Renaming a key here changes only what eventLogger receives.
        val destinationEventParameters = mapOf(
        "app_origin" to appOrigin.underlying,
        "app_section" to appSection,
        "experience_origin" to experienceOrigin.underlying,
        "app_page_name" to appPageName,
        "dynamic_properties" to dynamicProperties,
        "order_id" to ecommOrderUuid,
        "total" to ecommOrderTotal,
        "discount" to ecommOrderDiscount,
        "affiliation" to ecommOrderAffiliate,
        "products" to ecommOrderProducts.map {
        mapOf("sku" to it.sku, "name" to it.productName, "price" to it.price, "quantity" to it.quantity, "product_id" to it.uuid, "category" to it.category.underlying)
    },
        "currency" to ecommOrderCurrencyCode,
        "payment_method" to ecommOrderPaymentMethod,
        "coupon" to ecommOrderCoupon,
        "revenue" to ecommOrderRevenue,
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
        val destinationUserProperties = mapOf<String, Int>()
        // This send happens in every environment. The only thing that skips it is the strict-mode
        // exception above.
        eventLogger.logEvent("Payment Info Entered", destinationEventParameters)
    }

}
