package com.ixbevia.core.analytics

import android.annotation.SuppressLint

import java.lang.reflect.Method

import tracking.AnalyticsGateway
import tracking.EventLogger

/**
 * Sends each event to up to four places. In non-PROD it validates and reports; it logs through
 * logger; if avoInspector is set it reports to the inspector; and it always logs through
 * eventLogger unless strict validation throws first.
 */
@Suppress("JoinDeclarationAndAssignment")
class AvoEventTracker : Avo {
    private val strict: Boolean
    private val env: AvoEnv

    private var accountUuid: String? = null
    private var appFontSize: String? = null
    private var businessEntityUuid: String? = null
    /**
     * sysChannel, sysFormFactor and sysTrackingConsent are read on every call. Calling before they
     * are assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private var deviceType: Avo.DeviceType? = null
    private var displayTheme: Avo.DisplayTheme? = null
    private var eventLogger: EventLogger

    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit
    private var entitlements: List<String>? = null
    private lateinit var sysFormFactor: Avo.FormFactor
    private var marketingConsent: Boolean = false
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var visitUuid: String? = null

    /**
     * This is held as Any and used only by reflection. When null, the inspector step is skipped.
     */
    private var avoInspector: Any? = null

    override fun trackPlanPurchased(
            ecommOrderUuid: String,
            ecommOrderTotal: Double,
            ecommOrderDiscount: Double?,
            ecommOrderAffiliate: String?,
            ecommOrderProducts: List<Avo.EcommOrderProduct>,
            ecommOrderCurrencyCode: String,
            ecommOrderPaymentMethod: String,
            ecommOrderCoupon: String?,
            ecommOrderRevenue: Double,
            dynamicProperties: Avo.DynamicProperties?,
            appOrigin: Avo.AppOrigin,
            appSection: String,
            experienceOrigin: Avo.ExperienceOrigin,
            appPageName: String?,
            planPurchase: Avo.PlanPurchase?,
    ) {
        // In PROD, validation and debugger publishing run only when AnalyticsGateway.isEnabled().
        // Outside PROD they always run. The steps after this block run in every environment.
        if (this.env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            val allEventParams = arrayListOf<AvoAssert>()
            run {
                // Only ecommOrderProducts is validated for this event. The other arguments produce
                // no assertions here.
                val tempArray = this.assertEcommOrderProducts(ecommOrderProducts)
                for (validationResult in tempArray) {
                    allEventParams.add(validationResult)
                }
            }

            ////
            // Report the validation results for this event
            ////
            EventSender.trackEvent(
                    "88I9BVw1cL",
                    "5f152d91e84a8b4c21363c955ad49441965e35de14aca27a37c239e939f617a4",
                    allEventParams
            )

            ////
            // Publish the event, its properties and validation results to the debugger
            ////
            if ((this.env != AvoEnv.PROD && AnalyticsGateway.getDebugger() != null) || (this.env == AvoEnv.PROD && AnalyticsGateway.isEnabled())) {
                val props: Map<String, Any?> =
                    mapOf(
                        "id" to "y0VuK5Qqc",
                        "name" to "ecomm_order_uuid",
                        "value" to ecommOrderUuid
                    )

                val props_1: Map<String, Any?> =
                    mapOf(
                        "id" to "puJT1cc8N",
                        "name" to "ecomm_order_total",
                        "value" to ecommOrderTotal.toString()
                    )

                // Nullable values become the string "null" when absent, because toString() is
                // called on the nullable receiver. Example: a null ecommOrderDiscount is shown as
                // "null".
                val props_2: Map<String, Any?> =
                    mapOf(
                        "id" to "Dqucd1tle",
                        "name" to "ecomm_order_discount",
                        "value" to ecommOrderDiscount.toString()
                    )

                val props_3: Map<String, Any?> =
                    mapOf(
                        "id" to "-ZxOrhRb3",
                        "name" to "ecomm_order_affiliate",
                        "value" to ecommOrderAffiliate.toString()
                    )

                // joinToString(limit = 20) keeps the first 20 items and then appends "...".
                // Example: with 25 products, the debugger shows 20 of them followed by ", ...".
                val props_4: Map<String, Any?> =
                    mapOf(
                        "id" to "q2TrtB_z9",
                        "name" to "ecomm_order_products",
                        "value" to ecommOrderProducts.joinToString(limit = 20)
                    )

                val props_5: Map<String, Any?> =
                    mapOf(
                        "id" to "D_moEqVNl",
                        "name" to "ecomm_order_currency_code",
                        "value" to ecommOrderCurrencyCode
                    )

                val props_6: Map<String, Any?> =
                    mapOf(
                        "id" to "hRHmjgcR9",
                        "name" to "ecomm_order_payment_method",
                        "value" to ecommOrderPaymentMethod
                    )

                val props_7: Map<String, Any?> =
                    mapOf(
                        "id" to "kx1v9abGX",
                        "name" to "ecomm_order_coupon",
                        "value" to ecommOrderCoupon.toString()
                    )

                val props_8: Map<String, Any?> =
                    mapOf(
                        "id" to "nJD4aUt2Y",
                        "name" to "ecomm_order_revenue",
                        "value" to ecommOrderRevenue.toString()
                    )

                // The debugger always receives the literal string "null" for dynamic_properties.
                // The real dynamicProperties argument goes only into trackedData and eventParams.
                val props_9: Map<String, Any?> =
                    mapOf(
                        "id" to "Bp1Rga0yv",
                        "name" to "dynamic_properties",
                        "value" to "null"
                    )

                val props_10: Map<String, Any?> =
                    mapOf(
                        "id" to "kR2yzHjfs",
                        "name" to "app_origin",
                        "value" to appOrigin.toString()
                    )

                val props_11: Map<String, Any?> =
                    mapOf(
                        "id" to "mRPrqHbyd",
                        "name" to "app_section",
                        "value" to appSection
                    )

                val props_12: Map<String, Any?> =
                    mapOf(
                        "id" to "IvBJk3wnR",
                        "name" to "experience_origin",
                        "value" to experienceOrigin.toString()
                    )

                val props_13: Map<String, Any?> =
                    mapOf(
                        "id" to "4JtMRMOK-",
                        "name" to "app_page_name",
                        "value" to appPageName.toString()
                    )

                val props_14: Map<String, Any?> =
                    mapOf(
                        "id" to "qAHqZ4kbM",
                        "name" to "plan_purchase",
                        "value" to planPurchase.toString()
                    )

                val props_15: Map<String, Any?> =
                    mapOf(
                        "id" to "17xm7taAE4",
                        "name" to "device_type",
                        "value" to deviceType.toString()
                    )

                val props_16: Map<String, Any?> =
                    mapOf(
                        "id" to "URqdDQwOo5",
                        "name" to "visit_uuid",
                        "value" to visitUuid.toString()
                    )

                val props_17: Map<String, Any?> =
                    mapOf(
                        "id" to "jWwcDe7azj",
                        "name" to "app_font_size",
                        "value" to appFontSize.toString()
                    )

                val props_18: Map<String, Any?> =
                    mapOf(
                        "id" to "oKYtvkQ_QS",
                        "name" to "channel",
                        "value" to sysChannel.toString()
                    )

                val props_19: Map<String, Any?> =
                    mapOf(
                        "id" to "4NRgv6ERvS",
                        "name" to "form_factor",
                        "value" to sysFormFactor.toString()
                    )

                val props_20: Map<String, Any?> =
                    mapOf(
                        "id" to "b_KGs-iivG",
                        "name" to "account_uuid",
                        "value" to accountUuid.toString()
                    )

                val props_21: Map<String, Any?> =
                    mapOf(
                        "id" to "aRcn1K-6ii",
                        "name" to "tracking_consent",
                        "value" to sysTrackingConsent.joinToString(limit = 20)
                    )

                val props_22: Map<String, Any?> =
                    mapOf(
                        "id" to "0ka1J1OniB",
                        "name" to "display_theme",
                        "value" to displayTheme.toString()
                    )

                val props_23: Map<String, Any?> =
                    mapOf(
                        "id" to "QoA5SbUC1a",
                        "name" to "business_entity_uuid",
                        "value" to businessEntityUuid.toString()
                    )

                // entitlements is nullable, so the null case is mapped to "null" explicitly. This
                // keeps a null list and an empty list apart: null gives "null" and an empty list
                // gives "".
                val props_24: Map<String, Any?> =
                    mapOf(
                        "id" to "WozvIKi6px",
                        "name" to "entitlements",
                        "value" to (entitlements?.joinToString(limit = 20) ?: "null")
                    )

                val props_25: Map<String, Any?> =
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )

                val eventProperties =
                    listOf(
                        props,
                        props_1,
                        props_2,
                        props_3,
                        props_4,
                        props_5,
                        props_6,
                        props_7,
                        props_8,
                        props_9,
                        props_10,
                        props_11,
                        props_12,
                        props_13,
                        props_14,
                        props_15,
                        props_16,
                        props_17,
                        props_18,
                        props_19,
                        props_20,
                        props_21,
                        props_22,
                        props_23,
                        props_24,
                        props_25
                    )
                // This event carries no user properties, so the debugger receives an empty list.
                val userProperties: List<Map<String, Any?>> = emptyList()
                // Each assertion is tagged with the runtime simple class name of its AvoAssert.
                // Renaming an AvoAssert subclass changes the tag the debugger sees.
                val assertions: List<Map<String, Any?>> = allEventParams.map {
                    mapOf(
                        "tag" to it::class.java.simpleName,
                        "propertyId" to it.propertyId,
                        "message" to it.message
                    )
                }
                AnalyticsGateway.publishEvent(
                    "88I9BVw1cL",
                    "Order Completed",
                    assertions,
                    eventProperties,
                    userProperties
                )
            }
            // In strict mode this throws before trackedData is built. A failed validation then
            // reaches the debugger and EventSender, but never the inspector or eventLogger.
            if (this.strict) {
                if (!allEventParams.isNullOrEmpty()) {
                    // Only the first failure's message is included. Any others are still in
                    // allEventParams, which was already published above.
                    throw IllegalArgumentException("Error sending event 'Order Completed': " + allEventParams[0].message)
                }
            } else {
                // In non-strict mode, failures are printed to standard output, not to logger, and
                // the event still goes on to be sent.
                if (!allEventParams.isNullOrEmpty()) {
                    for (validationResult in allEventParams) {
                        println("[avo] " + validationResult.message)
                    }
                }
            }
        }

