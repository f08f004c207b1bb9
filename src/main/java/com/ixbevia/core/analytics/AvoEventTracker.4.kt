package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsDebugSender
import tracking.EventLogger

// Sends the "App Opened" and "User Unidentified" events, building their property maps and
// passing them to the debugger, the inspector and the event logger.
// Members used here and declared elsewhere:
//   AvoAssert.propertyId, AvoAssert.message
//   AvoSchemaRegistry.validateEvent(String, String, MutableList<AvoAssert>)
//   AnalyticsDebugSender.isEnabled(): Boolean
//   AnalyticsDebugSender.instance(): Any?
//   AnalyticsDebugSender.publishEvent(String, String, List<Map<String, Any?>>, List<Map<String, Any?>>, List<Map<String, Any?>>)
//   EventLogger.logEvent(String, Map<String, Any?>)
//   EventLogger.unidentify()
class AvoEventTracker(
    private val env: AvoEnv,
    @field:SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit,
    private var eventLogger: EventLogger,
) : Avo {

    /**
     * These session fields are attached to every event. Nullable ones appear as "null" until set,
     * and marketingConsent reports false until set.
     */
    private var deviceType: Avo.DeviceType? = null
    private var visitUuid: String? = null
    private var appFontSize: String? = null
    /**
     * Reading this or the other two lateinit fields before they are assigned throws
     * UninitializedPropertyAccessException. Both tracking methods read all three every time they
     * build the event map, so they must be set before either method is called.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null
    private var marketingConsent: Boolean = false

    // Avo Inspector instance, called through reflection
    private var avoInspector: Any? = null

    /**
     * Sends the "App Opened" event. It validates and publishes to the debugger when allowed, logs
     * outside production, passes the event to the inspector if one is present, and finally hands
     * it to the event logger.
     */
    override fun trackDevicePermissions(
        dynamicProperties: Avo.DynamicProperties?,
        devicePasscodeEnabled: String?,
        permissionsGranted: List<String>,
        permissionsDenied: List<String>,
        permissionsNotDetermined: List<String>,
    ) {
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()
        ) {                                                           // Only outside production or when the debugger is enabled
            val errors = mutableListOf<AvoAssert>()
            // The inspector call below uses this same stream id and hash, so the pair must change
            // in both places together.
            AvoSchemaRegistry.validateEvent(
                "ikLosC9lvD",
                "17572c88f2ca971b9a5db58fef356227e255162629d3cc3c9fe62c896f736d33",
                errors
            )   // collect the data issues found against the event's schema

            // Outside production the debugger also needs a live instance, while in production
            // being enabled is enough. So outside production with no instance, the schema check
            // still runs but its errors go nowhere.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.instance() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {                   // send the event to the debugger
                // joinToString(limit = 20) cuts lists at 20 items, so 25 permissions show as the
                // first 20 joined with ", " followed by ", ...". Nullable fields go through
                // toString(), so an unset value shows as the text "null". Each error's tag is the
                // simple class name of its assert.
                AnalyticsDebugSender.publishEvent(
                    streamId = "ikLosC9lvD",
                    eventName = "App Opened",
                    errors = errors.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProps = listOf(
                        mapOf(
                            "id" to "Bp1Rga0yv",
                            "name" to "dynamic_properties",
                            "value" to "null",
                        ),
                        mapOf(
                            "id" to "TcjgNpPUVP",
                            "name" to "device_passcode_enabled",
                            "value" to devicePasscodeEnabled.toString(),
                        ),
                        mapOf(
                            "id" to "3kQyXcpZn",
                            "name" to "permissions_granted",
                            "value" to permissionsGranted.joinToString(limit = 20),
                        ),
                        mapOf(
                            "id" to "OaJfUlvAn",
                            "name" to "permissions_denied",
                            "value" to permissionsDenied.joinToString(limit = 20),
                        ),
                        mapOf(
                            "id" to "PUgeXOs8d",
                            "name" to "permissions_not_determined",
                            "value" to permissionsNotDetermined.joinToString(limit = 20),
                        ),
                        mapOf(
                            "id" to "17xm7taAE4",
                            "name" to "device_type",
                            "value" to deviceType.toString(),
                        ),
                        mapOf(
                            "id" to "URqdDQwOo5",
                            "name" to "visit_uuid",
                            "value" to visitUuid.toString(),
                        ),
                        mapOf(
                            "id" to "jWwcDe7azj",
                            "name" to "app_font_size",
                            "value" to appFontSize.toString(),
                        ),
                        mapOf(
                            "id" to "oKYtvkQ_QS",
                            "name" to "channel",
                            "value" to sysChannel.toString(),
                        ),
                        mapOf(
                            "id" to "4NRgv6ERvS",
                            "name" to "form_factor",
                            "value" to sysFormFactor.toString(),
                        ),
                        mapOf(
                            "id" to "b_KGs-iivG",
                            "name" to "account_uuid",
                            "value" to accountUuid.toString(),
                        ),
                        mapOf(
                            "id" to "aRcn1K-6ii",
                            "name" to "tracking_consent",
                            "value" to sysTrackingConsent.joinToString(limit = 20),
                        ),
                        mapOf(
                            "id" to "0ka1J1OniB",
                            "name" to "display_theme",
                            "value" to displayTheme.toString(),
                        ),
                        mapOf(
                            "id" to "QoA5SbUC1a",
                            "name" to "business_entity_uuid",
                            "value" to businessEntityUuid.toString(),
                        ),
                        mapOf(
                            "id" to "WozvIKi6px",
                            "name" to "entitlements",
                            "value" to (entitlements?.joinToString(limit = 20) ?: "null"),
                        ),
                        mapOf(
                            "id" to "aWOh8zjoBf",
                            "name" to "marketing_consent",
                            "value" to marketingConsent.toString(),
                        )
                    ),
                    userProps = emptyList<Map<String, Any?>>()
                )
            }
        }

        // Unlike the debugger payload, this map carries the raw values. Lists stay lists, enums
        // are reduced to their underlying value, and null stays null.
        val eventProps = mapOf(
            "dynamic_properties" to dynamicProperties,
            "device_passcode_enabled" to devicePasscodeEnabled,
            "permissions_granted" to permissionsGranted,
            "permissions_denied" to permissionsDenied,
            "permissions_not_determined" to permissionsNotDetermined,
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
        // This event carries no user properties, so the map stays empty.
        val userProps = mapOf<String, Any>()
        // Props are only written to the logger outside production.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Opened Event Props: ${eventProps.toMap()} User Props: ${userProps.toMap()}")
        }

        try {
            avoInspector
        } catch (E: Exception) {
            null
        }?.let {
            try {
                    // getDeclaredMethod only finds methods declared on the inspector's own class,
                    // not inherited ones. A missing method raises NoSuchMethodException, which is
                    // caught below and only produces a log line.
                    it.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    ).run {
                        // Lets the reflective call reach the method even when it is not public.
                        this.isAccessible = true
                        this.invoke(
                            it,
            "App Opened",
                            eventProps,
                            "ikLosC9lvD",
                            "17572c88f2ca971b9a5db58fef356227e255162629d3cc3c9fe62c896f736d33"
                        )
                    }
                } catch (e: Exception) {
                    logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
        // Any inspector exception is caught above, so this runs on every call and the event always
        // reaches the event logger.
        eventLogger.logEvent("App Opened", eventProps)
    }

    /**
     * Sends "User Unidentified" to the debugger when allowed and logs it outside production, then
     * clears the identity in the event logger. The inspector is not called from here.
     */
    override fun flush() {
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()
        ) {                                                           // Only outside production or when the debugger is enabled
            val errors = mutableListOf<AvoAssert>()
            AvoSchemaRegistry.validateEvent(
                "XMgqdWnsiR",
                "d9d23dbe5c4710d12c5fba059f69803ff8d43d628892176730129daddc9882ed",
                errors
            )   // collect the data issues found against the event's schema

            // Same gating as the "App Opened" event. The property ids below are paired with the
            // same names as in trackDevicePermissions, and that pairing must stay the same in both
            // methods.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.instance() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {                   // send the event to the debugger
                AnalyticsDebugSender.publishEvent(
                    streamId = "XMgqdWnsiR",
                    eventName = "User Unidentified",
                    errors = errors.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProps = listOf(
                        mapOf(
                            "id" to "17xm7taAE4",
                            "name" to "device_type",
                            "value" to deviceType.toString(),
                        ),
                        mapOf(
                            "id" to "URqdDQwOo5",
                            "name" to "visit_uuid",
                            "value" to visitUuid.toString(),
                        ),
                        mapOf(
                            "id" to "jWwcDe7azj",
                            "name" to "app_font_size",
                            "value" to appFontSize.toString(),
                        ),
                        mapOf(
                            "id" to "oKYtvkQ_QS",
                            "name" to "channel",
                            "value" to sysChannel.toString(),
                        ),
                        mapOf(
                            "id" to "4NRgv6ERvS",
                            "name" to "form_factor",
                            "value" to sysFormFactor.toString(),
                        ),
                        mapOf(
                            "id" to "b_KGs-iivG",
                            "name" to "account_uuid",
                            "value" to accountUuid.toString(),
                        ),
                        mapOf(
                            "id" to "aRcn1K-6ii",
                            "name" to "tracking_consent",
                            "value" to sysTrackingConsent.joinToString(limit = 20),
                        ),
                        mapOf(
                            "id" to "0ka1J1OniB",
                            "name" to "display_theme",
                            "value" to displayTheme.toString(),
                        ),
                        mapOf(
                            "id" to "QoA5SbUC1a",
                            "name" to "business_entity_uuid",
                            "value" to businessEntityUuid.toString(),
                        ),
                        mapOf(
                            "id" to "WozvIKi6px",
                            "name" to "entitlements",
                            "value" to (entitlements?.joinToString(limit = 20) ?: "null"),
                        ),
                        mapOf(
                            "id" to "aWOh8zjoBf",
                            "name" to "marketing_consent",
                            "value" to marketingConsent.toString(),
                        )
                    ),
                    userProps = emptyList<Map<String, Any?>>()
                )
            }
        }

        val eventProps = mapOf(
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
        val userProps = mapOf<String, Any>()
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: User Unidentified Event Props: ${eventProps.toMap()} User Props: ${userProps.toMap()}")
        }

        // Only the identity is cleared here; the property map above feeds nothing but the
        // non-production log line.
        eventLogger.unidentify()
    }
}
