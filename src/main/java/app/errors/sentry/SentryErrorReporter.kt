/*
 * Sends app errors and breadcrumbs to Sentry through the ErrorReporting interface. initialize
 * starts the Sentry Android SDK with the given DSN and environment name and installs two hooks.
 * One hook drops successful HTTP breadcrumbs for excluded domains; the other sets each outgoing
 * event's grouping fingerprint and attaches a "Context" map built from app state and error context
 * data. recordException lets ErrorClassifier decide whether a throwable is ignored, kept as a
 * breadcrumb or captured at a mapped severity. setUserUuid and clear attach and remove the user on
 * the Sentry scope.
 */
package app.errors.sentry

import config.AppEnvironment
import app.state.api.AppState
import errorlevels.ErrorClassifier
import contextual.ContextualError

import android.content.Context

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.reporting.ErrorReporting.BreadcrumbCategory
import com.ixbevia.core.errors.utils.BreadcrumbsExcludedDomains
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.IScope
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

class SentryErrorReporter(
    private val environment: AppEnvironment,
    private val appState: AppState,
    private val dsn: String,
) : ErrorReporting {

    companion object {
        /**
         * The callbacks capture the reporter so that enrichEvent can read its appState each time
         * an event is sent.
         */
        private fun SentryAndroidOptions.configureOptions(reporter: SentryErrorReporter) {
            this.dsn = reporter.dsn
            this.environment = reporter.environment.environmentName
            this.beforeBreadcrumb = SentryOptions.BeforeBreadcrumbCallback { breadcrumb, hint ->
                filterBreadcrumb(breadcrumb, hint)
            }
            this.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                enrichEvent(reporter, event, hint)
            }
        }

        // Drops breadcrumbs for excluded domains whose status code is in 200..206.
        private fun filterBreadcrumb(
            breadcrumb: Breadcrumb,
            hint: Hint
        ): Breadcrumb? {
            // A missing status_code becomes the string "null", which toIntOrNull rejects, so that
            // breadcrumb is kept.
            val url = "${breadcrumb.getData("url")}"
            val statusCode = "${breadcrumb.getData("status_code")}"

            val hasExcludedDomain = BreadcrumbsExcludedDomains.entries.any { url.contains(it.value) }

            // Example: a url containing an excluded domain with status_code 204 returns null, and
            // Sentry then discards the breadcrumb; the same url with 404 or with no status is
            // kept.
            return if (hasExcludedDomain && statusCode.toIntOrNull()?.let { it in 200..206 } == true) {
                null
            } else {
                breadcrumb
            }

        }

        private fun enrichEvent(
            reporter: SentryErrorReporter,
            event: SentryEvent,
            hint: Hint,
        ): SentryEvent {
            // Insertion-ordered map; a context data entry with the key "app_last_opened" replaces
            // the app state value.
            val customAttrs: LinkedHashMap<String, Any?> = linkedMapOf(
                "app_last_opened" to reporter.appState.getPreviousOpenedDateText(),
            )

            // Fingerprinting and context merging happen only when the event carries at least one
            // exception; otherwise only the app_last_opened entry is attached.
            event.exceptions?.firstOrNull()?.let { exception ->
                val original = event.throwable

                if (original is ZBError) {
                    // ZBError supplies its own fingerprint, and context data is merged only from
                    // errors that are both ZBError and ContextualError.
                    event.fingerprints = original.fingerprint
                    if (original is ContextualError) {
                        original.contextData.forEach { customAttrs[it.key] = it.value }
                    }
                } else {
                    // Other throwables group by mechanism type, exception type and message of the
                    // first exception, so one type with different messages forms separate issues.
                    event.fingerprints =
                        listOf(
                            exception.mechanism?.type,
                            exception.type,
                            exception.value
                        )
                }
            }

            // Null values are removed before attaching, e.g. {app_last_opened=null, screen=home}
            // becomes {screen=home} under the "Context" key.
            event.contexts
                .put(
                    "Context",
                    customAttrs
                        .mapNotNull { (k, v) -> v?.let { k to it } }
                        .toMap()
                )

            return event
        }

        private fun clearScope(scope: IScope) {
            scope.setUser(null)
        }

        private fun SentryErrorReporter.applyErrorLevel(throwable: Throwable, scope: IScope) {
            scope.setLevel(ErrorClassifier.errorLevel(throwable).toSentryLevel())
        }
    }

    /**
     * Matches toSentryType except that CLICKSTREAM maps to "analytics" here and "user" there, and
     * GQL maps to "graphql" here and "query" there.
     */
    private fun BreadcrumbCategory.toSentryCategory(): String = when (this) {
        BreadcrumbCategory.AUTH -> "auth"
        BreadcrumbCategory.CLICKSTREAM -> "analytics"
        BreadcrumbCategory.GQL -> "graphql"
        BreadcrumbCategory.INTEGRITY -> "integrity"
        BreadcrumbCategory.PLAID_LINK -> "plaid_link"
        BreadcrumbCategory.FEATURE_FLAG -> "feature_flag"
        BreadcrumbCategory.SYSTEM -> "system"
    }

    /**
     * WARN becomes WARNING; any other level, including BREADCRUMB, falls back to INFO.
     */
    private fun ErrorLevel.toSentryLevel(): SentryLevel = when (this) {
        ErrorLevel.INFO -> SentryLevel.INFO
        ErrorLevel.WARN -> SentryLevel.WARNING
        ErrorLevel.ERROR -> SentryLevel.ERROR
        else -> SentryLevel.INFO
    }

    private fun BreadcrumbCategory.toSentryType(): String = when (this) {
        BreadcrumbCategory.AUTH -> "auth"
        BreadcrumbCategory.CLICKSTREAM -> "user"
        BreadcrumbCategory.GQL -> "query"
        BreadcrumbCategory.INTEGRITY -> "integrity"
        BreadcrumbCategory.PLAID_LINK -> "plaid_link"
        BreadcrumbCategory.FEATURE_FLAG -> "feature_flag"
        BreadcrumbCategory.SYSTEM -> "system"
    }

    /**
     * The DSN, environment and both hooks are installed only here, so breadcrumbs and exceptions
     * recorded earlier are not shaped by them.
     */
    override fun initialize(context: Context) {
        SentryAndroid.init(context) {
            it.configureOptions(this)
        }
    }

    override fun recordBreadcrumb(
        breadcrumb: String,
        category: BreadcrumbCategory?,
        data: Map<String, Any>?
    ) {

        // Every breadcrumb is INFO; a null category leaves both type and category unset.
        val crumb = Breadcrumb().apply {
            setLevel(SentryLevel.INFO)
            type = category?.toSentryType()
            this.category = category?.toSentryCategory()
            message = breadcrumb
            // Entries with null values are skipped rather than stored.
            data?.forEach { (key, value) ->
                if (value != null) {
                    setData(key, value)
                }
            }
        }

        Sentry.addBreadcrumb(crumb)
    }

    override fun recordException(throwable: Throwable) {
        // Throwables the classifier marks unreportable are neither captured nor kept as
        // breadcrumbs.
        if (!ErrorClassifier.isReportable(throwable)) {
            return
        }

        val message = throwable.message ?: ""
        val data = if (throwable is ContextualError) throwable.contextData else null
        val level = ErrorClassifier.errorLevel(throwable)

        // BREADCRUMB-level errors become an uncategorised breadcrumb carrying the message (empty
        // when null) and any context data, not a sent event.
        if (level == ErrorLevel.BREADCRUMB) {
            recordBreadcrumb(message, data = data)
        } else {
            // The scope callback applies only to this capture and sets its level from a second
            // classification of the throwable.
            Sentry.captureException(throwable) { applyErrorLevel(throwable, it) }
        }
    }

    /**
     * Removes only the user set by setUserUuid; breadcrumbs and other scope data stay.
     */
    override fun clear() {
        Sentry.configureScope { clearScope(it) }
    }

    override fun setUserUuid(userUuid: String) {
        val user = User().apply {
            id = userUuid
        }
        Sentry.setUser(user)
    }
}
