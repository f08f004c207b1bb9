package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log
import tracking.AnalyticsDebugSender
import tracking.EventLogger

/**
 * Implements Avo by sending each event to eventLogger. Outside PROD, or when AnalyticsDebugSender
 * is enabled, it also reports the event and its assertions to the debug sender. Every event
 * carries the system and shared properties held in the fields below.
 */
class AvoEventTracker(
    private val env: AvoEnv,
    private var eventLogger: EventLogger,
) : Avo {
    /**
     * Defaults to Log.v under the tag "Avo". The lint rule is suppressed because this class uses
     * android.util.Log directly.
     */
    @SuppressLint("LogNotTimber")
    private var logger: (String) -> Unit = {
        Log.v("Avo", it)
    }

    /**
     * When null, the inspector schema call is skipped for every event.
     */
    private var avoInspector: Any? = null
    private var visitUuid: String? = null
    /**
     * Both track methods read sysChannel, sysFormFactor and sysTrackingConsent without a check.
     * All three must be assigned before the first track call, or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sysChannel: Avo.Channel
    private lateinit var sysFormFactor: Avo.FormFactor
    private var accountUuid: String? = null
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    private var displayTheme: Avo.DisplayTheme? = null
    private var businessEntityUuid: String? = null
    private var entitlements: List<String>? = null
    /**
     * Starts false, so events report false until a value is set.
     */
    private var marketingConsent = false
    private var deviceType: Avo.DeviceType? = null
    private var appFontSize: String? = null

    override fun trackPromptShown(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        promptType: Avo.PromptType
    ) {
        // Assertion and debug work is skipped in PROD unless the debug sender is enabled. The real
        // event below is logged in every case.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled) {
            val functionId = "EhTFoyNUbo"
            val avoAsserts = mutableListOf<AvoAssert>()

            // avoAsserts starts empty. Whatever it holds after this call is what gets forwarded as
            // avoAssertions below.
            EventSender.trackEvent("EhTFoyNUbo", "5327956b1012ee0b2f0fe80b2992f3c596eb76ed352609dadf9d8051524aabab", avoAsserts)
            // && binds tighter than ||. Outside PROD a debug endpoint must be set; in PROD the
            // sender must be enabled. Without this, the outer check alone would send in non-PROD
            // with no endpoint.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.endpoint != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled) {
                val props = listOf(
                    mapOf(
                        "id" to "kR2yzHjfs",
                        "name" to "app_origin",
                        "value" to appOrigin.toString()
                    ),
                    mapOf(
                        "id" to "mRPrqHbyd",
                        "name" to "app_section",
                        "value" to appSection
                    ),
                    mapOf(
                        "id" to "IvBJk3wnR",
                        "name" to "experience_origin",
                        "value" to experienceOrigin.toString()
                    ),
                    mapOf(
                        "id" to "4JtMRMOK-",
                        "name" to "app_page_name",
                        "value" to appPageName.toString()
                    ),
                    mapOf(
                        "id" to "Bp1Rga0yv",
                        "name" to "dynamic_properties",
                        "value" to "null"
                    ),
                    mapOf(
                        "id" to "EoVJWMD8eh",
                        "name" to "prompt_type",
                        "value" to promptType.toString()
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
                        "value" to sysTrackingConsent.joinToString(
                            limit = 20
                        )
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
                        "value" to (entitlements?.joinToString(
                            limit = 20,
                        ) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                AnalyticsDebugSender.send(
                    functionId = functionId,
                    eventName = "Prompt Displayed",
                    avoAssertions = avoAsserts.map {
                        // The tag is the runtime class name of each assertion, so different
                        // assertion types stay distinguishable.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message,
                        )
                    },
                    props = props,
                    userProps = emptyList(),
                )
            }
        }

        // Unlike the debug payload, these values keep their types: enums as underlying, null as
        // null, and lists as lists.
        val props = mutableMapOf<String, Any?>()
        props["app_origin"] = appOrigin.underlying
        props["app_section"] = appSection
        props["experience_origin"] = experienceOrigin.underlying
        props["app_page_name"] = appPageName
        props["dynamic_properties"] = dynamicProperties
        props["prompt_type"] = promptType.underlying
        props["device_type"] = deviceType?.underlying
        props["visit_uuid"] = visitUuid
        props["app_font_size"] = appFontSize
        props["channel"] = sysChannel.underlying
        props["form_factor"] = sysFormFactor.underlying
        props["account_uuid"] = accountUuid
        props["tracking_consent"] = sysTrackingConsent.map { it.underlying }
        props["display_theme"] = displayTheme?.underlying
        props["business_entity_uuid"] = businessEntityUuid
        props["entitlements"] = entitlements
        props["marketing_consent"] = marketingConsent

        // No user properties are set here, so this map is only ever empty in the log line.
        val userProps = mutableMapOf<String, Any?>()

        // Props are printed only outside PROD.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Prompt Displayed Event Props: ${props.toMap()} User Props: ${userProps.toMap()}")
        }
        avoInspector?.also {
            // Called by reflection, since older inspector versions lack this method
            try {
                val declaredMethod = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Lets a non-public method be invoked. Any failure is caught below: a missing
                // method, access denial, or an exception thrown inside it (wrapped by invoke).
                // That failure is only logged, and the event still reaches eventLogger.
                declaredMethod.isAccessible = true
                declaredMethod.invoke(
                    it,
                    "Prompt Displayed",
                    props,
                    "EhTFoyNUbo",
                    "5327956b1012ee0b2f0fe80b2992f3c596eb76ed352609dadf9d8051524aabab"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Runs in every environment and after the inspector step, whatever that step's outcome.
        eventLogger.logEvent(
            eventName = "Prompt Displayed",
            props = props,
        )
    }

    /**
     * Recorded under the event name "Plaid Link Opened". It follows the same steps as
     * trackPromptShown, with its own function id and hash.
     */
    override fun trackPlaidUpdateMode(
        dynamicProperties: Avo.DynamicProperties?,
        plaidIsUpdateMode: String,
    ) {
        // Same gating as in trackPromptShown: in PROD, this block runs only when the debug sender
        // is enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled) {
            val functionId = "YoaYoXmcx5"
            val avoAsserts = mutableListOf<AvoAssert>()

            EventSender.trackEvent("YoaYoXmcx5", "b2be4a4b8ca39c4b746513f2ba9fbbbce7e34770554f41a908b3e6663f950bc8", avoAsserts)
            // Outside PROD an endpoint is required; in PROD only isEnabled matters.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.endpoint != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled) {
                val props = listOf(
                    mapOf(
                        "id" to "Bp1Rga0yv",
                        "name" to "dynamic_properties",
                        "value" to "null"
                    ),
                    mapOf(
                        "id" to "GodXUcw_w",
                        "name" to "plaid_is_update_mode",
                        "value" to plaidIsUpdateMode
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
                        "value" to sysTrackingConsent.joinToString(
                            limit = 20
                        )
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
                        "value" to (entitlements?.joinToString(
                            limit = 20,
                        ) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                AnalyticsDebugSender.send(
                    functionId = functionId,
                    eventName = "Plaid Link Opened",
                    avoAssertions = avoAsserts.map {
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message,
                        )
                    },
                    props = props,
                    userProps = emptyList(),
                )
            }
        }

        // Raw values for eventLogger and the inspector. Nullable enum fields become null rather
        // than the string "null".
        val props = mutableMapOf<String, Any?>()
        props["dynamic_properties"] = dynamicProperties
        props["plaid_is_update_mode"] = plaidIsUpdateMode
        props["device_type"] = deviceType?.underlying
        props["visit_uuid"] = visitUuid
        props["app_font_size"] = appFontSize
        props["channel"] = sysChannel.underlying
        props["form_factor"] = sysFormFactor.underlying
        props["account_uuid"] = accountUuid
        props["tracking_consent"] = sysTrackingConsent.map { it.underlying }
        props["display_theme"] = displayTheme?.underlying
        props["business_entity_uuid"] = businessEntityUuid
        props["entitlements"] = entitlements
        props["marketing_consent"] = marketingConsent

        val userProps = mutableMapOf<String, Any?>()

        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Plaid Link Opened Event Props: ${props.toMap()} User Props: ${userProps.toMap()}")
        }
        avoInspector?.also {
            // Called by reflection, since older inspector versions lack this method
            try {
                val declaredMethod = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Failures here are swallowed and logged, so eventLogger below still receives the
                // event.
                declaredMethod.isAccessible = true
                declaredMethod.invoke(
                    it,
                    "Plaid Link Opened",
                    props,
                    "YoaYoXmcx5",
                    "b2be4a4b8ca39c4b746513f2ba9fbbbce7e34770554f41a908b3e6663f950bc8"
                )
            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        eventLogger.logEvent(
            eventName = "Plaid Link Opened",
            props = props,
        )
    }

}
