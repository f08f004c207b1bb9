/*
 * Hosts a web view that renders a page built from a bundled HTML template and reacts to the
 * messages the page sends back. setupObservers joins the script URL, fonts, theme, language and
 * customer token with the latest component data. Each combined value that has a non-empty script
 * URL fills the template's placeholders in loadWebViewData and reloads the web view. Callers push
 * data through updateWebViewContent or its aliases into a replaying shared flow, which both the
 * combine and currentComponentData read. onMessage routes page messages to the data's listener,
 * shared-event and bottom-sheet streams, preferences or a download, and detaching tears everything
 * down.
 */
package co.ralsanix.un_components.core.ui.webcomponent

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import extensions.getVersionCode
import extensions.getVersionName
import extensions.runOnMainThread
import app.prefs.SharedPreferencesManager
import co.ralsanix.un_components.core.models.FinishFlowEvent
import co.ralsanix.un_components.core.models.RequestDownloadEvent
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.models.UNLoadWebViewData
import co.ralsanix.un_components.core.models.UNMultiFactorAuthenticationFinishedEvent
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.networking.UNDataProvider
import co.ralsanix.un_components.core.sharedPreferences.UNSharedPreferencesKey
import co.ralsanix.un_components.core.unitSdkManager.EnvironmentUrls
import co.ralsanix.un_components.core.unitSdkManager.UNComponentsSdkComponentsManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import norreren.NorreRen
import sdk.init.SdkFacade
import java.io.IOException
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.sessionId
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.initializationSettings
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.fonts
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.theme
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.language
import co.ralsanix.un_components.core.unitSdkManager.getInstance

/**
 * The view has no constructor taking an AttributeSet, so it cannot be inflated from XML and must
 * be created in code with a Context.
 */
@SuppressLint("ViewConstructor")
class UNWebComponent(context: Context) : FrameLayout(context), JSInterface.MessageListener {

    /**
     * Mirrors the last emitted component data; onMessage reads its listener for callbacks, and
     * clearJobs resets it to null so later messages reach no listener.
     */
    internal var currentComponentData: UNWebComponentData? = null
    /**
     * Runs on the main dispatcher, so collectors and the web view calls made directly inside them
     * run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("UNWebComponent"))
    /**
     * Holds the collector jobs started in setupObservers, so clearJobs can cancel them together.
     */
    private val jobs: MutableList<Job> = mutableListOf()
    private val sdk = SdkFacade.getInstance()

    /**
     * A replay of 1 keeps the latest data, so a collector that starts after an emission still
     * receives it and the combine in setupObservers can rebuild the page from it.
     */
    private val _componentData = MutableSharedFlow<UNWebComponentData>(1)
    private val componentData: SharedFlow<UNWebComponentData> = _componentData.asSharedFlow()
    private var webView: UNWebView = UNWebView(context)
    private var htmlTemplate: String = ""
    private val gson: Gson = sdk.network.gson

    /**
     * Rebuilt on every read, because the version values come from the live context.
     */
    private val infoParams: String
        get() {
            val params = mapOf(
                "sdkVersion" to "2.0.0",
                "sdkPlatform" to "Android",
                "os" to "Android",
                "hostedAppVersion" to context.getVersionName(),
                "hostedAppBuildNumber" to context.getVersionCode(),
                "hostedAppIdentifier" to context.packageName
            )
            // Gives a comma-separated list of quoted pairs, for example "'os': 'Android',
            // 'hostedAppIdentifier': '<package>'", placed inside the info object of the mobile SDK
            // config.
            return params.map { "'${it.key}': '${it.value}'" }.joinToString(", ")
        }

    init {
        addView(webView)
        webView.jsInterface.setListener(this)
        setupObservers()
    }

    /**
     * Fetches the file with the event's access token and does nothing if no bytes arrive; on
     * success it asks the bottom sheet to close the flow and shares the bytes as a PDF under the
     * event's file name.
     */
    private fun handleRequestDownload(event: RequestDownloadEvent) {
        UNDataProvider().downloadBytes(
            event.url,
            event.accessToken
        ) { bytes: ByteArray?, error: Error? ->
            bytes?.let {
                // The flow event is emitted from a coroutine because emitting can suspend, while
                // the download callback is a plain lambda.
                scope.launch {
                    sdk.bottomSheetService.emitFinishFlowEvent(
                        FinishFlowEvent("unitRequestCloseFlow", "")
                    )
                }
                NorreRen().sharePdf(
                    bytes,
                    filename = event.fileName,
                    context = context
                )
            }
        }
    }

