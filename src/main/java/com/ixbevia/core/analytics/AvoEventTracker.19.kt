package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.AnalyticsGateway
import tracking.EventLogger

// Sends the generated Avo analytics events, together with the system properties they carry.
class AvoEventTracker : Avo {
  @SuppressLint("LogNotTimber")
  private var logger: (String) -> Unit
  private val env: AvoEnv
  /**
   * Held untyped and reached only through reflection. Null skips inspector reporting.
   */
  private var avoInspector: Any? = null
  /**
   * The lateinit system properties (channel, form factor, tracking consent) must be assigned
   * before any track call. Reading them here throws UninitializedPropertyAccessException
   * otherwise.
   */
  private lateinit var sysChannel: Avo.Channel
  private lateinit var sysFormFactor: Avo.FormFactor
  private var sysBusinessEntityUuid: String? = null
  private var sysDeviceType: Avo.DeviceType? = null
  private var sysAppFontSize: String? = null
  private var sysVisitUuid: String? = null
  private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
  private var sysDisplayTheme: Avo.DisplayTheme? = null
  private var sysAccountUuid: String? = null
  private var sysEntitlements: List<String>? = null
  /**
   * Defaults to false, so the event reports no marketing consent until it is set.
   */
  private var sysMarketingConsent: Boolean = false
  private var eventLogger: EventLogger

