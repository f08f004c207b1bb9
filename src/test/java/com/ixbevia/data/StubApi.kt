/*
 * Builds a real ApolloClient for StubBackend's /graphql endpoint. An OkHttp interceptor adds the
 * backend's bearer token, and custom adapters handle the date scalars. The file also holds two
 * test doubles. RecordingErrorReporting keeps reported exceptions and breadcrumb texts in lists
 * that tests read. SignedInSession only exposes a sign-in state flow, and its other getters throw.
 * client() starts the backend and fetches the token each time it is called, so every client
 * carries the token current when it was built.
 */
package com.ixbevia.data

import android.content.Context
import app.auth.AuthToken
import app.auth.AuthUserData
import app.graphql.schema.DateSchema
import app.graphql.schema.DateTimeSchema
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.network.okHttpClient
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.testing.StubBackend
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import session.SessionController
import session.SessionStatusHooks

/** The real Apollo client against the backend stand-in, signed in as its owner. */
object StubApi {
    /**
     * Both the Date and DateTime scalars go through this adapter, so any Date value must parse as
     * an ISO-8601 offset date-time; a JSON null throws at nextString()!!.
     */
    private val dateTime = object : Adapter<OffsetDateTime> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = OffsetDateTime.parse(reader.nextString()!!)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetDateTime) {
            writer.value(value.toString())
        }
    }

    fun client(): ApolloClient {
        // The backend must be started before its token can be fetched.
        StubBackend.start()
        // The token is read once here, and every request from this client reuses it.
        val token = StubBackend.token()
        return ApolloClient.Builder()
            .serverUrl(StubBackend.BASE + "/graphql")
            .okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addCustomScalarAdapter(DateSchema.schema, dateTime)
            .addCustomScalarAdapter(DateTimeSchema.schema, dateTime)
            .build()
    }
}

/** Keeps what is reported. */
class RecordingErrorReporting : ErrorReporting {
    /**
     * Kept in the order reported, so tests can assert on them.
     */
    val exceptions = mutableListOf<Throwable>()
    val breadcrumbs = mutableListOf<String>()
    override fun initialize(context: Context) = Unit
    override fun setUserUuid(userUuid: String) = Unit
    override fun recordException(throwable: Throwable) { exceptions += throwable }
    /**
     * Only the breadcrumb text is kept; category and data are dropped.
     */
    override fun recordBreadcrumb(breadcrumb: String, category: ErrorReporting.BreadcrumbCategory?, data: Map<String, Any>?) {
        breadcrumbs += breadcrumb
    }
    override fun clear() = Unit
}

/** A session that is signed in (or not) and nothing more. */
class SignedInSession(signedIn: Boolean = true) : SessionController {
    /**
     * The sign-in state is fixed when the session is built, unless a test sets statusFlow.value.
     */
    override val statusFlow = MutableStateFlow(signedIn)
    /**
     * These getters throw IllegalStateException, so code under test that calls them fails at once.
     */
    override suspend fun getStatus(): AuthUserData = error("unused")
    override suspend fun getSessionStatusNow(): AuthToken = error("unused")
    override suspend fun getSessionState(): AuthToken? = error("unused")
    override fun reset() = Unit
    override suspend fun start(context: Context) = Unit
    override suspend fun restore(context: Context) = Unit
    override fun addHooks(sessionStatusHooks: SessionStatusHooks) = Unit
    override fun removeHooks(sessionStatusHooks: SessionStatusHooks) = Unit
}
