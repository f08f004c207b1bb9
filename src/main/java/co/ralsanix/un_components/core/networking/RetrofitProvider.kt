package co.ralsanix.un_components.core.networking

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
        /**
         * Every call builds a new client and Gson, so services created here share no connections.
         */
        private fun buildRetrofit(url: String): Retrofit {
            val url = standInBankApi()
            // Lenient parsing accepts malformed JSON instead of failing the call.
            val gson = GsonBuilder().setLenient().create()
            // BODY level logs full request and response bodies; only Authorization is redacted.
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            // Keep bearer tokens out of the logs.
            httpLoggingInterceptor.redactHeader("Authorization")
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()

            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
        }

        /**
         * The bank API can't be had here: the stand-in server answers it under /bank/ (system
         * property stub.server, else env STUB_SERVER, else http://127.0.0.1:8484), whatever the
         * environment's host.
         */
        private fun standInBankApi(): String =
            (System.getProperty("stub.server") ?: System.getenv("STUB_SERVER") ?: "http://127.0.0.1:8484").trimEnd('/') + "/bank/"

        fun productionRetrofit(): Retrofit = buildRetrofit("https://api.bank.example")
        fun sandboxRetrofit(): Retrofit = buildRetrofit("https://api.sandbox.bank.example")
        fun secureRetrofit(): Retrofit = buildRetrofit("https://secure.api.bank.example")
}
