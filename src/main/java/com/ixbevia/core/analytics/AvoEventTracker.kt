package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log

import io.sentry.android.core.C0_2

import tracking.AnalyticsGateway
import tracking.EventLogger

/**
 * Every value that goes out with an event is handed to setSuperProperties in init. The backing
 * fields below start empty and are filled there, so trackAlert reads what the constructor was
 * given.
 */
class AvoEventTracker(
    env: AvoEnv,
    deviceType: Avo.DeviceType?,
    visitUuid: String?,
    appFontSize: String?,
    channel: Avo.Channel,
    formFactor: Avo.FormFactor,
    accountUuid: String?,
    trackingConsent: List<Avo.TrackingConsent>,
    displayTheme: Avo.DisplayTheme?,
    businessEntityUuid: String?,
    entitlements: List<String>?,
    marketingConsent: Boolean,
    rudderStackDestination: EventLogger,
    avoInspector: Any? = null,
    private val strict: Boolean = true
) :
    Avo {

    private var deviceType: Avo.DeviceType? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null
    /**
     * lateinit fields must be set by setSuperProperties before any track call, or reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null

    /**
     * This is a replaceable sink. It receives the per-event dump outside PROD, and the
     * inspector-mismatch message in every environment.
     */
    @SuppressLint("LogNotTimber")
    var logger: (msg: String) -> Unit = { msg -> Log.d("AvoLogger", msg) }

    private var marketingConsent: Boolean = true

    private var eventLogger: EventLogger
    private val env: AvoEnv

    private var avoInspector: Any? = null

    init {
        this.env = env

        setSuperProperties(
            deviceType,
            visitUuid,
            appFontSize,
            channel,
            formFactor,
            accountUuid,
            trackingConsent,
            displayTheme,
            businessEntityUuid,
            entitlements,
            marketingConsent
        )

        this.eventLogger = rudderStackDestination
        // If initialize throws AvoException, the logger is initialized with initializeDefault for
        // the same env, so construction still completes.
        try {
            when (env) {
                AvoEnv.PROD -> {
                    eventLogger.initialize(env, null)
                }
                AvoEnv.DEV -> {
                    eventLogger.initialize(env, null)
                }
                else -> {
                    C0_2.d(
                        "Avo",
                        "No staging key is set for RudderStack. Head to destination settings in Avo to set a staging key."
                    )
                    eventLogger.initialize(env, null)
                }
            }
        } catch (e: AvoException) {
            eventLogger.initializeDefault(this.env)
        }

        if (this.env != AvoEnv.PROD) {
            EventSender.trackEventType("init", listOf<String>())
        }

        // An inspector passed in is always used. Otherwise the classpath is probed, and
        // Class.forName throws ClassNotFoundException when the class is absent; that exception is
        // swallowed.
        if (avoInspector != null) {
            this.avoInspector = avoInspector
        } else {
            try {
                if (Class.forName("app.avo.inspector.AvoInspector") != null) {
                    if (this.env != AvoEnv.PROD) {
                        // Outside PROD, strict mode makes the constructor throw if the inspector
                        // class is present but no instance was passed. With strict off it only
                        // logs; in PROD nothing happens.
                        if (strict) {
                            throw IllegalArgumentException(
                                "[Avo Strict Mode] You have Avo Inspector enabled and included in your project. You should pass AvoInspector instance to the constructor to utilize Avo Inspector."
                            )
                        }
                        C0_2.d(
                            "AvoLogger",
                            "You have Avo Inspector enabled and included in your project. You should pass AvoInspector instance to the constructor to utilize Avo Inspector.."
                        )
                    }
                }
            } catch (e: ClassNotFoundException) {
            }
        }
    }

    private fun toEcommProducts(ecommOrderProducts: List<Avo.EcommOrderProduct>): List<AvoAssert> =
        ArrayList()

    @Suppress("CAST_NEVER_SUCCEEDS")
    // TT id: TTi_yAmwz2
    override fun trackAlert(
        dynamicProperties: Avo.DynamicProperties?,

        alertText: String,

        alertTitle: String,

        alertType: Avo.AlertType
    ) {

        // This gate covers only the gateway publish. The log line, the inspector call and
        // eventLogger.logEvent below still run in PROD when publishing is disabled.
        if (env == AvoEnv.PROD && !AnalyticsGateway.isPublishingEnabled()) {
            // Abort event sending
        } else {
            val asserts = mutableListOf<AvoAssert>()
            EventSender.trackEvent(
                "TTi_yAmwz2",
                "c43a703b95cf5cacdb681b380715225fc673717e9bbb9497fe9110f720b23fa7",
                asserts
            )
            // && binds tighter than ||, so this reads as (not PROD and a session exists) or (PROD
            // and publishing enabled).
            if (env != AvoEnv.PROD && AnalyticsGateway.currentSession() != null || env == AvoEnv.PROD &&
                AnalyticsGateway.isPublishingEnabled()
            ) {
                AnalyticsGateway.publishEvent(
                    eventId = "TTi_yAmwz2",
                    eventName = "App Alert Displayed",
                    avoFunctionEventProperties = asserts.map {
                        // Each assert becomes a map of its class simple name, propertyId and
                        // message. An empty asserts list yields an empty list.
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    eventProperties = listOf<Map<String, Any>>(
                        mapOf(
                            "id" to "Bp1Rga0yv",
                            "name" to "dynamic_properties",
                            "value" to "null"
                        ),
                        mapOf(
                            "id" to "L0o_9UI16V",
                            "name" to "alert_text",
                            "value" to alertText
                        ),
                        mapOf(
                            "id" to "jHKpXBMpXC",
                            "name" to "alert_title",
                            "value" to alertTitle
                        ),
                        mapOf(
                            "id" to "BHfw-3i-5m",
                            "name" to "alert_type",
                            "value" to alertType.toString()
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
                            "value" to sysTrackingConsent.joinToString(", ", limit = 20)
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
                            "value" to (entitlements?.joinToString(", ", limit = 20) ?: "null")
                        ),
                        mapOf(
                            "id" to "aWOh8zjoBf",
                            "name" to "marketing_consent",
                            "value" to marketingConsent.toString()
                        )
                    ),
                    userProperties = listOf<Map<String, Any>>(
                    )
                )
            }
        }
        // Unlike the gateway payload, where nulls are sent as the text "null", this map carries
        // the underlying enum values and keeps nulls as real nulls.
        val eventProps = mapOf(
            "dynamic_properties" to dynamicProperties,
            "alert_text" to alertText,
            "alert_title" to alertTitle,
            "alert_type" to alertType.underlying,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel.underlying,
            "form_factor" to sysFormFactor.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent.map { item -> item.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent,
        )
        val userProps = mapOf<String, Any?>(
        )
        if ((env != AvoEnv.PROD)) {
            logger("[avo] Event Sent: App Alert Displayed Event Props: ${eventProps.toString()} User Props: ${userProps.toString()}")
        }
        if (avoInspector != null) {
            try {
                // The method is found by name and exact parameter types. getDeclaredMethod only
                // sees methods declared on the instance's own class, and isAccessible allows a
                // non-public one. Any failure in lookup or invoke is caught and logged, so
                // tracking continues.
                var avoFunc = avoInspector!!::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                avoFunc.isAccessible = true
                avoFunc.invoke(
                    avoInspector,
                    "App Alert Displayed",
                    eventProps,
                    "TTi_yAmwz2",
                    "c43a703b95cf5cacdb681b380715225fc673717e9bbb9497fe9110f720b23fa7"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // This runs on every call, whatever the environment or publishing state.
        @Suppress("UNCHECKED_CAST")
        return eventLogger.logEvent("App Alert Displayed", eventProps)
    }


}