    /**
     * Inside with(data), componentData refers to the loaded data's own field, which is used from
     * here on instead of the class's flow.
     */
    private fun loadWebViewData(data: UNLoadWebViewData) = with(data) {
        componentData?.let {
            // An empty script URL skips the whole build, so the web view keeps showing its current
            // page.
            if (unitScriptUrl != "") {
                try {
                    // The template asset is read once and cached, so later reloads only redo the
                    // placeholder replacements.
                    if (htmlTemplate.isEmpty()) {
                        val inputStream = context.assets.open("webcomponent.html")
                        val size = inputStream.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer)
                        inputStream.close()
                        htmlTemplate = String(buffer)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.println(Log.ERROR, "loadWebViewData", "Load web view ERROR")
                    // After a failed read the cache stays empty, so every replacement below finds
                    // nothing and an empty document is loaded; the next call tries the asset
                    // again.
                    htmlTemplate = ""
                }

                val componentHTML = buildComponentHtml(
                    componentData = componentData,
                    languageString = language,
                    themeString = theme,
                    customerToken = customerToken,
                )
                val fontFacesCSS = buildFontFaceCss(fonts)
                var webViewData = htmlTemplate.replace("###COMPONENT###", componentHTML)
                webViewData = webViewData.replace("###FONT_FACES###", fontFacesCSS)
                webViewData =
                    webViewData.replace("###UNIT_SCRIPT###", "<script src=$unitScriptUrl></script>")
                webViewData =
                    webViewData.replace("###SCRIPT_FROM_NATIVE###", componentData.nativeScript)

                // Turns each entry into an unquoted key with a quoted value, for example {"env" to
                // "sandbox"} becomes "env: 'sandbox', ", so the entries sit ahead of the fixed
                // fields of the config object.
                val configParams = componentData.windowUnitMobileSDKConfigParams?.map { "${it.key}: '${it.value}', " }
                    ?.joinToString("")
                    .orEmpty()

                val unitMobileSDKConfig = """
            window.UnitMobileSDKConfig = {
                $configParams
                androidPackageName: '${context.packageName}',
                info: { $infoParams },
                os: 'android',
                walletName: 'Google'
            }
        """
                webViewData = webViewData.replace("###MOBILE_SDK_CONFIG###", unitMobileSDKConfig)

                // exposes the current session id to the web view
                val unitSessionStoreContent = """
            window.UnitSessionStore = {
                unitSessionId: '${sdk.configService.sessionId}'
            }
        """
                // The session store is always defined, so page scripts can read the session id
                // without checking that it exists.
                webViewData =
                    webViewData.replace("###UNIT_SESSION_STORE###", unitSessionStoreContent)

                // injects the stored verified customer token, if any, into the web view
                val unitVerifiedToken =
                    SharedPreferencesManager.getString(UNSharedPreferencesKey.UNIT_VERIFIED_TOKEN)
                // A stored token is written as an escaped JavaScript string; without one,
                // UnitStore is still defined as an empty object, which handleSharedEvent relies on
                // when it later sets the verified-token key.
                val unitStoreContent = unitVerifiedToken
                    ?.let {
                        """
               window.UnitStore = {
                     unitVerifiedCustomerToken: ${toJsStringLiteral(it)}
               }
            """
                    }
                    ?: kotlin.run { "window.UnitStore = { }" }

                webViewData = webViewData.replace("###UNIT_STORE###", unitStoreContent)

                // The web view is loaded on the main thread whatever thread reached this point.
                context.runOnMainThread {
                    webView.loadDataWithBaseURL(
                        "https://webcomponent.example",
                        webViewData, "text/html", "utf-8",
                        null
                    )
                }
            }
        }
    }

    /**
     * Gson turns the value's text into a quoted JSON string, which is also a valid JavaScript
     * string, for example a"b becomes "a\"b"; escaping "<" keeps a value from closing the
     * surrounding script tag, and a null value becomes the text "null".
     */
    private fun toJsStringLiteral(value: Any?): String =
        gson.toJson(value.toString()).replace("<", "\\u003c")