        // This map uses the schema property names and feeds the dev log and the inspector.
        // eventParams below sends the same values under different keys, for example order_id for
        // ecomm_order_uuid.
        val trackedData: Map<String, Any?> =
            mapOf(
                "ecomm_order_uuid" to ecommOrderUuid,
                "ecomm_order_total" to ecommOrderTotal,
                "ecomm_order_discount" to ecommOrderDiscount,
                "ecomm_order_affiliate" to ecommOrderAffiliate,
                "ecomm_order_products" to ecommOrderProducts.map {
                    // Each product is flattened to raw values, with category sent as its
                    // underlying value rather than the enum.
                    mapOf(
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
                "dynamic_properties" to dynamicProperties,
                "app_origin" to appOrigin.underlying,
                "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying,
                "app_page_name" to appPageName,
                "plan_purchase" to planPurchase?.underlying,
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
        val traits: Map<String, Any?> = emptyMap()

        ////
        // Now log output if the environment is Dev
        ////
        if (this.env != AvoEnv.PROD) {
            // Copies are logged, so the string is built from a snapshot of the maps.
            val tempTrackedData = trackedData.toMap()
            val tempTraits = traits.toMap()
            this.logger(
                    "[avo] Event Sent: Order Completed Event Props: " + tempTrackedData + " User Props: " + tempTraits
            )
        }

        ////
        // Now log output to the Avo Inspector
        ////
        avoInspector?.let { inspector ->
            try {
                // The method is looked up by name on the inspector's concrete class.
                // getDeclaredMethod does not see inherited methods, so the method must be declared
                // on that exact class.
                val cls: Class<*> = inspector::class.java
                val method: Method =
                        cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // isAccessible lets the call go through even when the method is not public.
                method.isAccessible = true
                method.invoke(inspector, "Order Completed", trackedData, "88I9BVw1cL", "5f152d91e84a8b4c21363c955ad49441965e35de14aca27a37c239e939f617a4")
            } catch (_: Exception) {
                // Any exception, from the lookup or raised inside the invoked method, lands here.
                // Tracking then goes on to eventLogger.
                this.logger(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        ////
        // Now send the tracking event to the event logger
        ////
        run {
            // The keys here differ from trackedData for the ecommerce fields, including order_id,
            // total, affiliation, currency and, inside each product, name and product_id. The two
            // maps have to be edited together.
            val eventParams: Map<String, Any?> =
                mapOf(
                    "order_id" to ecommOrderUuid,
                    "total" to ecommOrderTotal,
                    "discount" to ecommOrderDiscount,
                    "affiliation" to ecommOrderAffiliate,
                    "products" to ecommOrderProducts.map {
                        mapOf(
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
                    "dynamic_properties" to dynamicProperties,
                    "app_origin" to appOrigin.underlying,
                    "app_section" to appSection,
                    "experience_origin" to experienceOrigin.underlying,
                    "app_page_name" to appPageName,
                    "plan_purchase" to planPurchase?.underlying,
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
            val userProperties: Map<String, Any?> = emptyMap()
            eventLogger.logEvent("Order Completed", eventParams)
        }
    }

}
