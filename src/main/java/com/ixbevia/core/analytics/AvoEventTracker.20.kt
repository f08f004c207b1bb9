package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import tracking.DebugInspector
import tracking.EventLogger

// Builds tracked events and sends them to the debug inspector, the Avo inspector
// and the event logger.
class AvoEventTracker(
  private val env: AvoEnv,
  private var eventLogger: EventLogger,
  private var avoInspector: Any? = null
) : Avo {
  /**
   * The logger defaults to a no-op, so log calls do nothing until it is replaced.
   */
  @SuppressLint("LogNotTimber")
  private var logger: (String) -> Unit = {}
  private var deviceType: Avo.DeviceType? = null
  private var visitUuid: String? = null
  private var appFontSize: String? = null
  /**
   * The lateinit fields must be set before any event is tracked. Reading one unset throws
   * UninitializedPropertyAccessException, both in the inspector report and in the payload.
   */
  private lateinit var sysChannel: Avo.Channel
  private lateinit var sysFormFactor: Avo.FormFactor
  private var accountUuid: String? = null
  private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
  private var displayTheme: Avo.DisplayTheme? = null
  private var businessEntityUuid: String? = null
  private var entitlements: List<String>? = null
  private var marketingConsent: Boolean = false

  override fun trackButtonTapped(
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
    // Validation and inspector reporting run outside production, or in production only when the
    // debug inspector is enabled.
    if (env != AvoEnv.PROD || DebugInspector.isEnabled()) {
      val spec: MutableList<ValidationIssue> = mutableListOf()
      // The call fills `spec` with the validation issues for this event.
      AnalyticsGateway.eventSpecFetchAndCache("VOzldlf3Ji", "eb8226bfb8a62bdefb216dda7bf6781ef54b3d1c0f80b7e265590f963442e247", spec)
      // Report the event to the debug inspector only when one is attached, or when enabled in production
      if (env != AvoEnv.PROD && DebugInspector.activeSession() != null || env == AvoEnv.PROD && DebugInspector.isEnabled()) {
        DebugInspector.publishEvent(
          "VOzldlf3Ji",
          "Button Pressed",
          spec.map {
            // Each issue is reported by its class's simple name, together with its property id and
            // message.
            mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message
            )
          },
          listOf(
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
            mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
            mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
            mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
            mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
            mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
          ),
          emptyList()
        )
      }
    }
    // Enums are sent as their underlying values. Null properties stay in the map as null entries
    // rather than being dropped.
    val payloadProperties = mapOf(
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
      "tracking_consent" to sysTrackingConsent.map { it.underlying },
      "display_theme" to displayTheme?.underlying,
      "business_entity_uuid" to businessEntityUuid,
      "entitlements" to entitlements,
      "marketing_consent" to marketingConsent
    )
    // No user properties are set; the empty map only appears in the log line.
    val userProperties: Map<String, Any?> = mapOf()
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: ${"Button Pressed"} Event Props: ${payloadProperties.toMap()} User Props: ${userProperties.toMap()}")
    }

    // Any exception from the reflective lookup or call is caught and only logged, so the event
    // still reaches the event logger below.
    try {
      avoInspector?.let {
        // The method is looked up by name and by its exact four-parameter signature. An inspector
        // without it throws NoSuchMethodException.
        val avoFunctionTrackSchemaFromEvent = it::class.java.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java
        )
        // Needed so the call also works when the method is not public.
        avoFunctionTrackSchemaFromEvent.isAccessible = true
        avoFunctionTrackSchemaFromEvent.invoke(it, "Button Pressed", payloadProperties, "VOzldlf3Ji", "eb8226bfb8a62bdefb216dda7bf6781ef54b3d1c0f80b7e265590f963442e247")
      }
    } catch (e: Exception) {
      logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
    }

    // The event logger is always called, whatever the environment or inspector outcome.
    eventLogger.logEvent(
      "Button Pressed",
      payloadProperties
    )
  }

}
