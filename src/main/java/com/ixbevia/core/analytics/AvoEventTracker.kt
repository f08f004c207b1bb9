/*
 * Implements the Avo tracking interface: each public method builds one named analytics event from
 * its arguments and from eleven shared super properties, then hands it to an EventLogger.
 * Construction stores those super properties through setSuperProperties, initializes the
 * EventLogger for the given AvoEnv and keeps an optional inspector object. Before sending, a
 * method that is outside PROD, or in PROD with AnalyticsDebugSender enabled, lets
 * EventSender.trackEvent fill an AvoAssert list for the event's id and hash. When a debugger
 * applies, it publishes those assertions with a stringified copy of every property. Outside PROD
 * the finished maps go to the replaceable logger, and a non-null inspector receives them through a
 * reflective call to avoFunctionTrackSchemaFromEvent. identifyUser and flush end in
 * identify/setUserProperties and unidentify instead of logEvent, and three order methods can throw
 * in strict mode.
 */
package com.ixbevia.core.analytics

import android.annotation.SuppressLint
import android.util.Log
import com.ixbevia.core.analytics.Avo.AppOrigin
import com.ixbevia.core.analytics.Avo.Channel
import com.ixbevia.core.analytics.Avo.DeviceType
import com.ixbevia.core.analytics.Avo.DisplayTheme
import com.ixbevia.core.analytics.Avo.DynamicProperties
import com.ixbevia.core.analytics.Avo.ExperienceOrigin
import com.ixbevia.core.analytics.Avo.FormFactor
import com.ixbevia.core.analytics.Avo.TrackingConsent
import java.lang.reflect.Method
import tracking.AnalyticsDebugSender
import tracking.EventLogger

