package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log
import avo.AnalyticsGateway
import avo.EventLogger

// Sends Avo events to the debugger, the attached inspector and the event logger.
class AvoEventTracker(
	private val env: AvoEnv,
	private var eventLogger: EventLogger,
	var avoInspector: Any?,
) : Avo {
	/**
	 * The nullable fields start as null and are sent as null until set.
	 */
	private var deviceType: Avo.DeviceType? = null
	private var visitUuid: String? = null
	private var appFontSize: String? = null
	/**
	 * The three lateinit fields must be assigned before any track call, because every track method
	 * reads them and an unassigned one throws UninitializedPropertyAccessException.
	 */
	private lateinit var sysChannel: Avo.Channel
	private lateinit var sysFormFactor: Avo.FormFactor
	private var accountUuid: String? = null
	private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
	private var displayTheme: Avo.DisplayTheme? = null
	private var businessEntityUuid: String? = null
	private var entitlements: List<String>? = null
	/**
	 * This starts as false, so events report no marketing consent until it is set.
	 */
	private var marketingConsent: Boolean = false
	@SuppressLint("LogNotTimber")
	private var logger: (String) -> Unit = {
		Log.d(AvoEventTracker::class.simpleName, it)
	}

	// event signature: e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff
	// event id: ZLs1PTn6ls
	// event name: Plaid Link Screen Displayed
	override fun trackPlaidView(
		dynamicProperties: Avo.DynamicProperties?,
		plaidViewName: String,
		plaidInstitutionName: String?,
	) {
		// In production with the gateway disabled, the asserts and the gateway publish are
		// skipped, but the event is still built, sent to the inspector and logged below.
		if (env == AvoEnv.PROD && !AnalyticsGateway.isEnabled()) {
			// validation is skipped in production unless enabled
		} else {
			// Each entry added to this list is published with its class name, propertyId and
			// message.
			val avoFunctionsAsserts = mutableListOf<AvoAssert>()
			EventSender.trackEvent(
				"ZLs1PTn6ls",
				"e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff",
				avoFunctionsAsserts
			)

			// Publish to the gateway only when a debugger is attached outside production, or when
			// the gateway is enabled in production.
			if ((env != AvoEnv.PROD && AnalyticsGateway.debugger() != null) || (env == AvoEnv.PROD && AnalyticsGateway.isEnabled())) {
						// dynamic_properties is always reported as the text "null". A null
						// entitlements list also becomes "null". Lists past 20 items are cut short
						// by joinToString and end in "...".
						AnalyticsGateway.publishEvent("ZLs1PTn6ls", "Plaid Link Screen Displayed",
							avoFunctionsAsserts.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
		listOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "jP9oCxbpP", "name" to "plaid_view_name", "value" to "$plaidViewName"), mapOf("id" to "L7YGHpqZ9", "name" to "plaid_institution_name", "value" to "$plaidInstitutionName"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType.toString()}"), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "$visitUuid"), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "$appFontSize"), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to "${sysChannel.toString()}"), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to "${sysFormFactor.toString()}"), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "$accountUuid"), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to "${sysTrackingConsent.joinToString(limit = 20)}"), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme.toString()}"), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "$businessEntityUuid"), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to "${entitlements?.joinToString(limit = 20)}"), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "$marketingConsent")), emptyList())
			}
		}

		// Null values stay in the map as null keys, so every property is always present.
		val fullEvent = mapOf(
			"dynamic_properties" to dynamicProperties,
			"plaid_view_name" to plaidViewName,
			"plaid_institution_name" to plaidInstitutionName,
			"device_type" to deviceType?.underlying,
			"visit_uuid" to visitUuid,
			"app_font_size" to appFontSize,
			"channel" to sysChannel.underlying,
			"form_factor" to sysFormFactor.underlying,
			"account_uuid" to accountUuid,
			"tracking_consent" to sysTrackingConsent.let {
				// An empty consent list stays empty here.
				it.map { it.underlying }
			},
			"display_theme" to displayTheme?.underlying,
			"business_entity_uuid" to businessEntityUuid,
			"entitlements" to entitlements,
			"marketing_consent" to marketingConsent
		)

		// no user properties are sent with this event
		val identify = mapOf<String, Any>()

		// Property values, including account and business ids, are written to logcat only outside
		// production.
		if (env != AvoEnv.PROD) {
			logger(
				"[avo] Event Sent: Plaid Link Screen Displayed Event Props: " + fullEvent.toMap() + " User Props: " + identify.toMap()
			)
		}
		// report the event schema to the inspector, if one is attached
		avoInspector?.let {
			try {
				// getDeclaredMethod only finds a method declared on the inspector's own class, not
				// an inherited one. If the method is missing, NoSuchMethodException is caught
				// below.
				val declaredMethod = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
				// This lets the call succeed even if the method is not public.
				declaredMethod.isAccessible = true

				declaredMethod.invoke(it, "Plaid Link Screen Displayed", fullEvent, "ZLs1PTn6ls", "e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff")
			} catch (e: Exception) {
				// This catch also takes any exception thrown inside the inspector method, so the
				// same message can hide an inspector failure.
				logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
			}
		}

		// The event is logged in every environment, after the inspector call, whether or not
		// validation ran.
		eventLogger.logEvent("Plaid Link Screen Displayed", fullEvent)

	}

	// event signature: bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4
	// event id: 6S2cZgWgXD
	// event name: App Closed
	override fun trackAppClosed(
		dynamicProperties: Avo.DynamicProperties?,
	) {
		// This follows the same rules as trackPlaidView. Skipping validation does not stop the log
		// call at the end.
		if (env == AvoEnv.PROD && !AnalyticsGateway.isEnabled()) {
			// validation is skipped in production unless enabled
		} else {
			val avoFunctionsAsserts = mutableListOf<AvoAssert>()
			EventSender.trackEvent(
				"6S2cZgWgXD",
				"bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4",
				avoFunctionsAsserts
			)

			if ((env != AvoEnv.PROD && AnalyticsGateway.debugger() != null) || (env == AvoEnv.PROD && AnalyticsGateway.isEnabled())) {
						AnalyticsGateway.publishEvent("6S2cZgWgXD", "App Closed",
							avoFunctionsAsserts.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
		listOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType.toString()}"), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "$visitUuid"), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "$appFontSize"), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to "${sysChannel.toString()}"), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to "${sysFormFactor.toString()}"), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "$accountUuid"), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to "${sysTrackingConsent.joinToString(limit = 20)}"), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme.toString()}"), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "$businessEntityUuid"), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to "${entitlements?.joinToString(limit = 20)}"), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "$marketingConsent")), emptyList())
			}
		}

		val fullEvent = mapOf(
			"dynamic_properties" to dynamicProperties,
			"device_type" to deviceType?.underlying,
			"visit_uuid" to visitUuid,
			"app_font_size" to appFontSize,
			"channel" to sysChannel.underlying,
			"form_factor" to sysFormFactor.underlying,
			"account_uuid" to accountUuid,
			"tracking_consent" to sysTrackingConsent.let {
				it.map { it.underlying }
			},
			"display_theme" to displayTheme?.underlying,
			"business_entity_uuid" to businessEntityUuid,
			"entitlements" to entitlements,
			"marketing_consent" to marketingConsent
		)

		// no user properties are sent with this event
		val identify = mapOf<String, Any>()

		if (env != AvoEnv.PROD) {
			logger(
				"[avo] Event Sent: App Closed Event Props: " + fullEvent.toMap() + " User Props: " + identify.toMap()
			)
		}
		// report the event schema to the inspector, if one is attached
		avoInspector?.let {
			try {
				// This is the same reflective lookup as above. A missing or failing inspector
				// method is logged and never stops the event from being logged.
				val declaredMethod = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
				declaredMethod.isAccessible = true

				declaredMethod.invoke(it, "App Closed", fullEvent, "6S2cZgWgXD", "bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4")
			} catch (e: Exception) {
				logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
			}
		}

		eventLogger.logEvent("App Closed", fullEvent)

	}

}
