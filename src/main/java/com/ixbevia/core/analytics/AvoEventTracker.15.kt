package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import java.lang.reflect.Method
import tracking.AnalyticsGateway
import tracking.EventLogger

// Holds the state fields and the methods that send the app review prompt and Plaid exit events,
// plus the setter for the shared super properties.
class AvoEventTracker internal constructor(
  private val env: AvoEnv,
  private var eventLogger: EventLogger,
  @SuppressLint("LogNotTimber")
  private var logger: (String) -> Unit
  ) :
  Avo {
      /**
       * Typed as Any and reached only through reflection below; while it is null, both track
       * methods skip the inspector step.
       */
      private var avoInspector: Any? = null
    	    private var deviceType: Avo.DeviceType? = null
    	    private var visitUuid: String? = null
    	    private var appFontSize: String? = null
    	    /**
    	     * These three lateinit fields are set only by setSuperProperties. Both track methods
    	     * read them on every call, not just in debug, so calling either one first throws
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
    	     * Reports false until setSuperProperties supplies a value.
    	     */
    	    private var marketingConsent: Boolean = false

    /**
     * Runs in a fixed order: validation, then the debug report, the non-production log line, the
     * inspector, and finally eventLogger. The event name string is repeated in each step and has
     * to stay identical in all of them.
     */
    override fun trackFlowStarted(
        dynamicProperties: Avo.DynamicProperties?,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
    ) {
        // The id and hash travel together to EventSender, the debug report and the inspector, so
        // change them as a pair.
        val eventId = "nQTRnCkbmZ"
        val eventHash = "7e29940cfa030ad465c4d9d78f3cb8d6c64135a63f8069df3bd15d11db5dcba2"

        // Validation and debug reporting only run outside production or with debugging enabled
        if (env != AvoEnv.PROD || AnalyticsGateway.isDebugEnabled()) {
            // Starts empty and is handed to EventSender.trackEvent. The debug report below maps
            // whatever the list holds after that call.
            val validationResults = mutableListOf<AvoAssert>()

            EventSender.trackEvent(
                id = eventId,
                hash = eventHash,
                assertResults = validationResults,
            )

            // Outside production a debug sender must exist. In production this branch only runs
            // when debugging is enabled, which the outer check already guarantees.
            if (
                (env != AvoEnv.PROD && AnalyticsGateway.debugSender() != null)
                || (
                    env == AvoEnv.PROD && AnalyticsGateway.isDebugEnabled()
                )
            ) {
                val dynamicPropertiesProp = mapOf(
                    "id" to "Bp1Rga0yv",
                    "name" to "dynamic_properties",
                    "value" to "null"
                )
                val appOriginProp = mapOf(
                    "id" to "kR2yzHjfs",
                    "name" to "app_origin",
                    "value" to appOrigin.toString()
                )
                val appSectionProp = mapOf(
                    "id" to "mRPrqHbyd",
                    "name" to "app_section",
                    "value" to appSection
                )
                val experienceOriginProp = mapOf(
                    "id" to "IvBJk3wnR",
                    "name" to "experience_origin",
                    "value" to experienceOrigin.toString()
                )
                // Calling toString on a nullable value turns null into the text "null", so the
                // debug report can't tell null apart from a real "null" string.
                val appPageNameProp = mapOf(
                    "id" to "4JtMRMOK-",
                    "name" to "app_page_name",
                    "value" to appPageName.toString()
                )
                val deviceTypeProp = mapOf(
                    "id" to "17xm7taAE4",
                    "name" to "device_type",
                    "value" to deviceType.toString()
                )
                val visitUuidProp = mapOf(
                    "id" to "URqdDQwOo5",
                    "name" to "visit_uuid",
                    "value" to visitUuid.toString()
                )
                val appFontSizeProp = mapOf(
                    "id" to "jWwcDe7azj",
                    "name" to "app_font_size",
                    "value" to appFontSize.toString()
                )
                val channelProp = mapOf(
                    "id" to "oKYtvkQ_QS",
                    "name" to "channel",
                    "value" to sysChannel.toString()
                )
                val formFactorProp = mapOf(
                    "id" to "4NRgv6ERvS",
                    "name" to "form_factor",
                    "value" to sysFormFactor.toString()
                )
                val accountUuidProp = mapOf(
                    "id" to "b_KGs-iivG",
                    "name" to "account_uuid",
                    "value" to accountUuid.toString()
                )
                // With limit = 20 only the first 20 entries are joined and "..." is appended. For
                // example, 25 consents give 20 values followed by "...". An empty list gives "".
                val trackingConsentProp = mapOf(
                    "id" to "aRcn1K-6ii",
                    "name" to "tracking_consent",
                    "value" to sysTrackingConsent.joinToString(limit = 20)
                )
                val displayThemeProp = mapOf(
                    "id" to "0ka1J1OniB",
                    "name" to "display_theme",
                    "value" to displayTheme.toString()
                )
                val businessEntityUuidProp = mapOf(
                    "id" to "QoA5SbUC1a",
                    "name" to "business_entity_uuid",
                    "value" to businessEntityUuid.toString()
                )
                // A null list is reported as "null" and an empty list as "", so the two stay
                // distinguishable.
                val entitlementsProp = mapOf(
                    "id" to "WozvIKi6px",
                    "name" to "entitlements",
                    "value" to ( entitlements?.let{ it.joinToString(limit = 20) } ?: "null" )
                )
                val marketingConsentProp = mapOf(
                    "id" to "aWOh8zjoBf",
                    "name" to "marketing_consent",
                    "value" to marketingConsent.toString()
                )

                val eventProperties = listOf(
                    dynamicPropertiesProp,
                    appOriginProp,
                    appSectionProp,
                    experienceOriginProp,
                    appPageNameProp,
                    deviceTypeProp,
                    visitUuidProp,
                    appFontSizeProp,
                    channelProp,
                    formFactorProp,
                    accountUuidProp,
                    trackingConsentProp,
                    displayThemeProp,
                    businessEntityUuidProp,
                    entitlementsProp,
                    marketingConsentProp
                )

                // Always empty; it is passed only because sendDebugEvent takes an events list.
                val eventsDebug = listOf<Map<String, Any?>>()
                val propertiesValidationResults = validationResults.map { res ->
                    mapOf(
                        "tag" to res.javaClass.simpleName,
                        "propertyId" to res.getPropertyId(),
                        "message" to res.getMessage()
                    )
                }
                AnalyticsGateway.sendDebugEvent(
                    eventId = eventId,
                    eventName = "App Review Prompt Requested",
                    eventProps = propertiesValidationResults,
                    messageProps = eventProperties,
                    events = eventsDebug
                )
            }
        }

        // This is the payload that is actually sent. Unlike the debug strings above, nulls stay
        // null, enums are sent as their underlying value, and lists stay lists.
        val eventProperties = mapOf(
          "dynamic_properties" to run {
              dynamicProperties
          },
          "app_origin" to run {
              appOrigin.underlying
          },
          "app_section" to run {
              appSection
          },
          "experience_origin" to run {
              experienceOrigin.underlying
          },
          "app_page_name" to appPageName,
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

        // Always empty; it only appears in the log line below.
        val userProperties = mapOf<String, Any?>()

        // The full payload is logged only outside production.
        if (env != AvoEnv.PROD){
            logger("[avo] Event Sent: App Review Prompt Requested Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        avoInspector?.let{
            try {
                val instance = it
                val clazz = instance.javaClass

                // getDeclaredMethod matches only a method declared on the runtime class itself
                // with exactly these four parameter types. An inherited method or a different
                // signature throws here and lands in the catch.
                val method: Method = clazz.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )

                // Allows the call even when the method is not public.
                method.setAccessible(true)
                method.invoke(
                    instance,
                    "App Review Prompt Requested",
                    eventProperties,
                    eventId,
                    eventHash
                )

            } catch (e: Exception) {
                // Every lookup or invocation failure ends here and is only logged. The event is
                // still delivered to eventLogger below.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Delivery happens last and runs whatever the inspector step did. An exception thrown
        // earlier, from EventSender, sendDebugEvent or an uninitialised lateinit field, stops it.
        eventLogger.logEvent("App Review Prompt Requested", eventProperties)

            }

    /**
     * Follows the same order as trackFlowStarted under the name "Plaid Link Exited". The debug
     * report and the payload carry the five Plaid fields before the super properties.
     */
    override fun trackPlaidExit(
        dynamicProperties: Avo.DynamicProperties?,
        plaidExitStatus: String,
        plaidErrorCode: String?,
        plaidErrorMessage: String?,
        plaidErrorType: String?,
        plaidInstitutionName: String?,
    ) {
        // Like the other method, the id and hash are used together in every step and must change
        // together.
        val eventId = "W0RsuNT9N3"
        val eventHash = "a61bcb7b69d0ff31f6afb2489960c0dd5686d6c4faed2c49d4bd3b672a8a2211"

        // Validation and debug reporting only run outside production or with debugging enabled
        if (env != AvoEnv.PROD || AnalyticsGateway.isDebugEnabled()) {
            val validationResults = mutableListOf<AvoAssert>()

            EventSender.trackEvent(
                id = eventId,
                hash = eventHash,
                assertResults = validationResults,
            )

            if (
                (env != AvoEnv.PROD && AnalyticsGateway.debugSender() != null)
                || (
                    env == AvoEnv.PROD && AnalyticsGateway.isDebugEnabled()
                )
            ) {
                val dynamicPropertiesProp = mapOf(
                    "id" to "Bp1Rga0yv",
                    "name" to "dynamic_properties",
                    "value" to "null"
                )
                // plaidExitStatus is non-null, so it goes into the debug report without toString.
                // The optional Plaid fields below show null as "null".
                val plaidExitStatusProp = mapOf(
                    "id" to "7soPUrtsM",
                    "name" to "plaid_exit_status",
                    "value" to plaidExitStatus
                )
                val plaidErrorCodeProp = mapOf(
                    "id" to "7UUXJdE5e",
                    "name" to "plaid_error_code",
                    "value" to plaidErrorCode.toString()
                )
                val plaidErrorMessageProp = mapOf(
                    "id" to "DQrjkLCfc",
                    "name" to "plaid_error_message",
                    "value" to plaidErrorMessage.toString()
                )
                val plaidErrorTypeProp = mapOf(
                    "id" to "GHz7xcOVy",
                    "name" to "plaid_error_type",
                    "value" to plaidErrorType.toString()
                )
                val plaidInstitutionNameProp = mapOf(
                    "id" to "L7YGHpqZ9",
                    "name" to "plaid_institution_name",
                    "value" to plaidInstitutionName.toString()
                )
                val deviceTypeProp = mapOf(
                    "id" to "17xm7taAE4",
                    "name" to "device_type",
                    "value" to deviceType.toString()
                )
                val visitUuidProp = mapOf(
                    "id" to "URqdDQwOo5",
                    "name" to "visit_uuid",
                    "value" to visitUuid.toString()
                )
                val appFontSizeProp = mapOf(
                    "id" to "jWwcDe7azj",
                    "name" to "app_font_size",
                    "value" to appFontSize.toString()
                )
                val channelProp = mapOf(
                    "id" to "oKYtvkQ_QS",
                    "name" to "channel",
                    "value" to sysChannel.toString()
                )
                val formFactorProp = mapOf(
                    "id" to "4NRgv6ERvS",
                    "name" to "form_factor",
                    "value" to sysFormFactor.toString()
                )
                val accountUuidProp = mapOf(
                    "id" to "b_KGs-iivG",
                    "name" to "account_uuid",
                    "value" to accountUuid.toString()
                )
                val trackingConsentProp = mapOf(
                    "id" to "aRcn1K-6ii",
                    "name" to "tracking_consent",
                    "value" to sysTrackingConsent.joinToString(limit = 20)
                )
                val displayThemeProp = mapOf(
                    "id" to "0ka1J1OniB",
                    "name" to "display_theme",
                    "value" to displayTheme.toString()
                )
                val businessEntityUuidProp = mapOf(
                    "id" to "QoA5SbUC1a",
                    "name" to "business_entity_uuid",
                    "value" to businessEntityUuid.toString()
                )
                val entitlementsProp = mapOf(
                    "id" to "WozvIKi6px",
                    "name" to "entitlements",
                    "value" to ( entitlements?.let{ it.joinToString(limit = 20) } ?: "null" )
                )
                val marketingConsentProp = mapOf(
                    "id" to "aWOh8zjoBf",
                    "name" to "marketing_consent",
                    "value" to marketingConsent.toString()
                )

                val eventProperties = listOf(
                    dynamicPropertiesProp,
                    plaidExitStatusProp,
                    plaidErrorCodeProp,
                    plaidErrorMessageProp,
                    plaidErrorTypeProp,
                    plaidInstitutionNameProp,
                    deviceTypeProp,
                    visitUuidProp,
                    appFontSizeProp,
                    channelProp,
                    formFactorProp,
                    accountUuidProp,
                    trackingConsentProp,
                    displayThemeProp,
                    businessEntityUuidProp,
                    entitlementsProp,
                    marketingConsentProp
                )

                val eventsDebug = listOf<Map<String, Any?>>()
                val propertiesValidationResults = validationResults.map { res ->
                    mapOf(
                        "tag" to res.javaClass.simpleName,
                        "propertyId" to res.getPropertyId(),
                        "message" to res.getMessage()
                    )
                }
                AnalyticsGateway.sendDebugEvent(
                    eventId = eventId,
                    eventName = "Plaid Link Exited",
                    eventProps = propertiesValidationResults,
                    messageProps = eventProperties,
                    events = eventsDebug
                )
            }
        }

        // The Plaid values are passed through unchanged, and missing optional fields stay null in
        // the payload.
        val eventProperties = mapOf(
          "dynamic_properties" to run {
              dynamicProperties
          },
          "plaid_exit_status" to run {
              plaidExitStatus
          },
          "plaid_error_code" to run {
              plaidErrorCode
          },
          "plaid_error_message" to run {
              plaidErrorMessage
          },
          "plaid_error_type" to run {
              plaidErrorType
          },
          "plaid_institution_name" to run {
              plaidInstitutionName
          },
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

        val userProperties = mapOf<String, Any?>()

        if (env != AvoEnv.PROD){
            logger("[avo] Event Sent: Plaid Link Exited Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        avoInspector?.let{
            try {
                val instance = it
                val clazz = instance.javaClass

                val method: Method = clazz.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )

                method.setAccessible(true)
                method.invoke(
                    instance,
                    "Plaid Link Exited",
                    eventProperties,
                    eventId,
                    eventHash
                )

            } catch (e: Exception) {
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        eventLogger.logEvent("Plaid Link Exited", eventProperties)

            }

    /**
     * Replaces every super property in one call. Passing null clears a previous value, and the
     * three non-null parameters initialise the lateinit fields that both track methods need.
     */
    override fun setSuperProperties(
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
      marketingConsent: Boolean
    ) {
            this.deviceType = deviceType
            this.visitUuid = visitUuid
            this.appFontSize = appFontSize
            this.sysChannel = channel
            this.sysFormFactor = formFactor
            this.accountUuid = accountUuid
            this.sysTrackingConsent = trackingConsent
            this.displayTheme = displayTheme
            this.businessEntityUuid = businessEntityUuid
            this.entitlements = entitlements
            this.marketingConsent = marketingConsent
    }

        }