/**
 * Every value that goes out with an event is handed to setSuperProperties in init. The backing
 * fields below start empty and are filled there, so trackAlert reads what the constructor was
 * given.
 *
 * Each track method builds its event from its arguments and these fields. Outside PROD, or in PROD
 * while the debugger is enabled, it checks the event against its schema and publishes it with the
 * findings to the debugger; outside PROD it writes the event through logger; when an Avo inspector
 * is set it reports the event to it by reflection; and it always hands the event to eventLogger.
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

    /**
     * Nullable super property. Events carry deviceType?.underlying, so a null value is sent as a
     * null map entry, while the debugger list shows deviceType.toString(), which is the text
     * "null" for the same case. Starts null and is overwritten by setSuperProperties during
     * construction.
     */
    private var deviceType: Avo.DeviceType? = null
    /**
     * Nullable super property sent unchanged under visit_uuid. Only setSuperProperties changes it,
     * so it keeps the constructor's value until a caller invokes setSuperProperties again.
     */
    private var visitUuid: String? = null
    /**
     * Sent as given under app_font_size; a null value appears as a null entry in event maps and as
     * the text "null" in debugger lists.
     */
    private var appFontSize: String? = null
    /**
     * lateinit, so reading it before setSuperProperties has run throws
     * UninitializedPropertyAccessException. init calls setSuperProperties before any track method
     * can be reached, so every method reads it without a null check and sends
     * sysChannel.underlying.
     */
    private lateinit var sysChannel: Avo.Channel
    /**
     * lateinit like sysChannel; filled by setSuperProperties in init and sent as
     * sysFormFactor.underlying under form_factor.
     */
    private lateinit var sysFormFactor: Avo.FormFactor
    /**
     * Nullable super property sent unchanged under account_uuid with every event, including the
     * ones built by identifyUser and flush for their log lines.
     */
    private var accountUuid: String? = null
    /**
     * lateinit list. Event maps carry it converted with map { it.underlying }, so two consents
     * become a two-element list of their underlying values; debugger lists carry
     * joinToString(limit = 20) of the enum objects instead.
     */
    private lateinit var sysTrackingConsent: List<Avo.TrackingConsent>
    /**
     * Sent as displayTheme?.underlying; the debugger gets displayTheme.toString(), which reads
     * "null" when unset.
     */
    private var displayTheme: Avo.DisplayTheme? = null
    /**
     * Nullable super property sent unchanged under business_entity_uuid.
     */
    private var businessEntityUuid: String? = null
    /**
     * Nullable list of entitlement strings. Event maps carry the list object itself (or null);
     * debugger lists carry it joined with ", " and cut after 20 elements, or the text "null".
     */
    private var entitlements: List<String>? = null

    /**
     * Public and reassignable: every "[avo] Event Sent" line and every inspector warning goes
     * through whatever function is stored here. The default writes to Logcat at debug level under
     * the tag AvoLogger; the lint suppression only silences the check against direct Log calls.
     */
    @SuppressLint("LogNotTimber")
    var logger: (msg: String) -> Unit = { msg -> Log.d("AvoLogger", msg) }

    /**
     * Starts true but setSuperProperties overwrites it during construction, so the default is
     * never what an event sends; events carry the Boolean, the debugger its "true"/"false" text.
     */
    private var marketingConsent: Boolean = true

    /**
     * Assigned once in init from rudderStackDestination. Every track method ends in its logEvent;
     * identifyUser uses identify and setUserProperties and flush uses unidentify.
     */
    private var eventLogger: EventLogger
    /**
     * Fixed at construction. It decides whether validation runs, whether a debugger is published
     * to, whether the logger is called, and whether init checks for an inspector class.
     */
    private val env: AvoEnv

    /**
     * Held as Any and reached only by reflection (avoInspectorTrackSchema); while it is null the
     * inspector step is skipped.
     */
    private var avoInspector: Any? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the fields above
     * already hold their defaults when this block runs and the values set here stick. Moving this
     * block above those declarations would let their initializers reset deviceType, visitUuid and
     * the others to null afterwards.
     */
    init {
        // Assigned first because the catch branch below and every env check after it read
        // this.env.
        this.env = env

        // Only assigns the eleven super-property fields, so it can run before eventLogger is set;
        // it also fills the lateinit fields that every event reads.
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

        // The EventLogger is stored before initialize is called on it, so the catch branch can
        // call initializeDefault on the same instance.
        this.eventLogger = rudderStackDestination
        // Only AvoException is caught; any other exception thrown by initialize leaves the
        // constructor and no instance is created.
        try {
            // All three branches make the same call initialize(env, null); they differ only in the
            // extra Logcat line for an env that is neither PROD nor DEV.
            when (env) {
                AvoEnv.PROD -> {
                    eventLogger.initialize(env, null)
                }
                AvoEnv.DEV -> {
                    eventLogger.initialize(env, null)
                }
                else -> {
                    // Written with Log.d directly rather than through logger, so it reaches Logcat
                    // under the tag "Avo" whatever logger holds.
                    Log.d(
                        "Avo",
                        "No staging key is set for RudderStack. Head to destination settings in Avo to set a staging key."
                    )
                    eventLogger.initialize(env, null)
                }
            }
        } catch (e: AvoException) {
            // Fallback when initialize rejects the env with AvoException: initializeDefault
            // receives the same env, so a later logEvent still has an initialized logger to go to.
            eventLogger.initializeDefault(this.env)
        }

        // Outside PROD only, an "init" event type is reported to EventSender with an empty
        // assertion list; in PROD nothing is reported at construction.
        if (this.env != AvoEnv.PROD) {
            EventSender.trackEventType("init", listOf<AvoAssert>())
        }

        // A passed inspector is stored as is and no class probing happens; it is later reached
        // only through reflection, so any object type is accepted here.
        if (avoInspector != null) {
            this.avoInspector = avoInspector
        } else {
            // Class.forName either returns the class or throws ClassNotFoundException, which the
            // empty catch absorbs; so the inner block runs exactly when the inspector class can be
            // loaded.
            try {
                if (Class.forName("app.avo.inspector.AvoInspector") != null) {
                    // Only outside PROD. With strict true, the default, construction fails: for
                    // example env DEV, the inspector library on the classpath and avoInspector
                    // null gives IllegalArgumentException from this constructor. With strict false
                    // only a Logcat line is written.
                    if (this.env != AvoEnv.PROD) {
                        if (strict) {
                            throw IllegalArgumentException(
                                "[Avo Strict Mode] You have Avo Inspector enabled and included in your project. You should pass AvoInspector instance to the constructor to utilize Avo Inspector."
                            )
                        }
                        // Reached only when strict is false; construction continues with
                        // avoInspector left null, so no event is passed to an inspector.
                        Log.d(
                            "AvoLogger",
                            "You have Avo Inspector enabled and included in your project. You should pass AvoInspector instance to the constructor to utilize Avo Inspector.."
                        )
                    }
                }
            } catch (e: ClassNotFoundException) {
            }
        }
    }

    /**
     * Returns a new empty ArrayList for any product list, so the addAll calls in
     * trackCheckoutStep, trackPlanPurchased and trackOrderCompleted add nothing and their
     * assertion lists hold only what EventSender.trackEvent puts in them.
     */
    private fun toEcommProducts(ecommOrderProducts: List<Avo.EcommOrderProduct>): List<AvoAssert> =
        ArrayList()

    /**
     * Sends the event named "App Alert Displayed". The first if has an empty PROD branch; by De
     * Morgan the else branch runs when env != PROD or the debug sender is enabled, the same gate
     * the other methods write directly. The logging, inspector and logEvent steps below run in
     * every env.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    // TT id: TTi_yAmwz2
    override fun trackAlert(
        dynamicProperties: Avo.DynamicProperties?,

        alertText: String,

        alertTitle: String,

        alertType: Avo.AlertType
    ) {

        // Example: env PROD with AnalyticsDebugSender.isEnabled() false takes this empty branch,
        // so no validation or debugger work happens, but the code after the if/else still sends
        // the event.
        if (env == AvoEnv.PROD && !AnalyticsDebugSender.isEnabled()) {
            // Abort event sending
        } else {
            // Passed to EventSender.trackEvent, which receives the list; whatever it holds
            // afterwards is what gets published as messages.
            val asserts = mutableListOf<AvoAssert>()
            // The id and hash passed here are passed again to the inspector call below; editing
            // one place without the other makes the two reports name different events.
            EventSender.trackEvent(
                "TTi_yAmwz2",
                "c43a703b95cf5cacdb681b380715225fc673717e9bbb9497fe9110f720b23fa7",
                asserts
            )
            // && binds tighter than ||, so this reads (not PROD and a debugger object exists) or
            // (PROD and enabled). Example: env DEV with debugger() null still ran trackEvent
            // above, but nothing is published.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD &&
                AnalyticsDebugSender.isEnabled()
            ) {
                // Named arguments: messages are the assertions, eventProperties the stringified
                // properties in schema order, userProperties empty for this event.
                AnalyticsDebugSender.publishEvent(
                    eventId = "TTi_yAmwz2",
                    eventName = "App Alert Displayed",
                    messages = asserts.map {
                        // One map per assertion: tag is the simple name of the assertion's runtime
                        // class, with its propertyId and message beside it.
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
        // The map actually sent. Enum-like values go as their underlying field, nullable super
        // properties may be null entries, and dynamicProperties is passed as the object itself,
        // unlike the debugger list where it always reads "null". mapOf keeps insertion order, so
        // log lines list keys in this order.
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
        // Always empty for this event; it exists only to fill the "User Props" part of the log
        // line, printed as {}.
        val userProps = mapOf<String, Any?>(
        )
        // Outside PROD only. Map.toString prints entries in insertion order, for example
        // "{dynamic_properties=null, alert_text=Try again, ...}".
        if ((env != AvoEnv.PROD)) {
            logger("[avo] Event Sent: App Alert Displayed Event Props: ${eventProps.toString()} User Props: ${userProps.toString()}")
        }
        // Skipped entirely while no inspector is held; the event is still logged below.
        if (avoInspector != null) {
            try {
                // getDeclaredMethod finds only methods declared on the inspector's own runtime
                // class, of any visibility, not inherited ones, and needs the exact parameter list
                // String, Map, String, String; a mismatch throws NoSuchMethodException into the
                // catch below.
                var avoFunc = avoInspector!!::class.java.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                // Makes a non-public declaration invocable; without it a private method would fail
                // with IllegalAccessException and only produce the warning.
                avoFunc.isAccessible = true
                // Arguments follow the declared order: event name, property map, event id, hash.
                // An exception thrown inside the inspector arrives wrapped in
                // InvocationTargetException and is caught below, so it never reaches the caller.
                avoFunc.invoke(
                    avoInspector,
                    "App Alert Displayed",
                    eventProps,
                    "TTi_yAmwz2",
                    "c43a703b95cf5cacdb681b380715225fc673717e9bbb9497fe9110f720b23fa7"
                )
            } catch (e: Exception) {
                // Logged in every env, PROD included, and for any failure of the lookup or the
                // call, not only for a missing method.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // The event is handed to the EventLogger in every env; the method's result is whatever
        // logEvent returns.
        @Suppress("UNCHECKED_CAST")
        return eventLogger.logEvent("App Alert Displayed", eventProps)
    }

    /** Form Submitted
     *
     *
     */
    override fun trackFormSubmit(appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, elementText: String?, elementName: String, elementAsset: String?, elementStyle: Avo.ElementStyle?, elementPosition: String?, elementValue: String?, elementId: String?, dynamicProperties: Avo.DynamicProperties?, formFieldsChanged: List<String>?) {
        // Sends "Form Submitted". Validation runs outside PROD, or in PROD while the debug sender
        // is enabled; the publish below additionally needs a debugger object outside PROD.
        if(env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent and then converted for the debugger; it is
            // discarded if nothing is published.
            var __validationErrors = mutableListOf<AvoAssert>()
            // The same id and hash string are repeated in the inspector call below, where they
            // must match.
            EventSender.trackEvent("x2iW5bG8vJ", "aa7f6f549b7431edded22aac57ec10dcd82815e8ff25c74c458fcdf563ca76f4", __validationErrors)
            // Always empty here; it is passed to publishEvent in the userProperties position.
            var __optionalFields: List<Map<String, String>> = emptyList()
            // Example: env STAGING-like values (anything not PROD) with a debugger present
            // publish; env PROD publishes whenever isEnabled() is true, without checking
            // debugger().
            if(env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Debugger rows in schema order: each has the property id, the snake_case name and
                // a String value. Nullable arguments become "null" through toString(), and
                // form_fields_changed is joined with ", " and cut after 20 items, e.g. ["email",
                // "phone"] gives "email, phone", 25 items give the first 20 followed by ", ...".
                var __eventSpecificSchemas = listOf<Map<String, String>?>(
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection.toString()),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                    mapOf("id" to "Uo6pFY11e3", "name" to "element_text", "value" to elementText.toString()),
                    mapOf("id" to "rfMghFZJ2R", "name" to "element_name", "value" to elementName.toString()),
                    mapOf("id" to "80_ryv9tLt", "name" to "element_asset", "value" to elementAsset.toString()),
                    mapOf("id" to "Xw0pqBJrD", "name" to "element_style", "value" to elementStyle.toString()),
                    mapOf("id" to "tPlGV1TSw", "name" to "element_position", "value" to elementPosition.toString()),
                    mapOf("id" to "GTORnQtlw", "name" to "element_value", "value" to elementValue.toString()),
                    mapOf("id" to "CSGJdIn2qd", "name" to "element_id", "value" to elementId.toString()),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "qYytPWZeJm", "name" to "form_fields_changed", "value" to (formFieldsChanged?.joinToString(limit = 20)
                            ?: "null")),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20)
                            ?: "null")),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    )
                // Converts each assertion into the tag/propertyId/message map the debugger
                // expects; tag is the runtime class's simple name.
                var __mapValidationErrors = __validationErrors.map { assert -> mapOf<String, String>("tag" to assert.javaClass.simpleName, "propertyId" to assert.propertyId, "message" to assert.message) }
                // Positional arguments: id, name, messages, event-property rows, and the empty
                // __optionalFields list as user properties.
                AnalyticsDebugSender.publishEvent("x2iW5bG8vJ", "Form Submitted", __mapValidationErrors, __eventSpecificSchemas, __optionalFields)
            }
        }
        // Event map sent for "Form Submitted". Enums go as underlying values, form_fields_changed
        // goes as the list itself (or null), and super properties are read from the fields at call
        // time.
        var props = mapOf<String, Any?>("app_origin" to appOrigin.underlying, "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName,
                "element_text" to elementText, "element_name" to elementName,
                "element_asset" to elementAsset, "element_style" to elementStyle?.underlying,
                "element_position" to elementPosition, "element_value" to elementValue,
                "element_id" to elementId, "dynamic_properties" to dynamicProperties,
                "form_fields_changed" to formFieldsChanged, "device_type" to deviceType?.underlying,
                "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying,
                "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid,
                "tracking_consent" to sysTrackingConsent.map{it.underlying},
                "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid,
                "entitlements" to entitlements, "marketing_consent" to marketingConsent)
            // Empty map used only for the "User Props" part of the log line.
            var userProps = mapOf<String, Any?>()

            // Outside PROD only; the $props template prints the map with Map.toString in insertion
            // order.
            if(env != AvoEnv.PROD) {
                logger("[avo] Event Sent: Form Submitted Event Props: $props User Props: $userProps")
            }

            // Reflection is used because avoInspector is held as Any; with null the step is
            // skipped and logEvent still runs.
            if (avoInspector != null) {
                try {
                    // Lookup by name and exact parameter types on the inspector's own class;
                    // inherited methods are not found by getDeclaredMethod.
                    val trackSchemaFromEventAvoFunction = avoInspector!!::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
                        String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Allows invoking a non-public declaration.
                    trackSchemaFromEventAvoFunction.isAccessible = true
                    // Exceptions from the inspector itself come back as InvocationTargetException
                    // and land in the catch below.
                    trackSchemaFromEventAvoFunction.invoke(avoInspector, "Form Submitted", props, "x2iW5bG8vJ", "aa7f6f549b7431edded22aac57ec10dcd82815e8ff25c74c458fcdf563ca76f4")
                } catch (e: java.lang.Exception) {
                    // Logged through logger in every env, whatever the cause of the failure.
                    logger(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. " +
                                "Please update your Avo Inspector to the latest version."
                    )
                }
            }

            // Sends the event in every env, after logging and the inspector step.
            eventLogger.logEvent("Form Submitted", props)
    }

    /**
     * Sends "Banner Displayed". The empty PROD branch means validation and publishing are skipped
     * in PROD unless the debug sender is enabled; building, logging, the inspector call and
     * logEvent run regardless.
     */
    override fun trackBannerInteraction(bannerType: Avo.BannerType, elementText: String?, elementName: String, elementAsset: String?, elementStyle: Avo.ElementStyle?, elementPosition: String?, elementValue: String?, elementId: String?, appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, dynamicProperties: Avo.DynamicProperties?) {
        // Equivalent to running the else branch when env != PROD or isEnabled() is true.
        if (env == AvoEnv.PROD && !AnalyticsDebugSender.isEnabled()) {
        } else {
            // Receives assertions from EventSender.trackEvent for this event's id and hash.
            val validationErrors: MutableList<AvoAssert> = mutableListOf()
            // Id and hash are repeated in the inspector call further down and must stay equal to
            // them.
            EventSender.trackEvent("8INPwQFXs", "25ba30bc50d25f1e00847acac6a00b9e627148f9841710cc632589d6e7bb3c3b", validationErrors)
            // Publishing needs a debugger object outside PROD, or the enabled flag in PROD.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Positional arguments: id, name, assertion maps, property rows, then an empty
                // user-property list. element_name and app_section are non-null Strings and go in
                // without toString.
                AnalyticsDebugSender.publishEvent(
                    "8INPwQFXs",
                    "Banner Displayed",
                    // Validation messages are forwarded along with the property metadata
                    validationErrors.map { validationError ->
                        mapOf(
                            "tag" to validationError.javaClass.simpleName,
                            "propertyId" to validationError.propertyId,
                            "message" to validationError.message
                        )
                    },
                    listOf(
                        mapOf("id" to "RIPVJahjR", "name" to "banner_type", "value" to bannerType.toString()),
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
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to entitlements?.joinToString(limit = 20).toString()),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf()
                )
            }
        }

        // Event map sent for "Banner Displayed"; banner_type, element_style, app_origin and
        // experience_origin carry underlying values, with element_style null when no style was
        // given.
        val eventProperties = mapOf(
            "banner_type" to bannerType.underlying,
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

        // Always empty; only printed in the log line.
        val userProperties = mapOf<String, Any>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            // toMap() makes a copy that prints the same as the original, e.g. "[avo] Event Sent:
            // Banner Displayed Event Props: {banner_type=..., ...} User Props: {}".
            val log = "[avo] Event Sent: Banner Displayed Event Props: " + eventProperties.toMap() + " User Props: " + userProperties.toMap()
            logger(log)
        }

        if (avoInspector != null) {
            // Inspector builds without this method only produce a log message
            try {
                // Finds the inspector method by name and the four parameter types on the runtime
                // class itself.
                val method = avoInspector!!::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Lets invoke reach the method even when it is not public.
                method.isAccessible = true
                // Passes event name, the map sent to the EventLogger, the id and the hash.
                method.invoke(avoInspector, "Banner Displayed", eventProperties, "8INPwQFXs", "25ba30bc50d25f1e00847acac6a00b9e627148f9841710cc632589d6e7bb3c3b")
            } catch (ex: Exception) {
                // Any exception from lookup or invocation ends here, so the inspector never
                // interrupts sending.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Reached in every env unless an earlier step threw outside the caught blocks.
        eventLogger.logEvent("Banner Displayed", eventProperties)
    }

    /**
     * Reports "User Identified" to the debugger only; there is no inspector call and no logEvent.
     * The user id and the six user fields go to the EventLogger through identify and
     * setUserProperties.
     */
    override fun identifyUser(userId_: String, userUuid: String?, leadUuid: String?, firstname: String?, lastname: String?, email: String?, phone: String?) {
        // Empty PROD branch: in PROD with the debug sender disabled no validation or publishing
        // happens, but identify and setUserProperties still run.
        if (env == AvoEnv.PROD && !AnalyticsDebugSender.isEnabled()) {
        } else {
            // Filled by EventSender.trackEvent for this event's id and hash.
            val validationErrors: MutableList<AvoAssert> = mutableListOf()
            // The hash appears only here for this event, since there is no inspector call in this
            // method.
            EventSender.trackEvent("9tAg0xMcaT", "74ca19bf2a46f00bf6dc5bee4835d33c7c9ab68b5322d0e1f71cb539fba18094", validationErrors)
            // Same publish rule as the other events: debugger object outside PROD, enabled flag in
            // PROD.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Super properties go in the event-property rows and the identity values in the
                // user-property rows, with userId_ first under the id "avo-enriched-type-user-id"
                // and name "User Id".
                AnalyticsDebugSender.publishEvent(
                    "9tAg0xMcaT",
                    "User Identified",
                    validationErrors.map { validationError ->
                        mapOf(
                            "tag" to validationError.javaClass.simpleName,
                            "propertyId" to validationError.propertyId,
                            "message" to validationError.message
                        )
                    },
                    listOf(
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to entitlements?.joinToString(limit = 20).toString()),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                    ),
                    listOf(
                        mapOf("id" to "avo-enriched-type-user-id", "name" to "User Id", "value" to userId_),
                        mapOf("id" to "X97rnuFjZ8", "name" to "user_uuid", "value" to userUuid.toString()),
                        mapOf("id" to "ngl71hwH-T", "name" to "lead_uuid", "value" to leadUuid.toString()),
                        mapOf("id" to "-6ulbRd_R", "name" to "firstname", "value" to firstname.toString()),
                        mapOf("id" to "EPcCytv-q", "name" to "lastname", "value" to lastname.toString()),
                        mapOf("id" to "zy0YIAcL7", "name" to "email", "value" to email.toString()),
                        mapOf("id" to "2GbnYuLdt", "name" to "phone", "value" to phone.toString())
                    )
                )
            }
        }

        // Built only for the log line below; the EventLogger is not given these super properties
        // by this method.
        val eventProperties = mapOf(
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

        // User fields in a fixed order; null arguments stay null entries. userId_ is not part of
        // this map because it is passed to setUserProperties separately.
        val userProperties  = mapOf(
            "user_uuid" to userUuid,
            "lead_uuid" to leadUuid,
            "firstname" to firstname,
            "lastname" to lastname,
            "email" to email,
            "phone" to phone,
        )

        // Outside PROD only; prints both maps with their insertion order.
        if (env != AvoEnv.PROD) {
            val log = "[avo] Event Sent: User Identified Event Props: " + eventProperties.toMap() + " User Props: " + userProperties.toMap()
            logger(log)
        }

        // identify is called with the id first, then setUserProperties with the same id, in every
        // env.
        eventLogger.identify(userId_)
        // Receives all six fields, including the ones that are null.
        eventLogger.setUserProperties(userId_, userProperties)
    }

    /**
     * Sends "App Opened". The three permission lists are non-null; the event map carries them as
     * lists and the debugger rows carry them joined.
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
            // Holds the assertions EventSender reports for this event; used only for publishing.
            val errors = mutableListOf<AvoAssert>()
            EventSender.trackEvent(
                "ikLosC9lvD",
                "17572c88f2ca971b9a5db58fef356227e255162629d3cc3c9fe62c896f736d33",
                errors
            )   // collect the data issues found against the event's schema

            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {                   // send the event to the debugger
                // Named arguments. dynamic_properties always reads "null" in the debugger whatever
                // was passed; permission lists are joined with ", " and cut after 20, so
                // ["CAMERA", "LOCATION"] shows "CAMERA, LOCATION" and an empty list shows an empty
                // string.
                AnalyticsDebugSender.publishEvent(
                    eventId = "ikLosC9lvD",
                    eventName = "App Opened",
                    messages = errors.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProperties = listOf(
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
                    userProperties = emptyList<Map<String, Any?>>()
                )
            }
        }

        // Event map sent: dynamicProperties as the object, devicePasscodeEnabled possibly null,
        // the three lists unchanged, then the super properties read from the fields.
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
        // Always empty; used only in the log line.
        val userProps = mapOf<String, Any>()
        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Opened Event Props: ${eventProps.toMap()} User Props: ${userProps.toMap()}")
        }

        // Reading a field does not throw, so the try yields avoInspector itself and the let block
        // below runs only when it is non-null.
        try {
            avoInspector
        } catch (E: Exception) {
            null
        }?.let {
            // Any failure of the lookup or of the inspector call itself ends in the catch below.
            try {
                    // javaClass is the inspector's runtime class; getDeclaredMethod searches only
                    // that class's own declarations.
                    it.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    ).run {
                        // Needed to call a non-public method.
                        this.isAccessible = true
                        // Argument order matches the looked-up signature: name, properties, id,
                        // hash.
                        this.invoke(
                            it,
            "App Opened",
                            eventProps,
                            "ikLosC9lvD",
                            "17572c88f2ca971b9a5db58fef356227e255162629d3cc3c9fe62c896f736d33"
                        )
                    }
                } catch (e: Exception) {
                    // Same warning as the other methods, written in every env.
                    logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
        // Sends the event in every env.
        eventLogger.logEvent("App Opened", eventProps)
    }

    /**
     * Reports "User Unidentified" to the debugger when applicable, logs the super properties
     * outside PROD and then calls eventLogger.unidentify(); no logEvent and no inspector call
     * happen here.
     */
    override fun flush() {
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()
        ) {                                                           // Only outside production or when the debugger is enabled
            // Filled by EventSender.trackEvent; only the debugger sees it.
            val errors = mutableListOf<AvoAssert>()
            // The id and hash are used only for this report, since nothing is passed to an
            // inspector for this event.
            EventSender.trackEvent(
                "XMgqdWnsiR",
                "d9d23dbe5c4710d12c5fba059f69803ff8d43d628892176730129daddc9882ed",
                errors
            )   // collect the data issues found against the event's schema

            // Outside PROD a debugger object is needed; in PROD the enabled flag suffices.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {                   // send the event to the debugger
                // Only super properties are listed, eleven rows, with no user properties.
                AnalyticsDebugSender.publishEvent(
                    eventId = "XMgqdWnsiR",
                    eventName = "User Unidentified",
                    messages = errors.map { mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProperties = listOf(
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
                    userProperties = emptyList<Map<String, Any?>>()
                )
            }
        }

        // Used only for the log line; unidentify receives no properties.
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
        // Always empty; printed as {}.
        val userProps = mapOf<String, Any>()
        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: User Unidentified Event Props: ${eventProps.toMap()} User Props: ${userProps.toMap()}")
        }

        // Runs in every env, after the optional debug and log steps.
        eventLogger.unidentify()
    }

  /**
   * Sends "App Document Shared" with share method, title, category, type and uuid of the document
   * plus the screen context and super properties.
   */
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
    // Validation and the debugger step run only outside PROD or while the debug sender is enabled.
    if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {

      // These locals exist only inside this block; the inspector call further down repeats the
      // same literals.
      val eventID = "P_JZDyfIHT"
      // Same hash string as in the inspector call below; the two must stay equal.
      val hash = "3b264c509f5050e4caeaed90cce9f518f26b7605a015e71fd2e2feb564643be9"
      // Used for publishing only; logEvent below writes the name again as a literal.
      val eventName = "App Document Shared"
      // Receives assertions from EventSender.trackEvent.
      val messages = mutableListOf<AvoAssert>()
      // Fills messages for this event's id and hash.
      EventSender.trackEvent(eventID, hash, messages)

      // Publishes when a debugger exists outside PROD, or when enabled in PROD.
      if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
          env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
        // Debugger rows: required Strings go in directly, nullable ones and enums through
        // toString(), so a null appPageName shows "null"; dynamic_properties always shows "null".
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

        // Empty; this event has no user properties.
        val userPropertyListForDebugger = emptyList<Map<String, String>>()

        // One tag/propertyId/message map per assertion, tag being the runtime class's simple name.
        val messagesForDebugger = messages.map {
          mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message
          )
        }

        // Positional order: id, name, messages, event rows, user rows.
        AnalyticsDebugSender.publishEvent(
            eventID,
            eventName,
            messagesForDebugger,
            eventPropertyListForDebugger,
            userPropertyListForDebugger)
      }
    }

    // Event map sent and passed to the inspector. document_category and the other enums go as
    // underlying values; dynamicProperties goes as the object.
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
    // Empty; only printed.
    val finalUserProperties: Map<String, Any?> = mapOf(

    )

    // Outside PROD only; toMutableMap copies print exactly like the maps.
    if (env != AvoEnv.PROD) {
      logger(
          "[avo] Event Sent: App Document Shared " +
              "Event Props: ${finalEventProperties.toMutableMap()} " +
              "User Props: ${finalUserProperties.toMutableMap()}"
              )
    }

    // The inspector is called by reflection; versions without this method only get a log line.
    val inspector = avoInspector
    // Skipped when no inspector is held; logEvent still runs.
    if (inspector != null) {
      try {
        // Exact-signature lookup on the runtime class; NoSuchMethodException lands in the catch.
        val trackSchemaMethod = inspector.javaClass.getDeclaredMethod(
            "avoFunctionTrackSchemaFromEvent",
            String::class.java,
            Map::class.java,
            String::class.java,
            String::class.java)
        // Lets invoke reach a non-public declaration.
        trackSchemaMethod.isAccessible = true
        // An exception from inside the inspector comes back wrapped and is caught below.
        trackSchemaMethod.invoke(
            inspector,
            "App Document Shared",
            finalEventProperties,
            "P_JZDyfIHT",
            "3b264c509f5050e4caeaed90cce9f518f26b7605a015e71fd2e2feb564643be9")
      } catch (e: Exception) {
        // Logged in every env.
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Sent in every env.
    eventLogger.logEvent("App Document Shared", finalEventProperties)
    
  }

  /**
   * Sends the event named "Button Swiped" with the element, screen context and super properties;
   * it never passes through the strict check.
   */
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
    // Validation block runs outside PROD or while the debug sender is enabled.
    if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {

      // Local to this block; the same literal reappears in the inspector call.
      val eventID = "PQiJ3LVe0u"
      // Must match the hash given to the inspector below.
      val hash = "2142314362ca306426c1e719394a1eb00d1c14dbc016ad9c7c0c7004be5c2360"
      // Only used for publishing; logEvent repeats the name as a literal.
      val eventName = "Button Swiped"
      // Passed to EventSender.trackEvent and read afterwards.
      val messages = mutableListOf<AvoAssert>()
      // Fills messages for this id and hash.
      EventSender.trackEvent(eventID, hash, messages)

      // Debugger publish rule: object present outside PROD, enabled flag in PROD.
      if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
          env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
        // Rows in schema order: element fields first, then screen context, then super properties;
        // nullable values read "null".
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

        // Empty; no user properties for this event.
        val userPropertyListForDebugger = emptyList<Map<String, String>>()

        // Converts assertions to tag/propertyId/message maps.
        val messagesForDebugger = messages.map {
          mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message
          )
        }

        // Positional arguments: id, name, messages, event rows, user rows.
        AnalyticsDebugSender.publishEvent(
            eventID,
            eventName,
            messagesForDebugger,
            eventPropertyListForDebugger,
            userPropertyListForDebugger)
      }
    }

    // Event map sent and given to the inspector; element_style goes as its underlying value or
    // null.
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
    // Empty; printed only.
    val finalUserProperties: Map<String, Any?> = mapOf(

    )

    // Outside PROD only.
    if (env != AvoEnv.PROD) {
      logger(
          "[avo] Event Sent: Button Swiped " +
              "Event Props: ${finalEventProperties.toMutableMap()} " +
              "User Props: ${finalUserProperties.toMutableMap()}"
              )
    }

    // The inspector is called by reflection; versions without this method only get a log line.
    val inspector = avoInspector
    // The rest of the method works the same when no inspector is held.
    if (inspector != null) {
      try {
        // Looks up the method declared on the inspector's own class by name and parameter types.
        val trackSchemaMethod = inspector.javaClass.getDeclaredMethod(
            "avoFunctionTrackSchemaFromEvent",
            String::class.java,
            Map::class.java,
            String::class.java,
            String::class.java)
        // Needed for non-public declarations.
        trackSchemaMethod.isAccessible = true
        // Passes name, properties, id, hash in that order.
        trackSchemaMethod.invoke(
            inspector,
            "Button Swiped",
            finalEventProperties,
            "PQiJ3LVe0u",
            "2142314362ca306426c1e719394a1eb00d1c14dbc016ad9c7c0c7004be5c2360")
      } catch (e: Exception) {
        // Written for any failure, in every env.
        logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Sent in every env.
    eventLogger.logEvent("Button Swiped", finalEventProperties)
    
  }

    /**
     * Sends "Login Completed" carrying only the super properties. The assertion list is created
     * before the gate but only filled inside it.
     */
    override fun initialize() {
        // Stays empty when the gate below is false; it is only read inside the gate.
        val avoFunctionLocalAssertions = mutableListOf<AvoAssert>()
        // !== compares references; with AvoEnv.PROD on the right it gives the same gate as the !=
        // checks elsewhere.
        if (env !== AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Fills the list for this event's id and hash.
            EventSender.trackEvent(
                "m0gOLAQyR4",
                "67e00ecf5b89e35fa12eb77fcfe90888c4aa13d4d00aaf19939b12ac4f758bcc",
                avoFunctionLocalAssertions
            )

            // Repeats the outer condition, so it holds whenever this point is reached.
            if (env !== AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
                // !(not PROD and no debugger) equals (PROD or a debugger exists). Inside the outer
                // gate PROD implies isEnabled(), so this is the usual rule: example env DEV with
                // debugger() null publishes nothing; env PROD publishes.
                if (!(env !== AvoEnv.PROD && AnalyticsDebugSender.debugger() == null)) {
                    // Named arguments; eleven super-property rows and no user properties.
                    AnalyticsDebugSender.publishEvent(
                        eventId = "m0gOLAQyR4",
                        eventName = "Login Completed",
                        messages = avoFunctionLocalAssertions.map {
                            // getSimpleName() is the Java getter for the same simpleName used
                            // elsewhere.
                            mapOf(
                                "tag" to it.javaClass.getSimpleName(),
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties = listOf(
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
                        userProperties = emptyList(),
                    )
                }
            }
        }


        // Event map sent, logged and given to the inspector; only super properties.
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

        // Empty; printed only.
        val userProperties: Map<String, Any?> = mapOf()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Login Completed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        avoInspector?.apply {
            // Looked up reflectively because older inspector versions lack this method
            try {
                // Inside apply, this is the inspector, so javaClass is its runtime class.
                val method =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Allows invoking a non-public method.
                method.isAccessible = true
                // Exceptions raised inside the inspector arrive wrapped and are caught below.
                method.invoke(
                    this,
                    "Login Completed",
                    eventProperties,
                    "m0gOLAQyR4",
                    "67e00ecf5b89e35fa12eb77fcfe90888c4aa13d4d00aaf19939b12ac4f758bcc"
                )
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Sent in every env.
        eventLogger.logEvent("Login Completed", eventProperties)
    }

    /**
     * Sends "Logout Completed" with only the super properties, using the same nested gate as
     * initialize.
     */
    override fun reset() {
        // Filled only inside the gate; unused otherwise.
        val avoFunctionLocalAssertions = mutableListOf<AvoAssert>()
        // Reference comparison against AvoEnv.PROD; same gate as the other methods.
        if (env !== AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Fills the list for this id and hash.
            EventSender.trackEvent(
                "iXmwwGDejG",
                "2f590e0fef18ff9fe80caa2abe4c1fa91fd6d3bccd0c203f06e017e016a52d2b",
                avoFunctionLocalAssertions
            )

            // Always true here, since it repeats the outer condition.
            if (env !== AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
                // Equals (PROD or debugger present); within the outer gate this publishes outside
                // PROD only when a debugger exists, and in PROD whenever enabled.
                if (!(env !== AvoEnv.PROD && AnalyticsDebugSender.debugger() == null)) {
                    // Eleven super-property rows, no user properties.
                    AnalyticsDebugSender.publishEvent(
                        eventId = "iXmwwGDejG",
                        eventName = "Logout Completed",
                        messages = avoFunctionLocalAssertions.map {
                            // Tag is the simple class name of each assertion.
                            mapOf(
                                "tag" to it.javaClass.getSimpleName(),
                                "propertyId" to it.propertyId,
                                "message" to it.message
                            )
                        },
                        eventProperties = listOf(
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
                        userProperties = emptyList(),
                    )
                }
            }
        }


        // The event map; it contains nothing that identifies the user beyond the super properties.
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

        // Empty; printed only.
        val userProperties: Map<String, Any?> = mapOf()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Logout Completed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        avoInspector?.apply {
            // Looked up reflectively because older inspector versions lack this method
            try {
                // Exact-signature lookup on the inspector's own class.
                val method =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Needed for a non-public method.
                method.isAccessible = true
                // Any exception here, including from inside the inspector, ends in the catch.
                method.invoke(
                    this,
                    "Logout Completed",
                    eventProperties,
                    "iXmwwGDejG",
                    "2f590e0fef18ff9fe80caa2abe4c1fa91fd6d3bccd0c203f06e017e016a52d2b"
                )
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Sent in every env.
        eventLogger.logEvent("Logout Completed", eventProperties)
    }

    /**
     * Sends "App Permission Prompted" with the permission type and value, screen context and super
     * properties.
     */
    override fun trackPermissionGranted(
        dynamicProperties: Avo.DynamicProperties?,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        permissionType: String,
        permissionValue: String
    ) {
        // Validation runs outside PROD or while enabled.
        if ((env != AvoEnv.PROD) || AnalyticsDebugSender.isEnabled()) {
            // Receives assertions from EventSender.trackEvent.
            val assertions = mutableListOf<AvoAssert>()

            // Id and hash are repeated in the one-line inspector call below.
            EventSender.trackEvent(
                "5HMcVo1SmW",
                "c85816a4432c348d9ce431dc48c79899482af565d0ae1f2ae866f0187c462503",
                assertions
            )

            // Outside PROD a debugger object is needed; in PROD the enabled flag is enough.
            if (((env != AvoEnv.PROD) && (AnalyticsDebugSender.debugger() != null)) || ((env == AvoEnv.PROD) && AnalyticsDebugSender.isEnabled())) {
                // mapIndexed ignores its index, giving the same result as map. Nullable values use
                // ?.toString() ?: "null", which yields the same text as toString() on a null.
                AnalyticsDebugSender.publishEvent(
                    "5HMcVo1SmW",
                    "App Permission Prompted",
                    assertions.mapIndexed { _, assertion ->
                        mapOf("tag" to assertion::class.java.simpleName, "propertyId" to assertion.propertyId, "message" to assertion.message)
                    },
                    mutableListOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()), mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection), mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()), mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to (appPageName?.toString() ?: "null")), mapOf("id" to "diZOgzRWQD", "name" to "permission_type", "value" to permissionType), mapOf("id" to "KEwkHUWjw1", "name" to "permission_value", "value" to permissionValue), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to (deviceType?.toString() ?: "null")), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to (visitUuid?.toString() ?: "null")), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to (appFontSize?.toString() ?: "null")), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to (accountUuid?.toString() ?: "null")), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to (displayTheme?.toString() ?: "null")), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to (businessEntityUuid?.toString() ?: "null")), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())),
                    listOf(),
                )
            }
        }

        // Event map sent. displayTheme?.underlying ?: null is the same as
        // displayTheme?.underlying; every other value follows the pattern of the other events.
        val propsMap = mapOf<String, Any?>("dynamic_properties" to dynamicProperties, "app_origin" to appOrigin.underlying, "app_section" to appSection, "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName, "permission_type" to permissionType, "permission_value" to permissionValue, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { i -> i.underlying }, "display_theme" to (displayTheme?.underlying ?: null), "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)
        // Always empty; printed only.
        val userPropsMap = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            // Prints both maps in insertion order.
            logger("[avo] Event Sent: App Permission Prompted Event Props: ${propsMap.toMap()} User Props: ${userPropsMap.toMap()}")
        }

        (avoInspector?.let { inspector -> try { inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply { isAccessible = true; invoke(inspector, "App Permission Prompted", propsMap, "5HMcVo1SmW", "c85816a4432c348d9ce431dc48c79899482af565d0ae1f2ae866f0187c462503") } } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }})
        // Sent in every env; the inspector call on the line above swallows its own failures.
        eventLogger.logEvent("App Permission Prompted", propsMap)
    }

    /**
     * Sends "App Notification Pressed" with the notification's title, message and optional
     * destination.
     */
    override fun trackNotificationReceived(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?
    ) {
        // Validation runs outside PROD or while enabled.
        if ((env != AvoEnv.PROD) || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            val assertions = mutableListOf<AvoAssert>()

            // The same id and hash are passed to the inspector on the one-line call below.
            EventSender.trackEvent(
                "1UuKVoJCFk",
                "b325c074aee8bc3a91120bc09ab31f0a9dd6ebe2d4aacd10fd024f386a8edcaa",
                assertions
            )

            // Debugger publish rule, as in the other events.
            if (((env != AvoEnv.PROD) && (AnalyticsDebugSender.debugger() != null)) || ((env == AvoEnv.PROD) && AnalyticsDebugSender.isEnabled())) {
                // destination shows "null" when absent; dynamic_properties always shows "null".
                AnalyticsDebugSender.publishEvent(
                    "1UuKVoJCFk",
                    "App Notification Pressed",
                    assertions.mapIndexed { _, assertion ->
                        mapOf("tag" to assertion::class.java.simpleName, "propertyId" to assertion.propertyId, "message" to assertion.message)
                    },
                    mutableListOf(mapOf("id" to "sD9JF7ojQ2", "name" to "notification_title", "value" to notificationTitle), mapOf("id" to "nKCNOU0x7A", "name" to "notification_message", "value" to notificationMessage), mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to (destination?.toString() ?: "null")), mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to (deviceType?.toString() ?: "null")), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to (visitUuid?.toString() ?: "null")), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to (appFontSize?.toString() ?: "null")), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to (accountUuid?.toString() ?: "null")), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to (displayTheme?.toString() ?: "null")), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to (businessEntityUuid?.toString() ?: "null")), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())),
                    listOf(),
                )
            }
        }

        // Event map sent; destination may be a null entry.
        val propsMap = mapOf<String, Any?>("notification_title" to notificationTitle, "notification_message" to notificationMessage, "destination" to destination, "dynamic_properties" to dynamicProperties, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { i -> i.underlying }, "display_theme" to (displayTheme?.underlying ?: null), "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)
        // Empty; printed only.
        val userPropsMap = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Pressed Event Props: ${propsMap.toMap()} User Props: ${userPropsMap.toMap()}")
        }

        (avoInspector?.let { inspector -> try { inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply { isAccessible = true; invoke(inspector, "App Notification Pressed", propsMap, "1UuKVoJCFk", "b325c074aee8bc3a91120bc09ab31f0a9dd6ebe2d4aacd10fd024f386a8edcaa") } } catch (e: Exception) { logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.") }})
        // Sent in every env.
        eventLogger.logEvent("App Notification Pressed", propsMap)
    }

    /**
     * Sends "Element Displayed" with screen context, an optional canonicalPath, the element fields
     * and super properties.
     */
    override fun trackLinkClicked(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        canonicalPath: String?,
        appPageName: String?,
        elementText: String?,
        elementName: String,
        elementAsset: String?,
        elementStyle: Avo.ElementStyle?,
        elementPosition: String?,
        elementValue: String?,
        elementId: String?,
        dynamicProperties: Avo.DynamicProperties?
    ) {
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // filled with the schema assertion messages for this event
            val errors = ArrayList<AvoAssert>()
            // Fills errors for this event's id and hash.
            EventSender.trackEvent(
                "YebrMTV1Cg",
                "e2f3fae2b624f58142842c13a4c8018087010fb115985db71250a218ff5bb6c3",
                errors
            )
            // Publishes outside PROD when a debugger exists, or in PROD when enabled.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Rows in schema order; canonical_path and other nullable values read "null" when
                // absent.
                val eventProperties = listOf(
                    mapOf(
                        "id" to "kR2yzHjfs",
                        "name" to "app_origin",
                        "value" to appOrigin.toString()
                    ),
                    mapOf(
                        "id" to "mRPrqHbyd",
                        "name" to "app_section",
                        "value" to appSection.toString()
                    ),
                    mapOf(
                        "id" to "IvBJk3wnR",
                        "name" to "experience_origin",
                        "value" to experienceOrigin.toString()
                    ),
                    mapOf(
                        "id" to "Q6pmW0upp",
                        "name" to "canonical_path",
                        "value" to canonicalPath.toString()
                    ),
                    mapOf(
                        "id" to "4JtMRMOK-",
                        "name" to "app_page_name",
                        "value" to appPageName.toString()
                    ),
                    mapOf(
                        "id" to "Uo6pFY11e3",
                        "name" to "element_text",
                        "value" to elementText.toString()
                    ),
                    mapOf(
                        "id" to "rfMghFZJ2R",
                        "name" to "element_name",
                        "value" to elementName.toString()
                    ),
                    mapOf(
                        "id" to "80_ryv9tLt",
                        "name" to "element_asset",
                        "value" to elementAsset.toString()
                    ),
                    mapOf(
                        "id" to "Xw0pqBJrD",
                        "name" to "element_style",
                        "value" to elementStyle.toString()
                    ),
                    mapOf(
                        "id" to "tPlGV1TSw",
                        "name" to "element_position",
                        "value" to elementPosition.toString()
                    ),
                    mapOf(
                        "id" to "GTORnQtlw",
                        "name" to "element_value",
                        "value" to elementValue.toString()
                    ),
                    mapOf(
                        "id" to "CSGJdIn2qd",
                        "name" to "element_id",
                        "value" to elementId.toString()
                    ),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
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
                        "value" to (entitlements?.joinToString(limit = 20) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                // Empty; no user properties.
                val userProperties = listOf<Map<String, Any>>()
                // Named arguments with the rows built above.
                AnalyticsDebugSender.publishEvent(
                    eventId = "YebrMTV1Cg",
                    eventName = "Element Displayed",
                    messages = errors.map {
                        // it::class.java is the runtime class, so tag is its simple name.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    eventProperties = eventProperties,
                    userProperties = userProperties
                )
            }
        }
        // Event map sent and given to the inspector; it shadows the debugger list of the same
        // name, which is out of scope here.
        val eventProperties = mapOf(
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "canonical_path" to canonicalPath,
            "app_page_name" to appPageName,
            "element_text" to elementText,
            "element_name" to elementName,
            "element_asset" to elementAsset,
            "element_style" to elementStyle?.underlying,
            "element_position" to elementPosition,
            "element_value" to elementValue,
            "element_id" to elementId,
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
        // Empty; printed only.
        val userProperties = mapOf<String, Any>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Element Displayed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Copied to a local so the null check below smart-casts; the mutable field itself could
        // not be smart-cast.
        val inspector = avoInspector
        // The method works the same without an inspector.
        if (inspector != null) {
            try {
                // use reflection to call the avoFunction function on the Avo Inspector instance
                inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).apply {
                    // Allows invoking a non-public method.
                    isAccessible = true
                    // Exceptions from the inspector come back wrapped and are caught below.
                    invoke(
                        inspector,
                        "Element Displayed",
                        eventProperties,
                        "YebrMTV1Cg",
                        "e2f3fae2b624f58142842c13a4c8018087010fb115985db71250a218ff5bb6c3"
                    )
                }
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Sent in every env.
        eventLogger.logEvent("Element Displayed", eventProperties)
    }

    /**
     * Sends "App Permission Updated" with the permission type, new value and previous value; no
     * screen context or dynamic properties are part of this event.
     */
    override fun trackPermissionUpdated(
        permissionType: String,
        permissionValue: String,
        previousPermissionValue: String
    ) {
        // Validation runs outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // filled with the schema assertion messages for this event
            val errors = ArrayList<AvoAssert>()
            // Fills errors for this id and hash.
            EventSender.trackEvent(
                "ARaWjqfa1uI",
                "871d364099181f2b0ab670e170e325a40e0e900d8b96fe1ebca9c10b0b5e893c",
                errors
            )
            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // The three permission strings are non-null, so toString() returns them unchanged.
                val eventProperties = listOf(
                    mapOf(
                        "id" to "diZOgzRWQD",
                        "name" to "permission_type",
                        "value" to permissionType.toString()
                    ),
                    mapOf(
                        "id" to "KEwkHUWjw1",
                        "name" to "permission_value",
                        "value" to permissionValue.toString()
                    ),
                    mapOf(
                        "id" to "S89RAL2qvC",
                        "name" to "previous_permission_value",
                        "value" to previousPermissionValue.toString()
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
                        "value" to (entitlements?.joinToString(limit = 20) ?: "null")
                    ),
                    mapOf(
                        "id" to "aWOh8zjoBf",
                        "name" to "marketing_consent",
                        "value" to marketingConsent.toString()
                    )
                )
                // Empty; no user properties.
                val userProperties = listOf<Map<String, Any>>()
                // Named arguments with the rows above.
                AnalyticsDebugSender.publishEvent(
                    eventId = "ARaWjqfa1uI",
                    eventName = "App Permission Updated",
                    messages = errors.map {
                        // Tag is the runtime class's simple name.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    eventProperties = eventProperties,
                    userProperties = userProperties
                )
            }
        }
        // Event map sent and given to the inspector.
        val eventProperties = mapOf(
            "permission_type" to permissionType,
            "permission_value" to permissionValue,
            "previous_permission_value" to previousPermissionValue,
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
        // Empty; printed only.
        val userProperties = mapOf<String, Any>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Permission Updated Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Local copy so the null check smart-casts.
        val inspector = avoInspector
        if (inspector != null) {
            try {
                // use reflection to call the avoFunction function on the Avo Inspector instance
                inspector.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                ).apply {
                    // Needed for a non-public declaration.
                    isAccessible = true
                    // Name, properties, id, hash in that order.
                    invoke(
                        inspector,
                        "App Permission Updated",
                        eventProperties,
                        "ARaWjqfa1uI",
                        "871d364099181f2b0ab670e170e325a40e0e900d8b96fe1ebca9c10b0b5e893c"
                    )
                }
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Sent in every env.
        eventLogger.logEvent("App Permission Updated", eventProperties)
    }

    /**
     * Sends "Checkout Started". In strict mode, when validation runs and finds any assertion, it
     * throws before logging, the inspector call and logEvent, so the event is not sent; products
     * go to the inspector under ecomm_ names and to the EventLogger under shorter names.
     */
    override fun trackCheckoutStep(
        ecommOrderUuid: String?,
        ecommOrderTotal: Double,
        ecommOrderDiscount: Double?,
        ecommOrderAffiliate: String?,
        ecommOrderProducts: List<Avo.EcommOrderProduct>,
        ecommOrderCurrencyCode: String,
        ecommOrderPaymentMethod: String,
        ecommOrderCoupon: String?,
        ecommOrderRevenue: Double,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        totalSteps: Int?,
    ) {

        // Strict checking lives inside this gate, so in PROD with the debug sender disabled no
        // assertion can stop the event.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Starts with toEcommProducts' output, then EventSender.trackEvent adds to it.
            val eventPropertiesErrors: ArrayList<AvoAssert> = arrayListOf()

            // Adds whatever toEcommProducts returns for the product list.
            eventPropertiesErrors.addAll(
                toEcommProducts(ecommOrderProducts)
            )
            // Fills the list for this event's id and hash.
            EventSender.trackEvent(
                "JQfM5twH0G",
                "2cd9b6a0a03d161b2255dd4785bd2ca4cea9381d256ab03fda78db3de0ad4f72",
                eventPropertiesErrors
            )

            // Debugger publish rule.
            if ((env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null) || (env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled())) {
                // Event rows without super properties: 15 rows, where a null discount or coupon
                // reads "null" and the products are joined with each product's toString(), cut
                // after 20.
                val eventProperties = listOf(
                    mapOf("id" to "y0VuK5Qqc", "name" to "ecomm_order_uuid", "value" to ecommOrderUuid.toString()),
                    mapOf("id" to "puJT1cc8N", "name" to "ecomm_order_total", "value" to ecommOrderTotal.toString()),
                    mapOf("id" to "Dqucd1tle", "name" to "ecomm_order_discount", "value" to ecommOrderDiscount.toString()),
                    mapOf("id" to "-ZxOrhRb3", "name" to "ecomm_order_affiliate", "value" to ecommOrderAffiliate.toString()),
                    mapOf("id" to "q2TrtB_z9", "name" to "ecomm_order_products", "value" to ecommOrderProducts.joinToString(limit = 20)),
                    mapOf("id" to "D_moEqVNl", "name" to "ecomm_order_currency_code", "value" to ecommOrderCurrencyCode),
                    mapOf("id" to "hRHmjgcR9", "name" to "ecomm_order_payment_method", "value" to ecommOrderPaymentMethod),
                    mapOf("id" to "kx1v9abGX", "name" to "ecomm_order_coupon", "value" to ecommOrderCoupon.toString()),
                    mapOf("id" to "nJD4aUt2Y", "name" to "ecomm_order_revenue", "value" to ecommOrderRevenue.toString()),
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "jxn5j666h", "name" to "total_steps", "value" to totalSteps.toString()),
                )

                // The eleven super properties in their own list; despite the name they are
                // appended to the event rows below.
                val userProperties = listOf(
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
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString()),
                )

                // Empty; passed as the user-property argument.
                val userPropertiesSet = listOf<Map<String, Any?>>()

                // eventProperties + userProperties gives one list of 15 + 11 = 26 rows as event
                // properties, with an empty user-property list.
                AnalyticsDebugSender.publishEvent(
                    "JQfM5twH0G",
                    "Checkout Started",
                    eventPropertiesErrors.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    eventProperties + userProperties,
                    userPropertiesSet
                )
            }

            // strict is the constructor flag, true by default. Example: one assertion with message
            // M throws IllegalArgumentException("Error sending event 'Checkout Started': M").
            if (strict) {
                // Only the first assertion's message goes into the exception.
                if (eventPropertiesErrors.isNotEmpty()) {
                    throw IllegalArgumentException("Error sending event 'Checkout Started': " + eventPropertiesErrors[0].message)
                }
            } else {
                // Non-strict mode prints every message to standard output with println, not
                // through logger, and the event is still sent.
                eventPropertiesErrors.forEach { println("[avo] " + it.message) }
            }
        }

        // Map logged and passed to the inspector, using ecomm_ keys; totalSteps and the other
        // nullable values may be null entries.
        var eventAvoProperties = mapOf<String, Any?>(
            "ecomm_order_uuid" to ecommOrderUuid,
            "ecomm_order_total" to ecommOrderTotal,
            "ecomm_order_discount" to ecommOrderDiscount,
            "ecomm_order_affiliate" to ecommOrderAffiliate,
            "ecomm_order_products" to ecommOrderProducts.map {
                // One map per product, keyed with ecomm_product_ names; category goes as its
                // underlying value.
                mapOf<String, Any?>(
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
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "total_steps" to totalSteps,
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

        // Empty; printed as User Props.
        val eventSystemProperties = mapOf<String, Any?>()

        // Outside PROD only; printed before the map is replaced below.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Checkout Started Event Props: ${eventAvoProperties.toMap()} User Props: ${eventSystemProperties.toMap()}")
        }

        // The inspector's schema tracking method is looked up and called reflectively
        avoInspector?.let {
            // Any failure of lookup or invocation is caught below.
            try {
                // Exact-signature lookup on the inspector's runtime class.
                val avoFunctionTrackSchemaFromEvent =
                    it::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Allows invoking a non-public method.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                // Receives the ecomm_-keyed map; this call has to come before the reassignment
                // below, which replaces the map.
                avoFunctionTrackSchemaFromEvent.invoke(
                    it,
                    "Checkout Started",
                    eventAvoProperties,
                    "JQfM5twH0G",
                    "2cd9b6a0a03d161b2255dd4785bd2ca4cea9381d256ab03fda78db3de0ad4f72"
                )
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Replaces the map with destination names: order_id, total, discount, affiliation,
        // products, currency, payment_method, coupon and revenue; the other keys are unchanged.
        eventAvoProperties = mapOf<String, Any?>(
            "order_id" to ecommOrderUuid,
            "total" to ecommOrderTotal,
            "discount" to ecommOrderDiscount,
            "affiliation" to ecommOrderAffiliate,
            "products" to ecommOrderProducts.map {
                // Product keys sku, name, price, quantity, product_id and category; product_id
                // takes the product's uuid.
                mapOf<String, Any?>(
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
            "app_origin" to appOrigin.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "total_steps" to totalSteps,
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

        var eventSystemAndUserProperties = mapOf<String, Any?>()


        // Sends the renamed map.
        eventLogger.logEvent("Checkout Started", eventAvoProperties)
    }

    /**
     * Sends "Screen Viewed" with screen context and super properties; the parameter types use the
     * short names brought in by the imports.
     */
    override fun trackScreenViewed(
        appOrigin: AppOrigin,
        appSection: String,
        experienceOrigin: ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: DynamicProperties?
    ) {
        // Shared by trackEvent, publishEvent and the inspector call, so the id is written once for
        // this event.
        var eventId = "9NTBjbWpTN"
        // The hash, likewise shared by trackEvent and the inspector call.
        var eventHash = "430f8793ef53b76b9aaef7aceb20dd15a5dd273fdd83f090b1f5a0534a9214ee"
        // Validation runs outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Schema violations of this event, shown in the debugger
            val messages = ArrayList<AvoAssert>()
            // Fills messages for this id and hash.
            EventSender.trackEvent(eventId, eventHash, messages)
            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {
                // Rows in schema order; nullable values read "null" and dynamic_properties always
                // reads "null".
                val debuggerEventProperties = listOf(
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
                )
                // Empty; no user properties.
                val debuggerUserProperties = emptyList<Map<String, String>>()
                // Positional arguments: id, name, messages, event rows, user rows.
                AnalyticsDebugSender.publishEvent(
                    eventId,
                    "Screen Viewed",
                    messages.map {
                        // Tag is the simple class name of each assertion.
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    debuggerEventProperties,
                    debuggerUserProperties
                )
            }
        }
        // Event map sent and given to the inspector.
        val eventProperties = mapOf(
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
        // Empty; printed only.
        val userProperties = mapOf<String, Any?>()
        // Outside PROD only.
        if (this.env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Screen Viewed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Local copy so the null check smart-casts.
        val inspector = this.avoInspector
        // The event is sent whether or not an inspector is held.
        if (inspector != null) {
            // Any exception, including one from inside the inspector, ends in the catch.
            try {
                // Lookup by name and the four parameter types on the runtime class.
                val declaredMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed for non-public declarations.
                declaredMethod.isAccessible = true
                // Passes the shared eventId and eventHash, so they match what trackEvent received.
                declaredMethod.invoke(inspector, "Screen Viewed", eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Sent in every env.
        eventLogger.logEvent("Screen Viewed", eventProperties)
    }

    /**
     * Sends "Plaid Link Error Displayed" with the error code, type and message, an optional
     * institution name and the super properties.
     */
    override fun trackPlaidError(
        dynamicProperties: DynamicProperties?,
        plaidErrorCode: String,
        plaidErrorType: String,
        plaidErrorMessage: String,
        plaidInstitutionName: String?
    ) {
        // Shared by trackEvent, publishEvent and the inspector call.
        var eventId = "TlFJ3Ti3qJ"
        // Shared by trackEvent and the inspector call.
        var eventHash = "0f859b99d9827ba7b26fc77c2959a97eeb15ae82d59fb0757153c4e01d3f0e20"
        // Validation runs outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Schema violations of this event, shown in the debugger
            val messages = ArrayList<AvoAssert>()
            // Fills messages for this id and hash.
            EventSender.trackEvent(eventId, eventHash, messages)
            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null ||
                env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {
                // plaid_institution_name reads "null" when absent; the three error strings are
                // non-null and go in directly.
                val debuggerEventProperties = listOf(
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "7UUXJdE5e", "name" to "plaid_error_code", "value" to plaidErrorCode),
                    mapOf("id" to "GHz7xcOVy", "name" to "plaid_error_type", "value" to plaidErrorType),
                    mapOf("id" to "DQrjkLCfc", "name" to "plaid_error_message", "value" to plaidErrorMessage),
                    mapOf("id" to "L7YGHpqZ9", "name" to "plaid_institution_name", "value" to plaidInstitutionName.toString()),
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
                )
                // Empty; no user properties.
                val debuggerUserProperties = emptyList<Map<String, String>>()
                // Positional arguments: id, name, messages, event rows, user rows.
                AnalyticsDebugSender.publishEvent(
                    eventId,
                    "Plaid Link Error Displayed",
                    messages.map {
                        // Tag is the simple class name of each assertion.
                        mapOf(
                            "tag" to it.javaClass.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message
                        )
                    },
                    debuggerEventProperties,
                    debuggerUserProperties
                )
            }
        }
        // Event map sent and given to the inspector.
        val eventProperties = mapOf(
            "dynamic_properties" to dynamicProperties,
            "plaid_error_code" to plaidErrorCode,
            "plaid_error_type" to plaidErrorType,
            "plaid_error_message" to plaidErrorMessage,
            "plaid_institution_name" to plaidInstitutionName,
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
        // Empty; printed only.
        val userProperties = mapOf<String, Any?>()
        // Outside PROD only.
        if (this.env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Plaid Link Error Displayed Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Local copy so the null check smart-casts.
        val inspector = this.avoInspector
        if (inspector != null) {
            // Failures of lookup or invocation end in the catch.
            try {
                // Exact-signature lookup on the runtime class.
                val declaredMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed for non-public declarations.
                declaredMethod.isAccessible = true
                // Uses the shared id and hash.
                declaredMethod.invoke(inspector, "Plaid Link Error Displayed", eventProperties, eventId, eventHash)
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Sent in every env.
        eventLogger.logEvent("Plaid Link Error Displayed", eventProperties)
    }

    /**
     Passes the event schema to the Avo Inspector through reflection; logs a message when the
     included Avo Inspector does not provide the needed method.

     @param params event properties
     @param eventName event name
     @param eventId event id
     @param eventHash event hash
     */
    @Suppress("UNCHECKED_CAST")
    private fun avoInspectorTrackSchema(params: Map<String, Any?>, eventName: String, eventId: String, eventHash: String) {
        // Called by trackProductViewed and trackNotificationOpened; the other methods repeat the
        // same steps inline. Nothing happens while avoInspector is null.
        avoInspector?.run {
            // Any exception, including one thrown inside the inspector and wrapped in
            // InvocationTargetException, goes to the catch.
            try {
                // Inside run, this is the inspector; the lookup searches only its own class's
                // declarations.
                val avoFunctionTrackSchemaFromEvent =
                    this.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                // Allows invoking a non-public method.
                avoFunctionTrackSchemaFromEvent.isAccessible = true
                // Argument order: name, properties, id, hash, matching the looked-up signature.
                avoFunctionTrackSchemaFromEvent.invoke(this, eventName, params, eventId, eventHash)
            } catch (e: Exception) {
                // Built from two literals; the same text as the inline copies in the other
                // methods.
                val errMsg =
                    "Included Avo Inspector version does not support the latest features used in " +
                        "Avo functions. Please update your Avo Inspector to the latest version."
                // Logged in every env.
                logger(errMsg)
            }
        }
    }

    /**
     Track: Product Viewed event

     Sends a debug event when enabled, logs the event outside production, passes it to the
     Avo Inspector and logs it to the event logger with product property names.
     */
    override fun trackProductViewed(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        ecommProductUuid: String,
        ecommProductName: String,
        ecommProductPrice: Double,
        ecommProductQuantity: Int,
        ecommProductSku: String,
        productInterval: Avo.ProductInterval?,
        ecommProductCategory: Avo.EcommProductCategory,
    ) {
        // Sends "Product Viewed": the inspector receives ecomm_product_ keys, the EventLogger
        // receives product_id, name, price, quantity, sku and category instead. Validation runs
        // outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collect schema validation errors for the debug event
            val _avoInspectorErrors = ArrayList<AvoAssert>()
            // Fills the list for this id and hash; the same pair is passed to
            // avoInspectorTrackSchema below.
            EventSender.trackEvent("pbhCHrb7S" , "05b09fa11453b8f21f9bd039db6dce6e2050e50dfcf5c3c24028a0660cabcb8a", _avoInspectorErrors)
            // Send debug event if necessary
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Price and quantity become text, e.g. 9.99 gives "9.99" and 2 gives "2".
                // entitlements needs !! after the null check because a mutable property cannot be
                // smart-cast.
                val _schemaNamesAndIds = listOf(
                        mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                        mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                        mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                        mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "cUaXxbn4vP", "name" to "ecomm_product_uuid", "value" to ecommProductUuid),
                        mapOf("id" to "XhFOebADPG", "name" to "ecomm_product_name", "value" to ecommProductName),
                        mapOf("id" to "iEAW49ADkg", "name" to "ecomm_product_price", "value" to ecommProductPrice.toString()),
                        mapOf("id" to "JKTPkA6aEK", "name" to "ecomm_product_quantity", "value" to ecommProductQuantity.toString()),
                        mapOf("id" to "Mw7JU3bjE6", "name" to "ecomm_product_sku", "value" to ecommProductSku),
                        mapOf("id" to "DFR_o5Mep6", "name" to "product_interval", "value" to productInterval.toString()),
                        mapOf("id" to "jki2XOc5v", "name" to "ecomm_product_category", "value" to ecommProductCategory.toString()),
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit=20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to if (entitlements != null) entitlements!!.joinToString(limit=20) else "null"),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                );
                // Empty list passed as the user-property argument.
                val _avoFunctionWrappedFunction = listOf<Map<String, Any?>>()
                // tag is the simple class name of each error, so subclasses of
                // AvoAssert are told apart by name.
                val _avoInspectorErrorsConverted = _avoInspectorErrors.map { error -> mapOf("tag" to error.javaClass.simpleName, "propertyId" to error.propertyId, "message" to error.message) }
                // Named arguments with the rows built above.
                AnalyticsDebugSender.publishEvent(
                        eventId = "pbhCHrb7S",
                        eventName = "Product Viewed",
                        messages =_avoInspectorErrorsConverted,
                        eventProperties = _schemaNamesAndIds,
                        userProperties = _avoFunctionWrappedFunction
                )
            }
        }
        // Event properties
        val properties: Map<String, Any?> = mapOf(
                "app_origin" to appOrigin.underlying,
                "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying,
                "app_page_name" to appPageName,
                "dynamic_properties" to dynamicProperties,
                "ecomm_product_uuid" to ecommProductUuid,
                "ecomm_product_name" to ecommProductName,
                "ecomm_product_price" to ecommProductPrice,
                "ecomm_product_quantity" to ecommProductQuantity,
                "ecomm_product_sku" to ecommProductSku,
                "product_interval" to productInterval?.underlying,
                "ecomm_product_category" to ecommProductCategory.underlying,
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
        // User properties
        val userProperties: Map<String, Any?> = mapOf(
        )
        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Product Viewed Event Props: ${properties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Send event to Avo Inspector for validation
        avoInspectorTrackSchema(properties, "Product Viewed", "pbhCHrb7S", "05b09fa11453b8f21f9bd039db6dce6e2050e50dfcf5c3c24028a0660cabcb8a")
        // Event properties for the event logger, with product property names
        val destinationProperties: Map<String, Any?> = mapOf(
                "app_origin" to appOrigin.underlying,
                "app_section" to appSection,
                "experience_origin" to experienceOrigin.underlying,
                "app_page_name" to appPageName,
                "dynamic_properties" to dynamicProperties,
                "product_id" to ecommProductUuid,
                "name" to ecommProductName,
                "price" to ecommProductPrice,
                "quantity" to ecommProductQuantity,
                "sku" to ecommProductSku,
                "product_interval" to productInterval?.underlying,
                "category" to ecommProductCategory.underlying,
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
        // User properties for the event logger
        val destinationUserProperties: Map<String, Any?> = mapOf(
        )
        // Sends the renamed map built just above.
        eventLogger.logEvent("Product Viewed", destinationProperties)
    }

    /**
     Track: App Notification Displayed event

     Sends a debug event when enabled, logs the event outside production, passes it to the
     Avo Inspector and logs it to the event logger.
     */
    override fun trackNotificationOpened(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?,
    ) {
        // Sends "App Notification Displayed" with the notification title, message, optional
        // destination and super properties; the inspector and the EventLogger receive the same
        // map.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collect schema validation errors for the debug event
            val _avoInspectorErrors = ArrayList<AvoAssert>()
            // Fills the list for this id and hash; the same pair is passed to
            // avoInspectorTrackSchema below.
            EventSender.trackEvent("wffvuVLh5J" , "aebd62441f20fc1fbced4d3820f08414f3b4c35e275399949d50d8333fdc40bb", _avoInspectorErrors)
            // Send debug event if necessary
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null
                || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // destination reads "null" when absent; the same !! pattern as trackProductViewed
                // is used for entitlements.
                val _schemaNamesAndIds = listOf(
                        mapOf("id" to "sD9JF7ojQ2", "name" to "notification_title", "value" to notificationTitle),
                        mapOf("id" to "nKCNOU0x7A", "name" to "notification_message", "value" to notificationMessage),
                        mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to destination.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to deviceType.toString()),
                        mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to visitUuid.toString()),
                        mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to appFontSize.toString()),
                        mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                        mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                        mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to accountUuid.toString()),
                        mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit=20)),
                        mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to displayTheme.toString()),
                        mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to businessEntityUuid.toString()),
                        mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to if (entitlements != null) entitlements!!.joinToString(limit=20) else "null"),
                        mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to marketingConsent.toString())
                );
                // Empty list passed as user properties.
                val _avoFunctionWrappedFunction = listOf<Map<String, Any?>>()
                // Tag is the simple class name of each assertion.
                val _avoInspectorErrorsConverted = _avoInspectorErrors.map { error -> mapOf("tag" to error.javaClass.simpleName, "propertyId" to error.propertyId, "message" to error.message) }
                // Named arguments with the rows above.
                AnalyticsDebugSender.publishEvent(
                        eventId = "wffvuVLh5J",
                        eventName = "App Notification Displayed",
                        messages =_avoInspectorErrorsConverted,
                        eventProperties = _schemaNamesAndIds,
                        userProperties = _avoFunctionWrappedFunction
                )
            }
        }
        // Event properties
        val properties: Map<String, Any?> = mapOf(
                "notification_title" to notificationTitle,
                "notification_message" to notificationMessage,
                "destination" to destination,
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
        // User properties
        val userProperties: Map<String, Any?> = mapOf(
        )
        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Displayed Event Props: ${properties.toMap()} User Props: ${userProperties.toMap()}")
        }
        // Send event to Avo Inspector for validation
        avoInspectorTrackSchema(properties, "App Notification Displayed", "wffvuVLh5J", "aebd62441f20fc1fbced4d3820f08414f3b4c35e275399949d50d8333fdc40bb")
        // Sent in every env.
        eventLogger.logEvent("App Notification Displayed", properties)
    }

	// event signature: e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff
	// event id: ZLs1PTn6ls
	// event name: Plaid Link Screen Displayed
	override fun trackPlaidView(
		dynamicProperties: Avo.DynamicProperties?,
		plaidViewName: String,
		plaidInstitutionName: String?,
	) {
		// Empty PROD branch: with the debug sender disabled in PROD, validation and publishing are
		// skipped but the event is still built and sent below.
		if (env == AvoEnv.PROD && !AnalyticsDebugSender.isEnabled()) {
			// validation is skipped in production unless enabled
		} else {
			// Filled by EventSender.trackEvent.
			val avoFunctionsAsserts = mutableListOf<AvoAssert>()
			// Id and hash are repeated in the inspector call below.
			EventSender.trackEvent(
				"ZLs1PTn6ls",
				"e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff",
				avoFunctionsAsserts
			)

			// Debugger publish rule.
			if ((env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null) || (env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled())) {
						// String templates render nulls as "null", so "$plaidInstitutionName" and
						// "${entitlements?.joinToString(limit = 20)}" both read "null" when unset.
						AnalyticsDebugSender.publishEvent("ZLs1PTn6ls", "Plaid Link Screen Displayed",
							avoFunctionsAsserts.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
		listOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "jP9oCxbpP", "name" to "plaid_view_name", "value" to "$plaidViewName"), mapOf("id" to "L7YGHpqZ9", "name" to "plaid_institution_name", "value" to "$plaidInstitutionName"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType.toString()}"), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "$visitUuid"), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "$appFontSize"), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to "${sysChannel.toString()}"), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to "${sysFormFactor.toString()}"), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "$accountUuid"), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to "${sysTrackingConsent.joinToString(limit = 20)}"), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme.toString()}"), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "$businessEntityUuid"), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to "${entitlements?.joinToString(limit = 20)}"), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "$marketingConsent")), emptyList())
			}
		}

		// Event map sent and given to the inspector.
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
				// The inner it shadows the outer one, so each consent is mapped to its underlying
				// value.
				it.map { it.underlying }
			},
			"display_theme" to displayTheme?.underlying,
			"business_entity_uuid" to businessEntityUuid,
			"entitlements" to entitlements,
			"marketing_consent" to marketingConsent
		)

		// no user properties are sent with this event
		val identify = mapOf<String, Any>()

		// Outside PROD only.
		if (env != AvoEnv.PROD) {
			// String concatenation calls toString on the maps, giving the usual {key=value} text.
			logger(
				"[avo] Event Sent: Plaid Link Screen Displayed Event Props: " + fullEvent.toMap() + " User Props: " + identify.toMap()
			)
		}
		// report the event schema to the inspector, if one is attached
		avoInspector?.let {
			// Failures of lookup or invocation end in the catch.
			try {
				// Exact-signature lookup on the runtime class.
				val declaredMethod = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
				// Needed for non-public declarations.
				declaredMethod.isAccessible = true

				// Name, properties, id, hash.
				declaredMethod.invoke(it, "Plaid Link Screen Displayed", fullEvent, "ZLs1PTn6ls", "e79db796ec46eb31757d8d4c190e88a6419198d75ba15d16192b6e9f0e814fff")
			} catch (e: Exception) {
				// Logged in every env.
				logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
			}
		}

		// Sent in every env.
		eventLogger.logEvent("Plaid Link Screen Displayed", fullEvent)

	}

	// event signature: bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4
	// event id: 6S2cZgWgXD
	// event name: App Closed
	override fun trackAppClosed(
		dynamicProperties: Avo.DynamicProperties?,
	) {
		// Empty PROD branch: skipped in PROD unless the debug sender is enabled; the event is sent
		// below in every env.
		if (env == AvoEnv.PROD && !AnalyticsDebugSender.isEnabled()) {
			// validation is skipped in production unless enabled
		} else {
			// Filled by EventSender.trackEvent.
			val avoFunctionsAsserts = mutableListOf<AvoAssert>()
			// Id and hash are repeated in the inspector call below.
			EventSender.trackEvent(
				"6S2cZgWgXD",
				"bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4",
				avoFunctionsAsserts
			)

			// Debugger publish rule.
			if ((env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null) || (env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled())) {
						// Only dynamic_properties and the super properties; templates render nulls
						// as "null".
						AnalyticsDebugSender.publishEvent("6S2cZgWgXD", "App Closed",
							avoFunctionsAsserts.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
		listOf(mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"), mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType.toString()}"), mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "$visitUuid"), mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "$appFontSize"), mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to "${sysChannel.toString()}"), mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to "${sysFormFactor.toString()}"), mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "$accountUuid"), mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to "${sysTrackingConsent.joinToString(limit = 20)}"), mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme.toString()}"), mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "$businessEntityUuid"), mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to "${entitlements?.joinToString(limit = 20)}"), mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "$marketingConsent")), emptyList())
			}
		}

		// Event map sent and given to the inspector.
		val fullEvent = mapOf(
			"dynamic_properties" to dynamicProperties,
			"device_type" to deviceType?.underlying,
			"visit_uuid" to visitUuid,
			"app_font_size" to appFontSize,
			"channel" to sysChannel.underlying,
			"form_factor" to sysFormFactor.underlying,
			"account_uuid" to accountUuid,
			"tracking_consent" to sysTrackingConsent.let {
				// Maps each consent to its underlying value.
				it.map { it.underlying }
			},
			"display_theme" to displayTheme?.underlying,
			"business_entity_uuid" to businessEntityUuid,
			"entitlements" to entitlements,
			"marketing_consent" to marketingConsent
		)

		// no user properties are sent with this event
		val identify = mapOf<String, Any>()

		// Outside PROD only.
		if (env != AvoEnv.PROD) {
			// Concatenation prints both maps with toString.
			logger(
				"[avo] Event Sent: App Closed Event Props: " + fullEvent.toMap() + " User Props: " + identify.toMap()
			)
		}
		// report the event schema to the inspector, if one is attached
		avoInspector?.let {
			// Failures end in the catch.
			try {
				// Exact-signature lookup on the runtime class.
				val declaredMethod = it.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
				// Needed for non-public declarations.
				declaredMethod.isAccessible = true

				// Name, properties, id, hash.
				declaredMethod.invoke(it, "App Closed", fullEvent, "6S2cZgWgXD", "bccfb23e6c6ad8d0ba0cb4fb5e1ea2796019ce5ec8b708e3d00a57a45f1882c4")
			} catch (e: Exception) {
				// Logged in every env.
				logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
			}
		}

		// Sent in every env.
		eventLogger.logEvent("App Closed", fullEvent)

	}

    /**
     * Sends "Order Completed". In strict mode, when validation runs and finds an assertion, it
     * throws before the event is logged or sent; products go to the inspector under ecomm_ names
     * and to the EventLogger under shorter names.
     */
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
        // In PROD, validation and debugger publishing run only when AnalyticsDebugSender.isEnabled().
        // Outside PROD they always run. The steps after this block run in every environment.
        if (this.env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collects toEcommProducts' output, then whatever EventSender.trackEvent adds.
            val allEventParams = arrayListOf<AvoAssert>()
            // Copies each toEcommProducts result into allEventParams one by one; the run block
            // only limits the scope of tempArray.
            run {
                val tempArray = this.toEcommProducts(ecommOrderProducts)
                for (validationResult in tempArray) {
                    allEventParams.add(validationResult)
                }
            }

            ////
            // Report the validation results for this event
            ////
            EventSender.trackEvent(
                    "88I9BVw1cL",
                    "5f1aa6512dea88f6b16cddb8a37066b6c5ea34b40bfe84753fd46b86fe256a11",
                    allEventParams
            )

            ////
            // Publish the event, its properties and validation results to the debugger
            ////
            if ((this.env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null) || (this.env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled())) {
                // ecommOrderUuid is a non-null String here, so the value goes in without toString.
                val props: Map<String, Any?> =
                    mapOf(
                        "id" to "y0VuK5Qqc",
                        "name" to "ecomm_order_uuid",
                        "value" to ecommOrderUuid
                    )

                // A Double renders with Kotlin's Double text, e.g. 12.5 gives "12.5" and 10 gives
                // "10.0".
                val props_1: Map<String, Any?> =
                    mapOf(
                        "id" to "puJT1cc8N",
                        "name" to "ecomm_order_total",
                        "value" to ecommOrderTotal.toString()
                    )

                // A null discount reads "null".
                val props_2: Map<String, Any?> =
                    mapOf(
                        "id" to "Dqucd1tle",
                        "name" to "ecomm_order_discount",
                        "value" to ecommOrderDiscount.toString()
                    )

                // A null affiliate reads "null".
                val props_3: Map<String, Any?> =
                    mapOf(
                        "id" to "-ZxOrhRb3",
                        "name" to "ecomm_order_affiliate",
                        "value" to ecommOrderAffiliate.toString()
                    )

                // Joined with ", " using each product's toString(), cut after 20 products followed
                // by "...".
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

                // Always "null", whatever dynamicProperties holds.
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

                // planPurchase.toString(); "null" when no plan was given.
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

                // Joined list or "null".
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

                // The 26 rows in schema order: order fields, screen context, plan purchase, then
                // super properties.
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
                // Empty; passed as user properties.
                val userProperties: List<Map<String, Any?>> = emptyList()
                // One tag/propertyId/message map per assertion.
                val assertions: List<Map<String, Any?>> = allEventParams.map {
                    mapOf(
                        "tag" to it::class.java.simpleName,
                        "propertyId" to it.propertyId,
                        "message" to it.message
                    )
                }
                // Positional arguments: id, name, assertions, rows, user rows.
                AnalyticsDebugSender.publishEvent(
                    "88I9BVw1cL",
                    "Order Completed",
                    assertions,
                    eventProperties,
                    userProperties
                )
            }
            // Strict mode is the constructor flag, true by default.
            if (this.strict) {
                // Example: two assertions with messages A and B throw
                // IllegalArgumentException("Error sending event 'Order Completed': A"); B is not
                // reported.
                if (!allEventParams.isNullOrEmpty()) {
                    throw IllegalArgumentException("Error sending event 'Order Completed': " + allEventParams[0].message)
                }
            } else {
                // Non-strict mode: each message is printed with println and the event is still
                // sent.
                if (!allEventParams.isNullOrEmpty()) {
                    for (validationResult in allEventParams) {
                        // Printed to standard output, not through logger.
                        println("[avo] " + validationResult.message)
                    }
                }
            }
        }

        // Map logged and given to the inspector, with ecomm_ keys and product maps.
        val trackedData: Map<String, Any?> =
            mapOf(
                "ecomm_order_uuid" to ecommOrderUuid,
                "ecomm_order_total" to ecommOrderTotal,
                "ecomm_order_discount" to ecommOrderDiscount,
                "ecomm_order_affiliate" to ecommOrderAffiliate,
                "ecomm_order_products" to ecommOrderProducts.map {
                    // Product keys ecomm_product_sku, name, price, quantity, uuid and category;
                    // category goes as its underlying value.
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
        // Empty; printed as User Props.
        val traits: Map<String, Any?> = emptyMap()

        ////
        // Now log output if the environment is Dev
        ////
        if (this.env != AvoEnv.PROD) {
            // toMap copies print the same as the originals.
            val tempTrackedData = trackedData.toMap()
            val tempTraits = traits.toMap()
            // Outside PROD only.
            this.logger(
                    "[avo] Event Sent: Order Completed Event Props: " + tempTrackedData + " User Props: " + tempTraits
            )
        }

        ////
        // Now log output to the Avo Inspector
        ////
        avoInspector?.let { inspector ->
            try {
                // The inspector's runtime class; getDeclaredMethod searches only its own
                // declarations.
                val cls: Class<*> = inspector::class.java
                // Exact-signature lookup; NoSuchMethodException goes to the catch.
                val method: Method =
                        cls.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed for non-public declarations.
                method.isAccessible = true
                // Receives the ecomm_-keyed map.
                method.invoke(inspector, "Order Completed", trackedData, "88I9BVw1cL", "5f1aa6512dea88f6b16cddb8a37066b6c5ea34b40bfe84753fd46b86fe256a11")
            } catch (_: Exception) {
                // Logged in every env.
                this.logger(
                        "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version."
                )
            }
        }

        ////
        // Now send the tracking event to the event logger
        ////
        run {
            // Destination names: order_id, total, discount, affiliation, products, currency,
            // payment_method, coupon and revenue.
            val eventParams: Map<String, Any?> =
                mapOf(
                    "order_id" to ecommOrderUuid,
                    "total" to ecommOrderTotal,
                    "discount" to ecommOrderDiscount,
                    "affiliation" to ecommOrderAffiliate,
                    "products" to ecommOrderProducts.map {
                        // Product keys sku, name, price, quantity, product_id and category;
                        // product_id takes the product's uuid.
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
            // Sends the renamed map in every env unless strict mode threw above.
            eventLogger.logEvent("Order Completed", eventParams)
        }
    }

    /**
     * Sends "Prompt Displayed" with screen context, the prompt type and super properties.
     */
    override fun trackPromptShown(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        promptType: Avo.PromptType
    ) {
        // Validation runs outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Used only as publishEvent's eventId; trackEvent and the inspector call repeat the
            // literal.
            val functionId = "EhTFoyNUbo"
            // Filled by EventSender.trackEvent.
            val avoAsserts = mutableListOf<AvoAssert>()

            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("EhTFoyNUbo", "5327956b1012ee0b2f0fe80b2992f3c596eb76ed352609dadf9d8051524aabab", avoAsserts)
            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Rows in schema order; prompt_type shows the enum's toString().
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
                // Named arguments with an empty user-property list.
                AnalyticsDebugSender.publishEvent(
                    eventId = functionId,
                    eventName = "Prompt Displayed",
                    messages = avoAsserts.map {
                        // Tag is the runtime class's simple name.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message,
                        )
                    },
                    eventProperties = props,
                    userProperties = emptyList(),
                )
            }
        }

        // Built by assignment; mutableMapOf keeps insertion order, so the log prints keys in the
        // order set below.
        val props = mutableMapOf<String, Any?>()
        props["app_origin"] = appOrigin.underlying
        props["app_section"] = appSection
        props["experience_origin"] = experienceOrigin.underlying
        props["app_page_name"] = appPageName
        props["dynamic_properties"] = dynamicProperties
        // The prompt type goes as its underlying value.
        props["prompt_type"] = promptType.underlying
        props["device_type"] = deviceType?.underlying
        props["visit_uuid"] = visitUuid
        props["app_font_size"] = appFontSize
        props["channel"] = sysChannel.underlying
        props["form_factor"] = sysFormFactor.underlying
        props["account_uuid"] = accountUuid
        // Each consent becomes its underlying value.
        props["tracking_consent"] = sysTrackingConsent.map { it.underlying }
        props["display_theme"] = displayTheme?.underlying
        props["business_entity_uuid"] = businessEntityUuid
        props["entitlements"] = entitlements
        props["marketing_consent"] = marketingConsent

        // Empty; printed only.
        val userProps = mutableMapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Prompt Displayed Event Props: ${props.toMap()} User Props: ${userProps.toMap()}")
        }
        // The same props instance is then passed to the inspector and to logEvent.
        avoInspector?.also {
            // Called by reflection, since older inspector versions lack this method
            try {
                // Exact-signature lookup on the runtime class.
                val declaredMethod = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Needed for non-public declarations.
                declaredMethod.isAccessible = true
                // Name, properties, id, hash.
                declaredMethod.invoke(
                    it,
                    "Prompt Displayed",
                    props,
                    "EhTFoyNUbo",
                    "5327956b1012ee0b2f0fe80b2992f3c596eb76ed352609dadf9d8051524aabab"
                )
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Named arguments eventName and eventProperties; sent in every env.
        eventLogger.logEvent(
            eventName = "Prompt Displayed",
            eventProperties = props,
        )
    }

    /**
     * Sends "Plaid Link Opened" with plaidIsUpdateMode as given and the super properties.
     */
    override fun trackPlaidUpdateMode(
        dynamicProperties: Avo.DynamicProperties?,
        plaidIsUpdateMode: String,
    ) {
        // Validation runs outside PROD or while enabled.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Used only for publishEvent; the literal is repeated in trackEvent and the inspector
            // call.
            val functionId = "YoaYoXmcx5"
            // Filled by EventSender.trackEvent.
            val avoAsserts = mutableListOf<AvoAssert>()

            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("YoaYoXmcx5", "b2be4a4b8ca39c4b746513f2ba9fbbbce7e34770554f41a908b3e6663f950bc8", avoAsserts)
            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // plaidIsUpdateMode is a non-null String and goes in directly.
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
                // Named arguments with an empty user-property list.
                AnalyticsDebugSender.publishEvent(
                    eventId = functionId,
                    eventName = "Plaid Link Opened",
                    messages = avoAsserts.map {
                        // Tag is the runtime class's simple name.
                        mapOf(
                            "tag" to it::class.java.simpleName,
                            "propertyId" to it.propertyId,
                            "message" to it.message,
                        )
                    },
                    eventProperties = props,
                    userProperties = emptyList(),
                )
            }
        }

        // Built by assignment in insertion order.
        val props = mutableMapOf<String, Any?>()
        props["dynamic_properties"] = dynamicProperties
        // Sent as the String the caller gave, not converted to a Boolean.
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

        // Empty; printed only.
        val userProps = mutableMapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Plaid Link Opened Event Props: ${props.toMap()} User Props: ${userProps.toMap()}")
        }
        avoInspector?.also {
            // Called by reflection, since older inspector versions lack this method
            try {
                // Exact-signature lookup on the runtime class.
                val declaredMethod = it.javaClass.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                )
                // Needed for non-public declarations.
                declaredMethod.isAccessible = true
                // Name, properties, id, hash.
                declaredMethod.invoke(
                    it,
                    "Plaid Link Opened",
                    props,
                    "YoaYoXmcx5",
                    "b2be4a4b8ca39c4b746513f2ba9fbbbce7e34770554f41a908b3e6663f950bc8"
                )
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Sent in every env.
        eventLogger.logEvent(
            eventName = "Plaid Link Opened",
            eventProperties = props,
        )
    }

    /**
     * Sends "App Review Prompt Requested" with screen context and super properties.
     */
    override fun trackFlowStarted(
        dynamicProperties: Avo.DynamicProperties?,
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
    ) {
        // Shared by trackEvent, publishEvent and the inspector call.
        val eventId = "nQTRnCkbmZ"
        // Shared by trackEvent and the inspector call.
        val eventHash = "7e29940cfa030ad465c4d9d78f3cb8d6c64135a63f8069df3bd15d11db5dcba2"

        // Validation and debug reporting only run outside production or with debugging enabled
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            val validationResults = mutableListOf<AvoAssert>()

            // Named arguments eventId, hash and messages.
            EventSender.trackEvent(
                eventId = eventId,
                hash = eventHash,
                messages = validationResults,
            )

            // Outside PROD a debugger object is needed; in PROD the enabled flag is enough.
            if (
                (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null)
                || (
                    env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
                )
            ) {
                // Always "null" in the debugger.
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
                // "null" when no page name was given.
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
                // Joined entitlements cut after 20, or "null".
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

                // The 16 rows in schema order.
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

                // Empty; passed as user properties.
                val eventsDebug = listOf<Map<String, Any?>>()
                // One tag/propertyId/message map per assertion.
                val propertiesValidationResults = validationResults.map { res ->
                    mapOf(
                        "tag" to res.javaClass.simpleName,
                        "propertyId" to res.propertyId,
                        "message" to res.message
                    )
                }
                // Named arguments with the shared id.
                AnalyticsDebugSender.publishEvent(
                    eventId = eventId,
                    eventName = "App Review Prompt Requested",
                    messages = propertiesValidationResults,
                    eventProperties = eventProperties,
                    userProperties = eventsDebug
                )
            }
        }

        // Event map sent; the run blocks only return the value inside them.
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

        // Empty; printed only.
        val userProperties = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD){
            logger("[avo] Event Sent: App Review Prompt Requested Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Skipped when no inspector is held.
        avoInspector?.let{
            // Failures of lookup or invocation end in the catch.
            try {
                val instance = it
                val clazz = instance.javaClass

                // Exact-signature lookup on the runtime class.
                val method: Method = clazz.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )

                // setAccessible(true) is the same as assigning isAccessible.
                method.setAccessible(true)
                // Uses the shared id and hash.
                method.invoke(
                    instance,
                    "App Review Prompt Requested",
                    eventProperties,
                    eventId,
                    eventHash
                )

            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Sent in every env.
        eventLogger.logEvent("App Review Prompt Requested", eventProperties)

            }

    /**
     * Sends "Plaid Link Exited" with a required exit status, optional error fields, an optional
     * institution name and super properties.
     */
    override fun trackPlaidExit(
        dynamicProperties: Avo.DynamicProperties?,
        plaidExitStatus: String,
        plaidErrorCode: String?,
        plaidErrorMessage: String?,
        plaidErrorType: String?,
        plaidInstitutionName: String?,
    ) {
        // Shared by trackEvent, publishEvent and the inspector call.
        val eventId = "W0RsuNT9N3"
        // Shared by trackEvent and the inspector call.
        val eventHash = "a61bcb7b69d0ff31f6afb2489960c0dd5686d6c4faed2c49d4bd3b672a8a2211"

        // Validation and debug reporting only run outside production or with debugging enabled
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            val validationResults = mutableListOf<AvoAssert>()

            // Named arguments eventId, hash and messages.
            EventSender.trackEvent(
                eventId = eventId,
                hash = eventHash,
                messages = validationResults,
            )

            // Debugger publish rule.
            if (
                (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null)
                || (
                    env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
                )
            ) {
                val dynamicPropertiesProp = mapOf(
                    "id" to "Bp1Rga0yv",
                    "name" to "dynamic_properties",
                    "value" to "null"
                )
                // Required exit status, placed directly.
                val plaidExitStatusProp = mapOf(
                    "id" to "7soPUrtsM",
                    "name" to "plaid_exit_status",
                    "value" to plaidExitStatus
                )
                // "null" when there is no error code; the same holds for the next three rows.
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

                // The 17 rows in schema order.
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

                // Empty; passed as user properties.
                val eventsDebug = listOf<Map<String, Any?>>()
                // One tag/propertyId/message map per assertion.
                val propertiesValidationResults = validationResults.map { res ->
                    mapOf(
                        "tag" to res.javaClass.simpleName,
                        "propertyId" to res.propertyId,
                        "message" to res.message
                    )
                }
                // Named arguments with the shared id.
                AnalyticsDebugSender.publishEvent(
                    eventId = eventId,
                    eventName = "Plaid Link Exited",
                    messages = propertiesValidationResults,
                    eventProperties = eventProperties,
                    userProperties = eventsDebug
                )
            }
        }

        // Event map sent; the nullable error fields stay null entries when absent.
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

        // Empty; printed only.
        val userProperties = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD){
            logger("[avo] Event Sent: Plaid Link Exited Event Props: ${eventProperties.toMap()} User Props: ${userProperties.toMap()}")
        }

        // Skipped when no inspector is held.
        avoInspector?.let{
            // Failures end in the catch.
            try {
                val instance = it
                val clazz = instance.javaClass

                // Exact-signature lookup on the runtime class.
                val method: Method = clazz.getDeclaredMethod(
                    "avoFunctionTrackSchemaFromEvent",
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )

                // Same effect as assigning isAccessible.
                method.setAccessible(true)
                // Uses the shared id and hash.
                method.invoke(
                    instance,
                    "Plaid Link Exited",
                    eventProperties,
                    eventId,
                    eventHash
                )

            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Sent in every env.
        eventLogger.logEvent("Plaid Link Exited", eventProperties)

            }

    /**
     * Replaces all eleven super properties at once; every later event reads the new values. init
     * uses it to store the constructor arguments, and callers can call it again later.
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
            // Fields are assigned in declaration order; the non-null parameters fill the lateinit
            // fields.
            this.deviceType = deviceType
            this.visitUuid = visitUuid
            this.appFontSize = appFontSize
            // Filling the lateinit sysChannel here is what lets every track method read it
            // afterwards.
            this.sysChannel = channel
            this.sysFormFactor = formFactor
            this.accountUuid = accountUuid
            // Stores the list reference as given.
            this.sysTrackingConsent = trackingConsent
            this.displayTheme = displayTheme
            this.businessEntityUuid = businessEntityUuid
            this.entitlements = entitlements
            // Overwrites the default true set by the field initializer.
            this.marketingConsent = marketingConsent
    }

    /**
     * Sends the event named "Payment Info Entered". In strict mode, when validation runs and finds
     * an assertion, it throws before the event is logged or sent; the inspector gets ecomm_ names
     * and the EventLogger the shorter names.
     */
    override fun trackOrderCompleted(appOrigin: Avo.AppOrigin, appSection: String, experienceOrigin: Avo.ExperienceOrigin, appPageName: String?, dynamicProperties: Avo.DynamicProperties?, ecommOrderUuid: String?, ecommOrderTotal: Double, ecommOrderDiscount: Double?, ecommOrderAffiliate: String?, ecommOrderProducts: List<Avo.EcommOrderProduct>, ecommOrderCurrencyCode: String, ecommOrderPaymentMethod: String, ecommOrderCoupon: String?, ecommOrderRevenue: Double) {
        // Validate the event and report it to the debugger outside production or when the debugger is enabled
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Collects toEcommProducts' output and then EventSender's assertions.
            val assertions = mutableListOf<AvoAssert>()
            // Adds whatever toEcommProducts returns.
            assertions.addAll(toEcommProducts(ecommOrderProducts))
            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("c6-t6NpGLs", "53fa6694f253dcbbefdebeef4ab43ce02994c6b3c259c46221afc3d34ba79a52", assertions)
            // && binds before ||: debugger object outside PROD, enabled flag in PROD.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // 25 rows; templates render nulls as "null", so a null ecommOrderUuid reads "null"
                // and a total of 40.0 reads "40.0".
                val eventParameters = listOf(
                    mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                    mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                    mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                    mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to "${appPageName}"),
                    mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                    mapOf("id" to "y0VuK5Qqc", "name" to "ecomm_order_uuid", "value" to "${ecommOrderUuid}"),
                    mapOf("id" to "puJT1cc8N", "name" to "ecomm_order_total", "value" to "${ecommOrderTotal}"),
                    mapOf("id" to "Dqucd1tle", "name" to "ecomm_order_discount", "value" to "${ecommOrderDiscount}"),
                    mapOf("id" to "-ZxOrhRb3", "name" to "ecomm_order_affiliate", "value" to "${ecommOrderAffiliate}"),
                    mapOf("id" to "q2TrtB_z9", "name" to "ecomm_order_products", "value" to ecommOrderProducts.joinToString(limit = 20)),
                    mapOf("id" to "D_moEqVNl", "name" to "ecomm_order_currency_code", "value" to ecommOrderCurrencyCode),
                    mapOf("id" to "hRHmjgcR9", "name" to "ecomm_order_payment_method", "value" to ecommOrderPaymentMethod),
                    mapOf("id" to "kx1v9abGX", "name" to "ecomm_order_coupon", "value" to "${ecommOrderCoupon}"),
                    mapOf("id" to "nJD4aUt2Y", "name" to "ecomm_order_revenue", "value" to "${ecommOrderRevenue}"),
                    mapOf("id" to "17xm7taAE4", "name" to "device_type", "value" to "${deviceType}"),
                    mapOf("id" to "URqdDQwOo5", "name" to "visit_uuid", "value" to "${visitUuid}"),
                    mapOf("id" to "jWwcDe7azj", "name" to "app_font_size", "value" to "${appFontSize}"),
                    mapOf("id" to "oKYtvkQ_QS", "name" to "channel", "value" to sysChannel.toString()),
                    mapOf("id" to "4NRgv6ERvS", "name" to "form_factor", "value" to sysFormFactor.toString()),
                    mapOf("id" to "b_KGs-iivG", "name" to "account_uuid", "value" to "${accountUuid}"),
                    mapOf("id" to "aRcn1K-6ii", "name" to "tracking_consent", "value" to sysTrackingConsent.joinToString(limit = 20)),
                    mapOf("id" to "0ka1J1OniB", "name" to "display_theme", "value" to "${displayTheme}"),
                    mapOf("id" to "QoA5SbUC1a", "name" to "business_entity_uuid", "value" to "${businessEntityUuid}"),
                    mapOf("id" to "WozvIKi6px", "name" to "entitlements", "value" to (entitlements?.joinToString(limit = 20) ?: "null")),
                    mapOf("id" to "aWOh8zjoBf", "name" to "marketing_consent", "value" to "${marketingConsent}"),
                )
                // Empty list of pairs passed in the user-property position.
                val groupedEventParameters = listOf<Pair<String, String>>()
                // One tag/propertyId/message map per assertion.
                val assertionFragment = assertions.map {
                    mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message)
                }
                // Positional arguments: id, name, assertions, rows, user rows.
                AnalyticsDebugSender.publishEvent("c6-t6NpGLs", "Payment Info Entered", assertionFragment, eventParameters, groupedEventParameters)
            }
            // Strict mode is the constructor flag, true by default.
            if (strict) {
                // Throws with the first assertion's message, e.g. "Error sending event 'Payment
                // Info Entered': M".
                if (assertions.isNotEmpty()) {
                    throw IllegalArgumentException("Error sending event 'Payment Info Entered': ${assertions[0].message}")
                }
            } else {
                // Non-strict mode prints every message with println and continues.
                assertions.forEach {
                    println("[avo] ${it.message}")
                }
            }
        }
        // Map logged and given to the inspector, using ecomm_ keys.
        val eventParameters = mapOf(
        "app_origin" to appOrigin.underlying,
        "app_section" to appSection,
        "experience_origin" to experienceOrigin.underlying,
        "app_page_name" to appPageName,
        "dynamic_properties" to dynamicProperties,
        "ecomm_order_uuid" to ecommOrderUuid,
        "ecomm_order_total" to ecommOrderTotal,
        "ecomm_order_discount" to ecommOrderDiscount,
        "ecomm_order_affiliate" to ecommOrderAffiliate,
        "ecomm_order_products" to ecommOrderProducts.map {
        // Product map with ecomm_product_ keys; category as its underlying value.
        mapOf("ecomm_product_sku" to it.sku, "ecomm_product_name" to it.productName, "ecomm_product_price" to it.price, "ecomm_product_quantity" to it.quantity, "ecomm_product_uuid" to it.uuid, "ecomm_product_category" to it.category.underlying)
    },
        "ecomm_order_currency_code" to ecommOrderCurrencyCode,
        "ecomm_order_payment_method" to ecommOrderPaymentMethod,
        "ecomm_order_coupon" to ecommOrderCoupon,
        "ecomm_order_revenue" to ecommOrderRevenue,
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
        // Empty; printed as User Props.
        val groupedEventParameters = mapOf<String, Int>()
        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Payment Info Entered Event Props: ${eventParameters.toMap()} User Props: ${groupedEventParameters.toMap()}")
        }
        // The inspector is optional; its tracking method is looked up by name
        val inspector = avoInspector
        // Skipped when no inspector is held.
        if (inspector != null) {
            // Failures of lookup or invocation end in the catch.
            try {
                // Exact-signature lookup on the runtime class.
                inspector::class.java.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java).apply {
                    // Needed for non-public declarations.
                    isAccessible = true
                    // Receives the ecomm_-keyed map.
                    invoke(inspector, "Payment Info Entered", eventParameters, "c6-t6NpGLs", "53fa6694f253dcbbefdebeef4ab43ce02994c6b3c259c46221afc3d34ba79a52")
                }
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }
        // Destination names: order_id, total, discount, affiliation, products, currency,
        // payment_method, coupon, revenue.
        val destinationEventParameters = mapOf(
        "app_origin" to appOrigin.underlying,
        "app_section" to appSection,
        "experience_origin" to experienceOrigin.underlying,
        "app_page_name" to appPageName,
        "dynamic_properties" to dynamicProperties,
        "order_id" to ecommOrderUuid,
        "total" to ecommOrderTotal,
        "discount" to ecommOrderDiscount,
        "affiliation" to ecommOrderAffiliate,
        "products" to ecommOrderProducts.map {
        // Product keys sku, name, price, quantity, product_id and category; product_id takes the
        // uuid.
        mapOf("sku" to it.sku, "name" to it.productName, "price" to it.price, "quantity" to it.quantity, "product_id" to it.uuid, "category" to it.category.underlying)
    },
        "currency" to ecommOrderCurrencyCode,
        "payment_method" to ecommOrderPaymentMethod,
        "coupon" to ecommOrderCoupon,
        "revenue" to ecommOrderRevenue,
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
        val destinationUserProperties = mapOf<String, Int>()
        // Sends the renamed map in every env unless strict mode threw.
        eventLogger.logEvent("Payment Info Entered", destinationEventParameters)
    }

    /**
     * Sends "Product Added": the inspector gets ecomm_product_ keys, the EventLogger product_id,
     * name, price, quantity, sku and category.
     */
    override fun trackProductAdded(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        ecommProductUuid: String,
        ecommProductName: String,
        ecommProductPrice: Double,
        ecommProductQuantity: Int,
        ecommProductSku: String,
        productInterval: Avo.ProductInterval?,
        ecommProductCategory: Avo.EcommProductCategory
    ) {
        // Validation runs outside PROD or while enabled.
        if (this.env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            var _validation29 = ArrayList<AvoAssert>()


            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("DahIECvhY",
                "cd4561bd934d0882e1a0a81d3d57d798631c9e173224e5bc699d90dbff58b996",
                _validation29)


            // Debugger publish rule.
            if (
                this.env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null
                || this.env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()
            ) {
                // Every value is a string template, so nulls read "null" and numbers their Kotlin
                // text, e.g. quantity 3 gives "3".
                AnalyticsDebugSender.publishEvent("DahIECvhY",
                    "Product Added",
                    _validation29.map { assert ->
                        mapOf(
                            "tag" to assert.javaClass.simpleName,
                            "propertyId" to assert.propertyId,
                            "message" to assert.message)
                    },
                    listOf(
                        mapOf(
                            "id" to "kR2yzHjfs",
                            "name" to "app_origin",
                            "value" to "$appOrigin"),
                        mapOf(
                            "id" to "mRPrqHbyd",
                            "name" to "app_section",
                            "value" to "$appSection"),
                        mapOf(
                            "id" to "IvBJk3wnR",
                            "name" to "experience_origin",
                            "value" to "$experienceOrigin"),
                        mapOf(
                            "id" to "4JtMRMOK-",
                            "name" to "app_page_name",
                            "value" to "$appPageName"),
                        mapOf(
                            "id" to "Bp1Rga0yv",
                            "name" to "dynamic_properties",
                            "value" to "null"),
                        mapOf(
                            "id" to "cUaXxbn4vP",
                            "name" to "ecomm_product_uuid",
                            "value" to "$ecommProductUuid"),
                        mapOf(
                            "id" to "XhFOebADPG",
                            "name" to "ecomm_product_name",
                            "value" to "$ecommProductName"),
                        mapOf(
                            "id" to "iEAW49ADkg",
                            "name" to "ecomm_product_price",
                            "value" to "$ecommProductPrice"),
                        mapOf(
                            "id" to "JKTPkA6aEK",
                            "name" to "ecomm_product_quantity",
                            "value" to "$ecommProductQuantity"),
                        mapOf(
                            "id" to "Mw7JU3bjE6",
                            "name" to "ecomm_product_sku",
                            "value" to "$ecommProductSku"),
                        mapOf(
                            "id" to "DFR_o5Mep6",
                            "name" to "product_interval",
                            "value" to "$productInterval"),
                        mapOf(
                            "id" to "jki2XOc5v",
                            "name" to "ecomm_product_category",
                            "value" to "$ecommProductCategory"),
                        mapOf(
                            "id" to "17xm7taAE4",
                            "name" to "device_type",
                            "value" to "$deviceType"),
                        mapOf(
                            "id" to "URqdDQwOo5",
                            "name" to "visit_uuid",
                            "value" to "$visitUuid"),
                        mapOf(
                            "id" to "jWwcDe7azj",
                            "name" to "app_font_size",
                            "value" to "$appFontSize"),
                        mapOf(
                            "id" to "oKYtvkQ_QS",
                            "name" to "channel",
                            "value" to "$sysChannel"),
                        mapOf(
                            "id" to "4NRgv6ERvS",
                            "name" to "form_factor",
                            "value" to "$sysFormFactor"),
                        mapOf(
                            "id" to "b_KGs-iivG",
                            "name" to "account_uuid",
                            "value" to "$accountUuid"),
                        mapOf(
                            "id" to "aRcn1K-6ii",
                            "name" to "tracking_consent",
                            "value" to "${sysTrackingConsent.joinToString(limit = 20)}"),
                        mapOf(
                            "id" to "0ka1J1OniB",
                            "name" to "display_theme",
                            "value" to "$displayTheme"),
                        mapOf(
                            "id" to "QoA5SbUC1a",
                            "name" to "business_entity_uuid",
                            "value" to "$businessEntityUuid"),
                        mapOf(
                            "id" to "WozvIKi6px",
                            "name" to "entitlements",
                            "value" to "${entitlements?.joinToString(limit = 20) ?: "null"}"),
                        mapOf(
                            "id" to "aWOh8zjoBf",
                            "name" to "marketing_consent",
                            "value" to "$marketingConsent")),
                    listOf())
            }
        }


        // Map logged and given to the inspector, with ecomm_product_ keys.
        var _props = mapOf(
            "app_origin" to appOrigin!!.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin!!.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "ecomm_product_uuid" to ecommProductUuid,
            "ecomm_product_name" to ecommProductName,
            "ecomm_product_price" to ecommProductPrice,
            "ecomm_product_quantity" to ecommProductQuantity,
            "ecomm_product_sku" to ecommProductSku,
            "product_interval" to productInterval?.underlying,
            "ecomm_product_category" to ecommProductCategory!!.underlying,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel!!.underlying,
            "form_factor" to sysFormFactor!!.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent!!.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        // Empty; printed only.
        val _userProps: Map<String, Any?> = mapOf()

        // Outside PROD only.
        if (this.env != AvoEnv.PROD) {
            logger("[avo] Event Sent: Product Added Event Props: " + _props.toMap() + " User Props: " + _userProps.toMap())
        }

        // The inspector is called reflectively, since older inspector versions lack this method
        val _avoInspector = avoInspector
        // Local copy so the null check smart-casts.
        if (_avoInspector != null) {
            // Failures end in the catch.
            try {
                // Method name looked up on the inspector.
                val _methodname = ("avoFunctionTrackSchemaFromEvent")
                // Exact-signature lookup on the runtime class.
                val _m =
                    _avoInspector.javaClass.getDeclaredMethod(_methodname,
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java)
                // Needed for non-public declarations.
                _m.isAccessible = true
                // Name, properties, id, hash.
                _m.invoke(_avoInspector,
                    "Product Added",
                    _props,
                    "DahIECvhY",
                    "cd4561bd934d0882e1a0a81d3d57d798631c9e173224e5bc699d90dbff58b996")
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }


        // Destination map with product_id, name, price, quantity, sku and category in place of the
        // ecomm_product_ keys.
        val firebaseProperties = mapOf(
            "app_origin" to appOrigin!!.underlying,
            "app_section" to appSection,
            "experience_origin" to experienceOrigin!!.underlying,
            "app_page_name" to appPageName,
            "dynamic_properties" to dynamicProperties,
            "product_id" to ecommProductUuid,
            "name" to ecommProductName,
            "price" to ecommProductPrice,
            "quantity" to ecommProductQuantity,
            "sku" to ecommProductSku,
            "product_interval" to productInterval?.underlying,
            "category" to ecommProductCategory!!.underlying,
            "device_type" to deviceType?.underlying,
            "visit_uuid" to visitUuid,
            "app_font_size" to appFontSize,
            "channel" to sysChannel!!.underlying,
            "form_factor" to sysFormFactor!!.underlying,
            "account_uuid" to accountUuid,
            "tracking_consent" to sysTrackingConsent!!.map { it.underlying },
            "display_theme" to displayTheme?.underlying,
            "business_entity_uuid" to businessEntityUuid,
            "entitlements" to entitlements,
            "marketing_consent" to marketingConsent
        )
        val firebaseUserProperties = mapOf<String, String>(
        )

        // Sends the destination map in every env.
        eventLogger.logEvent("Product Added", firebaseProperties)

    }

    /**
     * Sends "App Refresh Pulled" with screen context, an optional destination and super
     * properties.
     */
    override fun trackRedirect(
        appOrigin: Avo.AppOrigin,
        appSection: String,
        experienceOrigin: Avo.ExperienceOrigin,
        appPageName: String?,
        dynamicProperties: Avo.DynamicProperties?,
        destination: String?,
    ) {
        // Validation results are only collected and published while the debugger can see them.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            val assertions = ArrayList<AvoAssert>()
            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("mZj3hVxn7Y", "8c2feb7b29b2997faae470d4ca5d932f1e9939009ad24ffb83f49c4aaa684042", assertions)

            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Positional arguments; destination and the other nullable values read "null" when
                // absent.
                AnalyticsDebugSender.publishEvent(
                    "mZj3hVxn7Y",
                    "App Refresh Pulled",
                    assertions.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    listOf(
                        mapOf("id" to "kR2yzHjfs", "name" to "app_origin", "value" to appOrigin.toString()),
                        mapOf("id" to "mRPrqHbyd", "name" to "app_section", "value" to appSection),
                        mapOf("id" to "IvBJk3wnR", "name" to "experience_origin", "value" to experienceOrigin.toString()),
                        mapOf("id" to "4JtMRMOK-", "name" to "app_page_name", "value" to appPageName.toString()),
                        mapOf("id" to "Bp1Rga0yv", "name" to "dynamic_properties", "value" to "null"),
                        mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to destination.toString()),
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
                    listOf()
                )
            }
        }

        // Event map sent and given to the inspector.
        val props = mapOf("app_origin" to appOrigin.underlying, "app_section" to appSection, "experience_origin" to experienceOrigin.underlying, "app_page_name" to appPageName, "dynamic_properties" to dynamicProperties, "destination" to destination, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { it.underlying }, "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)

        // Empty; printed only.
        val identifyProps = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Refresh Pulled Event Props: ${props.toMap()} User Props: ${identifyProps.toMap()}")
        }

        // The inspector is reached reflectively; versions without this method only produce a warning.
        avoInspector?.let { inspector ->
            try {
                // Exact-signature lookup on the runtime class.
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed for non-public declarations.
                method.isAccessible = true
                // Name, properties, id, hash.
                method.invoke(inspector, "App Refresh Pulled", props, "mZj3hVxn7Y", "8c2feb7b29b2997faae470d4ca5d932f1e9939009ad24ffb83f49c4aaa684042")
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Named arguments; sent in every env.
        eventLogger.logEvent(
            eventName = "App Refresh Pulled",
            eventProperties = props,
        )
    }

    /**
     * Sends "App Notification Dismissed" with the notification title, message, optional
     * destination and super properties.
     */
    override fun trackNotificationDismissed(
        notificationTitle: String,
        notificationMessage: String,
        destination: String?,
        dynamicProperties: Avo.DynamicProperties?,
    ) {
        // Validation results are only collected and published while the debugger can see them.
        if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
            // Filled by EventSender.trackEvent.
            val assertions = ArrayList<AvoAssert>()
            // Id and hash are repeated in the inspector call below.
            EventSender.trackEvent("WH-4mhZ0_o", "42994f5ba25ed403dbdec84b68c135c3ce90df9c7c8fe8736432b08969f45442", assertions)

            // Debugger publish rule.
            if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
                // Positional arguments; destination reads "null" when absent.
                AnalyticsDebugSender.publishEvent(
                    "WH-4mhZ0_o",
                    "App Notification Dismissed",
                    assertions.map { mapOf("tag" to it::class.java.simpleName, "propertyId" to it.propertyId, "message" to it.message) },
                    listOf(
                        mapOf("id" to "sD9JF7ojQ2", "name" to "notification_title", "value" to notificationTitle),
                        mapOf("id" to "nKCNOU0x7A", "name" to "notification_message", "value" to notificationMessage),
                        mapOf("id" to "0ZjM39aRO7", "name" to "destination", "value" to destination.toString()),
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
                    listOf()
                )
            }
        }

        // Event map sent and given to the inspector.
        val props = mapOf("notification_title" to notificationTitle, "notification_message" to notificationMessage, "destination" to destination, "dynamic_properties" to dynamicProperties, "device_type" to deviceType?.underlying, "visit_uuid" to visitUuid, "app_font_size" to appFontSize, "channel" to sysChannel.underlying, "form_factor" to sysFormFactor.underlying, "account_uuid" to accountUuid, "tracking_consent" to sysTrackingConsent.map { it.underlying }, "display_theme" to displayTheme?.underlying, "business_entity_uuid" to businessEntityUuid, "entitlements" to entitlements, "marketing_consent" to marketingConsent)

        // Empty; printed only.
        val identifyProps = mapOf<String, Any?>()

        // Outside PROD only.
        if (env != AvoEnv.PROD) {
            logger("[avo] Event Sent: App Notification Dismissed Event Props: ${props.toMap()} User Props: ${identifyProps.toMap()}")
        }

        // The inspector is reached reflectively; versions without this method only produce a warning.
        avoInspector?.let { inspector ->
            try {
                // Exact-signature lookup on the runtime class.
                val method = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                // Needed for non-public declarations.
                method.isAccessible = true
                // Name, properties, id, hash.
                method.invoke(inspector, "App Notification Dismissed", props, "WH-4mhZ0_o", "42994f5ba25ed403dbdec84b68c135c3ce90df9c7c8fe8736432b08969f45442")
            } catch (e: Exception) {
                // Logged in every env.
                logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
            }
        }

        // Named arguments; sent in every env.
        eventLogger.logEvent(
            eventName = "App Notification Dismissed",
            eventProperties = props,
        )
    }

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
    // Validation runs outside PROD or while enabled.
    if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
      // Filled by EventSender.trackEvent.
      val validationResults: MutableList<AvoAssert> = mutableListOf()
      // Id and hash are repeated as locals further down.
      EventSender.trackEvent(
        "pwq0ISHK0d",
        "a0178c49526f09b0ac91d0eae0ac82701c955bb4eb0fe65ce91ae1854df2c951",
        validationResults)
      // Reference comparisons; same rule as elsewhere: debugger object outside PROD, enabled flag
      // in PROD.
      if ((env !== AvoEnv.PROD &&
            AnalyticsDebugSender.debugger() !== null) ||
            (env === AvoEnv.PROD &&
            AnalyticsDebugSender.isEnabled())) {
        // One tag/propertyId/message map per assertion.
        val validationResultsMaps: List<Map<String, Any?>> =
            validationResults.map({
              mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message,
            )
            })
        // 24 rows in schema order; destination and other nullable values read "null" when absent.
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
            ),
            )
        // Empty; no user properties.
        val userPropertiesArray = listOf<Map<String, Any?>>()
        // Local to this block; redeclared after it for the inspector call.
        val eventId = "pwq0ISHK0d"
        val eventName = "Link Pressed"
        // Positional arguments: id, name, messages, rows, user rows.
        AnalyticsDebugSender.publishEvent(
          eventId,
          eventName,
          validationResultsMaps,
          eventPropertiesArray,
          userPropertiesArray,
        )
      }
    }
    // Shared by the log line, the inspector call and logEvent.
    val eventName = "Link Pressed"
    // ?.toString() on a String gives back the same value, so the map holds the arguments
    // themselves; the enums go as underlying values.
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
        "device_type" to deviceType?.underlying,
        "visit_uuid" to visitUuid,
        "app_font_size" to appFontSize,
        "channel" to sysChannel?.underlying,
        "form_factor" to sysFormFactor?.underlying,
        "account_uuid" to accountUuid,
        "tracking_consent" to sysTrackingConsent?.map({ it -> it.underlying }),
        "display_theme" to displayTheme?.underlying,
        "business_entity_uuid" to businessEntityUuid,
        "entitlements" to entitlements,
        "marketing_consent" to marketingConsent,
      )
    // Empty; printed only.
    val userProps = mapOf<String, Any>()
    // Passed to the inspector; equal to the id used for trackEvent above.
    val eventId = "pwq0ISHK0d"
    // Must equal the hash passed to trackEvent above.
    val eventHash =
        "a0178c49526f09b0ac91d0eae0ac82701c955bb4eb0fe65ce91ae1854df2c951"
    // Outside PROD only; map interpolation prints the same text as toMap().
    if (env != AvoEnv.PROD) {
      logger("[avo] Event Sent: Link Pressed Event Props: ${eventProps} User Props: ${userProps}")
    }
    // Local copy so the null check smart-casts.
    val inspector = avoInspector
    if (inspector !== null) {
      // Failures of lookup or invocation end in the catch.
      try {
        // The inspector's runtime class.
        val avoInspectorClass = inspector.javaClass
        // getDeclaredMethod searches only this class's own declarations.
        val avoFunctionTrackSchemaFromEventMethod =
            avoInspectorClass.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent",
          String::class.java,
          Map::class.java,
          String::class.java,
          String::class.java,
        )
        // Needed for non-public declarations.
        avoFunctionTrackSchemaFromEventMethod.isAccessible = true
        // Name, properties, id, hash.
        avoFunctionTrackSchemaFromEventMethod.invoke(
          inspector,
          eventName,
          eventProps,
          eventId,
          eventHash,
        )
      } catch (e: Exception) {
        // Logged in every env.
        logger(
          "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Sent in every env.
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
    // Validation runs outside PROD or while enabled.
    if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
      // Filled by EventSender.trackEvent.
      val validationResults: MutableList<AvoAssert> = mutableListOf()
      // Id and hash are repeated as locals further down.
      EventSender.trackEvent(
        "C_zL7tmYTF",
        "bd432ed0f9a76b6d0a1b7340b45327670bec42222f068a767b7e5ec02bf40822",
        validationResults)
      // Reference comparisons with the usual publish rule.
      if ((env !== AvoEnv.PROD &&
            AnalyticsDebugSender.debugger() !== null) ||
            (env === AvoEnv.PROD &&
            AnalyticsDebugSender.isEnabled())) {
        // One tag/propertyId/message map per assertion.
        val validationResultsMaps =
            validationResults.map({
              mapOf(
              "tag" to it.javaClass.simpleName,
              "propertyId" to it.propertyId,
              "message" to it.message,
            )
            })
        // 13 rows: dynamic_properties, the institution name and the eleven super properties.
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
            ),
            )
        // Empty; no user properties.
        val userPropertiesArray = listOf<Map<String, Any?>>()
        // Local to this block; redeclared after it.
        val eventId = "C_zL7tmYTF"
        val eventName = "Plaid Link Completed"
        // Positional arguments: id, name, messages, rows, user rows.
        AnalyticsDebugSender.publishEvent(
          eventId,
          eventName,
          validationResultsMaps,
          eventPropertiesArray,
          userPropertiesArray,
        )
      }
    }
    // Shared by the log line, the inspector call and logEvent.
    val eventName = "Plaid Link Completed"
    // plaidInstitutionName is non-null here, so ?.toString() returns the same String.
    var eventProps =
        mapOf(
        "dynamic_properties" to dynamicProperties,
        "plaid_institution_name" to plaidInstitutionName?.toString(),
        "device_type" to deviceType?.underlying,
        "visit_uuid" to visitUuid,
        "app_font_size" to appFontSize,
        "channel" to sysChannel?.underlying,
        "form_factor" to sysFormFactor?.underlying,
        "account_uuid" to accountUuid,
        "tracking_consent" to sysTrackingConsent?.map({ it -> it.underlying }),
        "display_theme" to displayTheme?.underlying,
        "business_entity_uuid" to businessEntityUuid,
        "entitlements" to entitlements,
        "marketing_consent" to marketingConsent,
      )
    // Empty; printed only.
    val userProps = mapOf<String, Any>()
    // Equal to the id passed to trackEvent above.
    val eventId = "C_zL7tmYTF"
    // Must equal the hash passed to trackEvent above.
    val eventHash =
        "bd432ed0f9a76b6d0a1b7340b45327670bec42222f068a767b7e5ec02bf40822"
    // Outside PROD only.
    if (env != AvoEnv.PROD) {
      logger(
        "[avo] Event Sent: Plaid Link Completed Event Props: ${eventProps} User Props: ${userProps}"
      )
    }
    // Local copy so the null check smart-casts.
    val inspector = avoInspector
    if (inspector !== null) {
      // Failures end in the catch.
      try {
        // The inspector's runtime class.
        val avoInspectorClass = inspector.javaClass
        // Exact-signature lookup on that class.
        val avoFunctionTrackSchemaFromEventMethod =
            avoInspectorClass.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent",
          String::class.java,
          Map::class.java,
          String::class.java,
          String::class.java,
        )
        // Needed for non-public declarations.
        avoFunctionTrackSchemaFromEventMethod.isAccessible = true
        // Name, properties, id, hash.
        avoFunctionTrackSchemaFromEventMethod.invoke(
          inspector,
          eventName,
          eventProps,
          eventId,
          eventHash,
        )
      } catch (e: Exception) {
        // Logged in every env.
        logger(
          "Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
      }
    }
    // Sent in every env.
    eventLogger.logEvent(eventName, eventProps)
  }

  /**
   * Sends "Button Pressed" with the element fields, screen context and super properties.
   */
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
    // Validation runs outside PROD or while enabled.
    if (env != AvoEnv.PROD || AnalyticsDebugSender.isEnabled()) {
      // Filled by EventSender.trackEvent.
      val spec: MutableList<AvoAssert> = mutableListOf()
      // Id and hash are repeated in the inspector call below.
      EventSender.trackEvent("VOzldlf3Ji", "eb8226bfb8a62bdefb216dda7bf6781ef54b3d1c0f80b7e265590f963442e247", spec)
      // Report the event to the debug inspector only when one is attached, or when enabled in production
      if (env != AvoEnv.PROD && AnalyticsDebugSender.debugger() != null || env == AvoEnv.PROD && AnalyticsDebugSender.isEnabled()) {
        // Positional arguments: id, name, assertion maps, 23 property rows, empty user rows.
        AnalyticsDebugSender.publishEvent(
          "VOzldlf3Ji",
          "Button Pressed",
          spec.map {
            // Tag is the runtime class's simple name.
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
    // Event map sent and given to the inspector; element_style is its underlying value or null.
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
    // Empty; printed only.
    val userProperties: Map<String, Any?> = mapOf()
    // Outside PROD only.
    if (env != AvoEnv.PROD) {
      // ${"Button Pressed"} inserts the literal itself, so the line reads "[avo] Event Sent:
      // Button Pressed ...".
      logger("[avo] Event Sent: ${"Button Pressed"} Event Props: ${payloadProperties.toMap()} User Props: ${userProperties.toMap()}")
    }

    // The try wraps the whole let, so an exception from lookup or invocation is caught, and
    // nothing runs when the inspector is null.
    try {
      // Runs only with a non-null inspector.
      avoInspector?.let {
        // Exact-signature lookup on the runtime class.
        val avoFunctionTrackSchemaFromEvent = it::class.java.getDeclaredMethod(
          "avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java
        )
        // Needed for non-public declarations.
        avoFunctionTrackSchemaFromEvent.isAccessible = true
        // Name, properties, id, hash.
        avoFunctionTrackSchemaFromEvent.invoke(it, "Button Pressed", payloadProperties, "VOzldlf3Ji", "eb8226bfb8a62bdefb216dda7bf6781ef54b3d1c0f80b7e265590f963442e247")
      }
    } catch (e: Exception) {
      // Logged in every env.
      logger("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
    }

    // Sent in every env.
    eventLogger.logEvent(
      "Button Pressed",
      payloadProperties
    )
  }
}