  /**
   * Sends the "Link Pressed" event. Outside production, or when the gateway is enabled,
   * the event is first validated against its schema and published with the validation results.
   */
  override fun trackButtonNavigated(
    elementText: String?,
    elementName: String,
    elementAsset: String?,
    elementStyle: Avo.ElementStyle?,
    elementPosition: String?,
    elementValue: String?,
    elementId: String?,
    appOrigin: Avo.AppOrigin,
    appSection: String,
    experienceOrigin: Avo.ExperienceOrigin,
    appPageName: String?,
    dynamicProperties: Avo.DynamicProperties?,
    destination: String?
  ) {
    // In production with the gateway off, schema validation is skipped entirely and only the send
    // below runs.
    if (env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
      val validationResults: MutableList<AvoAssert> = mutableListOf()
      // This id and hash must match the eventId and eventHash passed to the inspector below, or
      // the two reports describe different events.
      AvoSchemaRegistry.trackEvent(
        "pwq0ISHK0d",
        "a0178c49526f09b0ac91d0eae0ac82701c955bb4eb0fe65ce91ae1854df2c951",
        validationResults)
      // Validation runs outside production even without an active session, but results are only
      // published when a session exists; in production they are published only while the gateway
      // is enabled.
      if ((env !== AvoEnv.PROD &&
            AnalyticsGateway.activeSession() !== null) ||
            (env === AvoEnv.PROD &&
            AnalyticsGateway.isEnabled())) {
        val validationResultsMaps: List<Map<String, Any?>> =
            validationResults.map({
              mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message,
            )
            })
        // The gateway receives every value as a string, so a null argument arrives as the text
        // "null", and dynamic properties are always reported as the literal "null". Enums go
        // through toString here, not their underlying value.
        val eventPropertiesArray =
            mutableListOf<Map<String, Any?>>(
              mapOf(
              "id" to "Uo6pFY11e3",
              "name" to "element_text",
              "value" to elementText.toString(),
            ),
              mapOf(
              "id" to "rfMghFZJ2R",
              "name" to "element_name",
              "value" to elementName.toString(),
            ),
              mapOf(
              "id" to "80_ryv9tLt",
              "name" to "element_asset",
              "value" to elementAsset.toString(),
            ),
              mapOf(
              "id" to "Xw0pqBJrD",
              "name" to "element_style",
              "value" to elementStyle.toString(),
            ),
              mapOf(
              "id" to "tPlGV1TSw",
              "name" to "element_position",
              "value" to elementPosition.toString(),
            ),
              mapOf(
              "id" to "GTORnQtlw",
              "name" to "element_value",
              "value" to elementValue.toString(),
            ),
              mapOf(
              "id" to "CSGJdIn2qd",
              "name" to "element_id",
              "value" to elementId.toString(),
            ),
              mapOf(
              "id" to "kR2yzHjfs",
              "name" to "app_origin",
              "value" to appOrigin.toString(),
            ),
              mapOf(
              "id" to "mRPrqHbyd",
              "name" to "app_section",
              "value" to appSection.toString(),
            ),
              mapOf(
              "id" to "IvBJk3wnR",
              "name" to "experience_origin",
              "value" to experienceOrigin.toString(),
            ),
              mapOf(
              "id" to "4JtMRMOK-",
              "name" to "app_page_name",
              "value" to appPageName.toString(),
            ),
              mapOf(
              "id" to "Bp1Rga0yv",
              "name" to "dynamic_properties",
              "value" to "null",
            ),
              mapOf(
              "id" to "0ZjM39aRO7",
              "name" to "destination",
              "value" to destination.toString(),
            ),
              mapOf(
              "id" to "17xm7taAE4",
              "name" to "device_type",
              "value" to sysDeviceType.toString(),
            ),
              mapOf(
              "id" to "URqdDQwOo5",
              "name" to "visit_uuid",
              "value" to sysVisitUuid.toString(),
            ),
              mapOf(
              "id" to "jWwcDe7azj",
              "name" to "app_font_size",
              "value" to sysAppFontSize.toString(),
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
              "value" to sysAccountUuid.toString(),
            ),
              mapOf(
              "id" to "aRcn1K-6ii",
              "name" to "tracking_consent",
              "value" to sysTrackingConsent.joinToString(limit = 20),
            ),
              mapOf(
              "id" to "0ka1J1OniB",
              "name" to "display_theme",
              "value" to sysDisplayTheme.toString(),
            ),
              mapOf(
              "id" to "QoA5SbUC1a",
              "name" to "business_entity_uuid",
              "value" to sysBusinessEntityUuid.toString(),
            ),
              mapOf(
              "id" to "WozvIKi6px",
              "name" to "entitlements",
              "value" to (sysEntitlements?.joinToString(limit = 20) ?: "null"),
            ),
              mapOf(
              "id" to "aWOh8zjoBf",
              "name" to "marketing_consent",
              "value" to sysMarketingConsent.toString(),
            ),
            )
        // This event carries no user properties, so an empty list is published.
        val userPropertiesArray = listOf<Map<String, Any?>>()
        val eventId = "pwq0ISHK0d"
        val eventName = "Link Pressed"
        AnalyticsGateway.publishEvent(
          eventId,
          eventName,
          validationResultsMaps,
          eventPropertiesArray,
          userPropertiesArray,
        )
      }
    }
    val eventName = "Link Pressed"
    // Unlike the gateway payload, nulls stay null, enums are sent as their underlying value, lists
    // stay lists and dynamic properties keep their real value.
    var eventProps =
        mapOf(
        "element_text" to elementText?.toString(),
        "element_name" to elementName?.toString(),
        "element_asset" to elementAsset?.toString(),
        "element_style" to elementStyle?.underlying,
        "element_position" to elementPosition?.toString(),
        "element_value" to elementValue?.toString(),
        "element_id" to elementId?.toString(),
        "app_origin" to appOrigin?.underlying,
        "app_section" to appSection?.toString(),
        "experience_origin" to experienceOrigin?.underlying,
        "app_page_name" to appPageName?.toString(),
        "dynamic_properties" to dynamicProperties,
        "destination" to destination?.toString(),
        "device_type" to sysDeviceType?.underlying,
        "visit_uuid" to sysVisitUuid,
        "app_font_size" to sysAppFontSize,
        "channel" to sysChannel?.underlying,
        "form_factor" to sysFormFactor?.underlying,
        "account_uuid" to sysAccountUuid,
        "tracking_consent" to sysTrackingConsent?.map({ it -> it.underlying }),
        "display_theme" to sysDisplayTheme?.underlying,
        "business_entity_uuid" to sysBusinessEntityUuid,
        "entitlements" to sysEntitlements,
        "marketing_consent" to sysMarketingConsent,
      )
    val userProps = mapOf<String, Any>()
    val eventId = "pwq0ISHK0d"
    val eventHash =
        "a0178c49526f09b0ac91d0eae0ac82701c955bb4eb0fe65ce91ae1854df2c951"
    // The full property maps are written to the log only outside production.
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: Link Pressed Event Props: ${eventProps} User Props: ${userProps}")
    }
    // The inspector method is looked up by exact name and parameter types. A missing method,
    // access failure or error thrown inside it is caught and logged, so the event is still logged
    // below.
    val inspector = avoInspector
    if (inspector !== null) {
      try {
        val avoInspectorClass = inspector.javaClass
        val avoFunctionTrackSchemaFromEventMethod =
            avoInspectorClass.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent",
          String::class.java,
          Map::class.java,
          String::class.java,
          String::class.java,
        )
        // Needed because getDeclaredMethod can return a non-public method, which invoke would
        // otherwise reject.
        avoFunctionTrackSchemaFromEventMethod.isAccessible = true
        avoFunctionTrackSchemaFromEventMethod.invoke(
          inspector,
          eventName,
          eventProps,
          eventId,
          eventHash,
        )
      } catch (e: Exception) {
        logger(
          "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Runs on every call, whatever the environment, gateway state or inspector outcome.
    eventLogger.logEvent(eventName, eventProps)
  }

  /**
   * Sends the "Plaid Link Completed" event. Outside production, or when the gateway is enabled,
   * the event is first validated against its schema and published with the validation results.
   */
  override fun trackPlaidInstitutionSelected(
    dynamicProperties: Avo.DynamicProperties?,
    plaidInstitutionName: String
  ) {
    // Same flow as trackButtonNavigated: optional validation and gateway publish, then inspector,
    // then the event logger.
    if (env != AvoEnv.PROD || AnalyticsGateway.isEnabled()) {
      val validationResults: MutableList<AvoAssert> = mutableListOf()
      // Keep this id and hash in step with eventId and eventHash further down.
      AvoSchemaRegistry.trackEvent(
        "C_zL7tmYTF",
        "bd432ed0f9a76b6d0a1b7340b45327670bec42222f068a767b7e5ec02bf40822",
        validationResults)
      // Outside production a missing session means validation results are computed but discarded.
      if ((env !== AvoEnv.PROD &&
            AnalyticsGateway.activeSession() !== null) ||
            (env === AvoEnv.PROD &&
            AnalyticsGateway.isEnabled())) {
        val validationResultsMaps =
            validationResults.map({
              mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message,
            )
            })
        // As above, values are stringified, and lists longer than 20 are cut off and end in "...".
        // For example, 25 consents yield the first 20 joined by ", " and then ", ...".
        val eventPropertiesArray =
            mutableListOf<Map<String, Any?>>(
              mapOf(
              "id" to "Bp1Rga0yv",
              "name" to "dynamic_properties",
              "value" to "null",
            ),
              mapOf(
              "id" to "L7YGHpqZ9",
              "name" to "plaid_institution_name",
              "value" to plaidInstitutionName.toString(),
            ),
              mapOf(
              "id" to "17xm7taAE4",
              "name" to "device_type",
              "value" to sysDeviceType.toString(),
            ),
              mapOf(
              "id" to "URqdDQwOo5",
              "name" to "visit_uuid",
              "value" to sysVisitUuid.toString(),
            ),
              mapOf(
              "id" to "jWwcDe7azj",
              "name" to "app_font_size",
              "value" to sysAppFontSize.toString(),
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
              "value" to sysAccountUuid.toString(),
            ),
              mapOf(
              "id" to "aRcn1K-6ii",
              "name" to "tracking_consent",
              "value" to sysTrackingConsent.joinToString(limit = 20),
            ),
              mapOf(
              "id" to "0ka1J1OniB",
              "name" to "display_theme",
              "value" to sysDisplayTheme.toString(),
            ),
              mapOf(
              "id" to "QoA5SbUC1a",
              "name" to "business_entity_uuid",
              "value" to sysBusinessEntityUuid.toString(),
            ),
              mapOf(
              "id" to "WozvIKi6px",
              "name" to "entitlements",
              "value" to (sysEntitlements?.joinToString(limit = 20) ?: "null"),
            ),
              mapOf(
              "id" to "aWOh8zjoBf",
              "name" to "marketing_consent",
              "value" to sysMarketingConsent.toString(),
            ),
            )
        val userPropertiesArray = listOf<Map<String, Any?>>()
        val eventId = "C_zL7tmYTF"
        val eventName = "Plaid Link Completed"
        AnalyticsGateway.publishEvent(
          eventId,
          eventName,
          validationResultsMaps,
          eventPropertiesArray,
          userPropertiesArray,
        )
      }
    }
    val eventName = "Plaid Link Completed"
    // The plaid_institution_name argument is non-null, so it is always sent as given. Only the
    // system properties can be null here.
    var eventProps =
        mapOf(
        "dynamic_properties" to dynamicProperties,
        "plaid_institution_name" to plaidInstitutionName?.toString(),
        "device_type" to sysDeviceType?.underlying,
        "visit_uuid" to sysVisitUuid,
        "app_font_size" to sysAppFontSize,
        "channel" to sysChannel?.underlying,
        "form_factor" to sysFormFactor?.underlying,
        "account_uuid" to sysAccountUuid,
        "tracking_consent" to sysTrackingConsent?.map({ it -> it.underlying }),
        "display_theme" to sysDisplayTheme?.underlying,
        "business_entity_uuid" to sysBusinessEntityUuid,
        "entitlements" to sysEntitlements,
        "marketing_consent" to sysMarketingConsent,
      )
    val userProps = mapOf<String, Any>()
    val eventId = "C_zL7tmYTF"
    val eventHash =
        "bd432ed0f9a76b6d0a1b7340b45327670bec42222f068a767b7e5ec02bf40822"
    if (env != AvoEnv.PROD) {
      logger(
        "[avo] Event Sent: Plaid Link Completed Event Props: ${eventProps} User Props: ${userProps}"
      )
    }
    // Any reflection failure is caught and only logged, so the event logger call below always
    // runs.
    val inspector = avoInspector
    if (inspector !== null) {
      try {
        val avoInspectorClass = inspector.javaClass
        val avoFunctionTrackSchemaFromEventMethod =
            avoInspectorClass.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent",
          String::class.java,
          Map::class.java,
          String::class.java,
          String::class.java,
        )
        avoFunctionTrackSchemaFromEventMethod.isAccessible = true
        avoFunctionTrackSchemaFromEventMethod.invoke(
          inspector,
          eventName,
          eventProps,
          eventId,
          eventHash,
        )
      } catch (e: Exception) {
        logger(
          "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Runs on every call, independent of the gateway and inspector branches.
    eventLogger.logEvent(eventName, eventProps)
  }

}
