package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsGateway
import tracking.EventLogger

class AvoEventTracker(
    private val strict: Boolean,
    private val env: AvoEnv,
    @field:SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit,
    private var eventLogger: EventLogger,
) : Avo {

    private var deviceType: Avo.DeviceType? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null
    /**
     * sysChannel, sysFormFactor and sysTrackingConsent must be assigned before initialize() or
     * reset() runs. Both methods read them unconditionally, and reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null
    private var marketingConsent: Boolean = false

    private var avoInspector: Any? = null

    /**
     * This emits the "Login Completed" event, built from the current field values, under event id
     * m0gOLAQyR4.
     */
    override fun initialize() {
        val avoFunctionLocalAssertions = mutableListOf<AvoAssert>()
        // The schema check and gateway publish always run outside PROD. In PROD they run only
        // while the gateway reports itself enabled. When skipped, the assertion list stays empty.
        if (env !== AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            EventSchemaChecker.checkEvent(
                "m0gOLAQyR4",
                "67e00ecf5b89e35fa12eb77fcfe90888c4aa13d4d00aaf19939b12ac4f758bcc",
                avoFunctionLocalAssertions
            )

            if (env !== AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
                // Outside PROD, the event is published only when a listener is registered. In
                // PROD, reaching this point means the gateway is enabled, and the event is
                // published whether or not a listener exists.
                if (!(env !== AvoEnv.PROD && AnalyticsGateway.listener() == null)) {
                    // Every prop value is sent as a string. Null fields become the text "null".
                    // Lists are joined with ", " and capped at 20 items, so 25 entitlements give
                    // the first 20 followed by ", ...".
                    AnalyticsGateway.publishEvent(
                        eventId = "m0gOLAQyR4",
                        eventName = "Login Completed",
                        avoFunctionLocalAssertions = avoFunctionLocalAssertions.map {
                            // Each assertion is flattened to its simple class name, property id
                            // and message, so the gateway receives only plain maps.
                            mapOf(
                                "tag" to it.javaClass.getSimpleName(),
                                "propertyId" to it.getPropertyId(),
                                "message" to it.getMessage()
                            )
                        },
                        props = listOf(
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
                                "value" to sysTrackingConsent.joinToString(limit = 20)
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
                                "value" to entitlements?.joinToString(limit = 20).toString()
                            ),
                            mapOf(
                                "id" to "aWOh8zjoBf",
                                "name" to "marketing_consent",
                                "value" to marketingConsent.toString()
                            )
                        ),
                        userProps = emptyList(),
                    )
                }
            }
        }


        // Unlike the gateway props above, these keep raw values. Nulls stay null, enums are
        // reduced to their underlying value, and lists stay lists.
        val eventProperties: Map<String, Any?> = mapOf(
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

        val userProperties: Map<String, Any?> = mapOf()

        // Event contents are written to the logger only outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Login Completed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // This block does nothing while avoInspector is null.
        avoInspector?.apply {
            // Looked up reflectively because older inspector versions lack this method
            try {
                // getDeclaredMethod finds only methods declared on the inspector's own runtime
                // class, not inherited ones. It needs this exact (String, Map, String, String)
                // signature, or it throws NoSuchMethodException.
                val method =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // This lets the lookup call the method even if it is not public.
                method.isAccessible = true
                method.invoke(
                    this,
                    "Login Completed",
                    eventProperties,
                    "m0gOLAQyR4",
                    "67e00ecf5b89e35fa12eb77fcfe90888c4aa13d4d00aaf19939b12ac4f758bcc"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // This runs on every call, regardless of env or gateway state, and after every other step.
        eventLogger.logEvent("Login Completed", eventProperties)
    }

    /**
     * This emits "Logout Completed" under its own event id and hash, with the same property set as
     * initialize(). No field is cleared here.
     */
    override fun reset() {
        val avoFunctionLocalAssertions = mutableListOf<AvoAssert>()
        // This uses the same gate as initialize(). Outside PROD it always applies; in PROD it
        // applies only when the gateway is enabled.
        if (env !== AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
            EventSchemaChecker.checkEvent(
                "iXmwwGDejG",
                "2f590e0fef18ff9fe80caa2abe4c1fa91fd6d3bccd0c203f06e017e016a52d2b",
                avoFunctionLocalAssertions
            )

            if (env !== AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
                // Outside PROD, publishing is skipped when no listener is registered.
                if (!(env !== AvoEnv.PROD && AnalyticsGateway.listener() == null)) {
                    AnalyticsGateway.publishEvent(
                        eventId = "iXmwwGDejG",
                        eventName = "Logout Completed",
                        avoFunctionLocalAssertions = avoFunctionLocalAssertions.map {
                            mapOf(
                                "tag" to it.javaClass.getSimpleName(),
                                "propertyId" to it.getPropertyId(),
                                "message" to it.getMessage()
                            )
                        },
                        props = listOf(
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
                                "value" to sysTrackingConsent.joinToString(limit = 20)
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
                                "value" to entitlements?.joinToString(limit = 20).toString()
                            ),
                            mapOf(
                                "id" to "aWOh8zjoBf",
                                "name" to "marketing_consent",
                                "value" to marketingConsent.toString()
                            )
                        ),
                        userProps = emptyList(),
                    )
                }
            }
        }


        // These are raw values, so nulls are passed through as null rather than the text "null".
        val eventProperties: Map<String, Any?> = mapOf(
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

        val userProperties: Map<String, Any?> = mapOf()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Logout Completed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        avoInspector?.apply {
            // Looked up reflectively because older inspector versions lack this method
            try {
                // The same exact-signature lookup is used here. A mismatch lands in the catch
                // below.
                val method =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    this,
                    "Logout Completed",
                    eventProperties,
                    "iXmwwGDejG",
                    "2f590e0fef18ff9fe80caa2abe4c1fa91fd6d3bccd0c203f06e017e016a52d2b"
                )
            } catch (e: Exception) {
                // This is logged on any reflection or invocation failure. The eventLogger call
                // still follows.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // This always runs last, regardless of env or gateway state.
        eventLogger.logEvent("Logout Completed", eventProperties)
    }

}
