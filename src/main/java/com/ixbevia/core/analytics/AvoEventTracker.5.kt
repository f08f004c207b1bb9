package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.DebuggerBridge
import tracking.EventLogger

/**
 * Implements Avo. Each track call checks the event and feeds the debugger when allowed, then hands
 * the merged event and shared properties to the inspector and eventLogger.
 */
class AvoEventTracker(private val env: AvoEnv) : Avo {

  override fun trackDocumentShared(
      appOrigin: Avo.AppOrigin,
      appSection: String,
      experienceOrigin: Avo.ExperienceOrigin,
      appPageName: String?,
      dynamicProperties: Avo.DynamicProperties?,
      shareMethod: String,
      documentTitle: String,
      documentCategory: Avo.DocumentCategory,
      documentType: String,
      documentUuid: String
  ) {
    // The assert and debugger steps run only outside PROD or while the debugger bridge is enabled;
    // in PROD with it off they are skipped entirely, but the event is still logged below.
    if (env != AvoEnv.PROD || DebuggerBridge.isEnabled()) {

      // These three values are repeated as literals in the inspector call below; keep both places
      // in step.
      val eventID = "P_JZDyfIHT"
      val hash = "3b264c509f5050e4caeaed90cce9f518f26b7605a015e71fd2e2feb564643be9"
      val eventName = "App Document Shared"
      val messages = mutableListOf<AvoAssertMessage>()
      // checkEvent appends its findings to messages; they only leave this method through the
      // debugger publish.
      AvoAssert.checkEvent(eventID, hash, messages)

      // && binds tighter than ||, so non-PROD publishes only while a debugger is attached, and
      // PROD only while the bridge is enabled.
      if (env != AvoEnv.PROD && DebuggerBridge.currentDebugger() != null ||
          env == AvoEnv.PROD && DebuggerBridge.isEnabled()) {
        // Every value here is a string: null arguments become "null", and lists are cut after 20
        // items, so 25 entitlements show 20 followed by "...".
        val eventPropertyListForDebugger = listOf(
            mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
            mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
            mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
            mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
            mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
            mapOf("id" to "h10WYFvUYH", "name" to "share_method", "value" to shareMethod),
            mapOf("id" to "NpsW4Qq8Eq", "name" to "document_title", "value" to documentTitle),
            mapOf("id" to "BC0Fdhks1O", "name" to "document_category", "value" to documentCategory.toString()),
            mapOf("id" to "YG5coplNji", "name" to "document_type", "value" to documentType),
            mapOf("id" to "XE-QMTB7h", "name" to "document_uuid", "value" to documentUuid),
            mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
            mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
            mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
            mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
            mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
            mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
            mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent",
                "value" to sysTrackingConsent.joinToString(limit = 20)),
            mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
            mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
            mapOf("id" to "WozvIKi6px", "name" to "entitlements",
                "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
            mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString()))

        // This event has no user properties, but the debugger still receives an empty list.
        val userPropertyListForDebugger = emptyList<Map<String, String>>()

        // The tag is the simple class name of each message, so the debugger can tell the message
        // kinds apart.
        val messagesForDebugger = messages.map {
          mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message
          )
        }

        DebuggerBridge.publishEvent(
            eventID,
            eventName,
            messagesForDebugger,
            eventPropertyListForDebugger,
            userPropertyListForDebugger)
      }
    }

    // Built in every environment. Enums go in as their underlying values and nulls stay real
    // nulls, unlike the debugger list.
    val finalEventProperties = mapOf(
            "app_origin" to appOrigin.underlying,
    "app_section" to appSection,
    "experience_origin" to experienceOrigin.underlying,
    "app_page_name" to appPageName,
    "dynamic_properties" to dynamicProperties,
    "share_method" to shareMethod,
    "document_title" to documentTitle,
    "document_category" to documentCategory.underlying,
    "document_type" to documentType,
    "document_uuid" to documentUuid,
    "device_type" to deviceType?.underlying,
    "visit_uuid" to visitUuid,
    "app_font_size" to appFontSize,
    "channel" to sysChannel.underlying,
    "form_factor" to sysFormFactor.underlying,
    "account_uuid" to accountUuid,
    "tracking_consent" to sysTrackingConsent.map {it.underlying},
    "display_theme" to displayTheme?.underlying,
    "business_entity_uuid" to businessEntityUuid,
    "entitlements" to entitlements,
    "marketing_consent" to marketingConsent)
    val finalUserProperties: Map<String, Any?> = mapOf(

    )

    // Outside PROD, both property maps are written through logger, so logger must be set there
    // too.
    if (env != AvoEnv.PROD) {
      logger(
          "[avo] Event Sent: App Document Shared " +
              "Event Props: ${finalEventProperties.toMutableMap()} " +
              "User Props: ${finalUserProperties.toMutableMap()}"
              )
    }

    // The inspector is called by reflection; versions without this method only get a log line.
    val inspector = avoInspector
    if (inspector != null) {
      try {
        // getDeclaredMethod sees only methods declared on the runtime class itself, not inherited
        // ones; a miss throws NoSuchMethodException.
        val trackSchemaMethod = inspector.javaClass.getDeclaredMethod(
            "avoFunctionTrackSchemaFromEvent",
            String::class.java,
            Map::class.java,
            String::class.java,
            String::class.java)
        // Lets the call succeed even when the method is not public.
        trackSchemaMethod.isAccessible = true
        trackSchemaMethod.invoke(
            inspector,
            "App Document Shared",
            finalEventProperties,
            "P_JZDyfIHT",
            "3b264c509f5050e4caeaed90cce9f518f26b7605a015e71fd2e2feb564643be9")
      } catch (e: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Runs in every environment, after the inspector step.
    eventLogger.logEvent("App Document Shared", finalEventProperties)
    
  }
  override fun trackButtonClicked(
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
      dynamicProperties: Avo.DynamicProperties?
  ) {
    // Same gating as trackDocumentShared: skipped in PROD unless the debugger bridge is enabled.
    if (env != AvoEnv.PROD || DebuggerBridge.isEnabled()) {

      val eventID = "PQiJ3LVe0u"
      val hash = "2142314362ca306426c1e719394a1eb00d1c14dbc016ad9c7c0c7004be5c2360"
      val eventName = "Button Swiped"
      val messages = mutableListOf<AvoAssertMessage>()
      AvoAssert.checkEvent(eventID, hash, messages)

      // Non-PROD needs an attached debugger; PROD needs the bridge enabled.
      if (env != AvoEnv.PROD && DebuggerBridge.currentDebugger() != null ||
          env == AvoEnv.PROD && DebuggerBridge.isEnabled()) {
        val eventPropertyListForDebugger = listOf(
            mapOf("id" to "Uo6pFY11e3", "name" to "element_text", "value" to elementText.toString()),
            mapOf("id" to "rfMghFZJ2R", "name" to "element_name", "value" to elementName),
            mapOf("id" to "80_ryv9tLt", "name" to "element_asset", "value" to elementAsset.toString()),
            mapOf("id" to "Xw0pqBJrD", "name" to "element_style", "value" to elementStyle.toString()),
            mapOf("id" to "tPlGV1TSw", "name" to "element_position", "value" to elementPosition.toString()),
            mapOf("id" to "GTORnQtlw", "name" to "element_value", "value" to elementValue.toString()),
            mapOf("id" to "CSGJdIn2qd", "name" to "element_id", "value" to elementId.toString()),
            mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
            mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
            mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
            mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
            mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
            mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
            mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
            mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
            mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
            mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
            mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
            mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent",
                "value" to sysTrackingConsent.joinToString(limit = 20)),
            mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
            mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
            mapOf("id" to "WozvIKi6px", "name" to "entitlements",
                "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
            mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString()))

        val userPropertyListForDebugger = emptyList<Map<String, String>>()

        val messagesForDebugger = messages.map {
          mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message
          )
        }

        DebuggerBridge.publishEvent(
            eventID,
            eventName,
            messagesForDebugger,
            eventPropertyListForDebugger,
            userPropertyListForDebugger)
      }
    }

    // A null elementStyle stays null here, while the debugger list shows it as "null".
    val finalEventProperties = mapOf(
            "element_text" to elementText,
    "element_name" to elementName,
    "element_asset" to elementAsset,
    "element_style" to elementStyle?.underlying,
    "element_position" to elementPosition,
    "element_value" to elementValue,
    "element_id" to elementId,
    "app_origin" to appOrigin.underlying,
    "app_section" to appSection,
    "experience_origin" to experienceOrigin.underlying,
    "app_page_name" to appPageName,
    "dynamic_properties" to dynamicProperties,
    "device_type" to deviceType?.underlying,
    "visit_uuid" to visitUuid,
    "app_font_size" to appFontSize,
    "channel" to sysChannel.underlying,
    "form_factor" to sysFormFactor.underlying,
    "account_uuid" to accountUuid,
    "tracking_consent" to sysTrackingConsent.map {it.underlying},
    "display_theme" to displayTheme?.underlying,
    "business_entity_uuid" to businessEntityUuid,
    "entitlements" to entitlements,
    "marketing_consent" to marketingConsent)
    val finalUserProperties: Map<String, Any?> = mapOf(

    )

    if (env != AvoEnv.PROD) {
      logger(
          "[avo] Event Sent: Button Swiped " +
              "Event Props: ${finalEventProperties.toMutableMap()} " +
              "User Props: ${finalUserProperties.toMutableMap()}"
              )
    }

    // The inspector is called by reflection; versions without this method only get a log line.
    val inspector = avoInspector
    // The same reflective call as above; a failure only writes a log line and the event is still
    // logged.
    if (inspector != null) {
      try {
        val trackSchemaMethod = inspector.javaClass.getDeclaredMethod(
            "avoFunctionTrackSchemaFromEvent",
            String::class.java,
            Map::class.java,
            String::class.java,
            String::class.java)
        trackSchemaMethod.isAccessible = true
        trackSchemaMethod.invoke(
            inspector,
            "Button Swiped",
            finalEventProperties,
            "PQiJ3LVe0u",
            "2142314362ca306426c1e719394a1eb00d1c14dbc016ad9c7c0c7004be5c2360")
      } catch (e: Exception) {
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    eventLogger.logEvent("Button Swiped", finalEventProperties)
    
  }

  /**
   * Shared properties sent with every event; nullable ones go out as null until assigned.
   */
  private var deviceType: Avo.DeviceType? = null

  private var visitUuid: String? = null

  private var appFontSize: String? = null

  /**
   * The lateinit properties here and below must be set before any track call; reading them unset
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
   * Sent as false until assigned.
   */
  private var marketingConsent: Boolean = false

  private lateinit var eventLogger: EventLogger
  @SuppressLint("LogNotTimber")
  private lateinit var logger: (String) -> Unit
  /**
   * When null, the reflective inspector step is skipped.
   */
  private var avoInspector: Any? = null
}