    /**
     * Only the multi-factor authentication event is handled; it stores the verified token in the
     * page's UnitStore first and then calls the page's dispatchEventToContinue, so the continued
     * event can read the new token.
     */
    private fun handleSharedEvent(sharedEvent: SharedEvent) {
        if (sharedEvent.key == "unitMultiFactorAuthFinished") {
            val data = gson.fromJson(
                sharedEvent.data,
                UNMultiFactorAuthenticationFinishedEvent::class.java
            )
            val script = """
                    (function() {
                        window.UnitStore['unitVerifiedCustomerToken'] = ${toJsStringLiteral(data.unitVerifiedCustomerTokenString)};
                    })();
                """.trimIndent()
            webView.evaluateJavascript(script, null)
            // Missing ids become empty strings, so the page receives strings for these fields
            // rather than null.
            val parentInstanceId = data.parentInstanceId.orEmpty()
            val eventToContinue = data.eventToContinue.orEmpty()
            val eventToDispatch = """
                    (function() {
                     const data = {
                       unitVerifiedCustomerTokenString: ${toJsStringLiteral(data.unitVerifiedCustomerTokenString)},
                       parentInstanceId: ${toJsStringLiteral(parentInstanceId)},
                       eventToContinue: ${toJsStringLiteral(eventToContinue)}
                     }
                    dispatchEventToContinue(data)
                    })();
                """
            webView.evaluateJavascript(eventToDispatch, null)
        }
    }

    private fun setupObservers() {
        val configService = sdk.configService

        // Started first, so currentComponentData is kept current for onMessage alongside the page
        // rebuilds.
        jobs += scope.launch { _componentData.collect { currentComponentData = it } }

        jobs += scope.launch {
            // collectLatest cancels an unfinished handler when a new event arrives;
            // handleSharedEvent does not suspend, so each event's handling completes before the
            // next starts.
            sdk.tracking.sharedEvents.collectLatest { handleSharedEvent(it) }
        }

        jobs += scope.launch {

            // Null settings are dropped, so nothing loads until initialization settings exist;
            // each new environment or versioning strategy yields a new script URL.
            val scriptFlow = configService.initializationSettings.filterNotNull().map {
                EnvironmentUrls.buildScriptUrl(
                    environment = it.environment,
                    strategy = it.webVersioningStrategy
                )
            }

            val fontsFlow = configService.fonts

            // A theme set in the component data overrides the configured theme, and a null one
            // falls back to it; language below follows the same rule.
            val themeFlow = sdk.configService.theme
                .combine(componentData) { configTheme, data ->
                    data.theme ?: configTheme
                }

            val languageFlow = sdk.configService.language
                .combine(componentData) { configLanguage, data ->
                    data.language ?: configLanguage
                }

            // Pairs the token with the data it arrived with and drops the pair while the token is
            // null, so no page is built before a customer token exists.
            val customerTokenFlow = UNComponentsSdkComponentsManager.getInstance().customerTokenFlow
                .combine(_componentData) { token, data ->
                    token?.let { it to data }
                }
                .mapNotNull { it }

            // Combine the flows and collect UNLoadWebViewData
            combine(
                scriptFlow,
                fontsFlow,
                themeFlow,
                languageFlow,
                customerTokenFlow
            ) { script, fonts, theme, language, tokenDataPair ->
                val (token, componentData) = tokenDataPair

                // combine waits until every one of the five flows has emitted once, then rebuilds
                // on any later emission, so each change of data, token, theme, language, fonts or
                // settings reloads the whole page.
                UNLoadWebViewData(
                    unitScriptUrl = script,
                    fonts = fonts,
                    theme = theme,
                    language = language,
                    customerToken = token,
                    componentData = componentData
                )
            }.collect(::loadWebViewData)
        }
    }

    /**
     * Dispatches on message type and then action; listener calls are skipped when no data is set
     * or when the listener's get() returns null.
     */
    override fun onMessage(msg: MessageResponse) {
        with(sdk) {
            when (msg.type) {
                "unit" -> when (msg.action) {
                    "unitOnLoad" -> {
                        // The load message is handled only when it has details, and it is passed
                        // to the listener before onReady is called.
                        msg.details?.let {
                            currentComponentData?.listener?.get()?.onMessageReceived(msg)
                            currentComponentData?.listener?.get()?.onReady()
                        }
                    }

                    else -> {
                        msg.details?.data.let {
                            currentComponentData?.listener?.get()?.onMessageReceived(msg)
                        }
                    }
                }

                "unitMultiFactorAuthFinished" -> {
                    // The raw JSON is rebroadcast as a shared event and its verified token is
                    // saved to preferences, so later page loads inject it into UnitStore.
                    msg.details?.data?.let {
                        val multiFactorAuthenticationFinishedEvent = gson.fromJson(
                            it,
                            UNMultiFactorAuthenticationFinishedEvent::class.java
                        )

                        scope.launch {
                            tracking.emitSharedEvent(
                                SharedEvent(
                                    key = "unitMultiFactorAuthFinished",
                                    data = it
                                )
                            )
                        }

                        SharedPreferencesManager.putString(
                            UNSharedPreferencesKey.UNIT_VERIFIED_TOKEN,
                            multiFactorAuthenticationFinishedEvent.unitVerifiedCustomerTokenString
                        )
                    }
                }

                "unitBus" -> {
                    msg.details?.let {
                        // A close request goes to the bottom sheet service with the message's
                        // data; every other bus action is rebroadcast as a shared event keyed by
                        // the action name.
                        if (msg.action == "unitRequestCloseFlow") {
                            scope.launch {
                                bottomSheetService.emitFinishFlowEvent(
                                    FinishFlowEvent(msg.action, it.data)
                                )
                            }
                        } else {
                            scope.launch {
                                tracking.emitSharedEvent(SharedEvent(msg.action, it.data))
                            }
                        }
                    }
                }

                "unitRequestDownload" -> {
                    msg.details?.let {
                        // The details' data must be JSON matching RequestDownloadEvent for the
                        // download to start.
                        handleRequestDownload(gson.fromJson(it.data, RequestDownloadEvent::class.java))
                    }
                }

                "page" -> when (msg.action) {
                    "height" -> {
                        msg.details?.let {
                            // The data is parsed as a JSON number, for example "412.5" gives
                            // 412.5f, and passed to the listener as the new content height.
                            val height = gson.fromJson(it.data, Float::class.java)
                            currentComponentData?.listener?.get()?.onHeightChanged(height)
                        }
                    }

                    "loaded" -> currentComponentData?.listener?.get()?.onPageFinished()
                    else -> {
                        msg.details?.data.let {
                            currentComponentData?.listener?.get()?.onMessageReceived(msg)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The jobs stay in the list after cancelling, and the scope itself stays active, so later
     * launches such as emits from updateWebViewContent still run.
     */
    fun clearJobs() {
        jobs.forEach { it.cancel() }
        currentComponentData = null
    }

    /**
     * The "javascript:" prefix is added to the script, which runs on the main thread with its
     * result ignored.
     */
    fun injectScript(script: String) {
        context.runOnMainThread {
            webView.evaluateJavascript("javascript:$script") { }
        }
    }

    /**
     * Emitting sets currentComponentData and retriggers the combine in setupObservers, which
     * rebuilds and reloads the page once the other flows have values.
     */
    fun updateWebViewContent(updatedComponentData: UNWebComponentData) {
        scope.launch {
            _componentData.emit(updatedComponentData)
        }
    }

    // The forms the component views load data and run scripts by.

    fun loadComponent(componentData: UNWebComponentData) = updateWebViewContent(componentData)

    fun load(componentData: UNWebComponentData) = updateWebViewContent(componentData)

    fun loadData(componentData: UNWebComponentData) = updateWebViewContent(componentData)

    fun setComponentData(componentData: UNWebComponentData) = updateWebViewContent(componentData)

    /**
     * These three forms, like injectScript, add the prefix and run on the main thread.
     */
    fun evaluateJs(script: String) = injectScript(script)

    fun evaluateScript(script: String) = injectScript(script)

    fun executeScript(script: String) = injectScript(script)

    /**
     * The web view is destroyed and removed before the collectors are cancelled, so pending
     * reloads or shared-event scripts after this point would target a destroyed view until
     * cancellation completes.
     */
    override fun onDetachedFromWindow() {
        webView.destroy()
        removeView(webView)
        super.onDetachedFromWindow()
        clearJobs()
    }
}
