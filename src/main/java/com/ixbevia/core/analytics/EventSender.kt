/*
 * Builds JSON payloads for tracked events and event types and sends each as an HTTPS POST on an
 * AsyncTask. Both trackEvent and trackEventType first check the shared samplingRate, then fill a
 * JSONObject and hand it to EventPostTask along with a callback. When the server answers 200, the
 * task reads the "sa" field and the callback overwrites samplingRate. The latest successful
 * response of either kind therefore sets the chance that any later call sends.
 */
package com.ixbevia.core.analytics

import android.os.AsyncTask
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject

// Sends events and event types to the Avo API; the response updates the sampling rate.
object EventSender {
    /**
     * Probability that a track call sends; it starts at 1.0, so every call sends until a response
     * changes it.
     */
    private var samplingRate = 1.0;
    /**
     * Both setters write this same field, so event and event-type responses share one rate.
     */
    private fun setSamplingRateForEvent(samplingRateReceived: Double) {
        samplingRate = samplingRateReceived
    }

    private fun setSamplingRateForType(samplingRateReceived: Double) {
        samplingRate = samplingRateReceived
    }

    /**
     * Sends only when a uniform random draw in [0, 1) falls below samplingRate: at 0.25 about one
     * call in four sends, and at 0 or below none do.
     */
    fun trackEvent(eventId :String, hash :String, messages: List<AvoAssert>) {
        // Check whether or not event is allowed to send
        if (samplingRate > 0 && Math.random() < samplingRate) {
            val params = JSONObject()
            params.put("ac", "AVO_AC_PLACEHOLDER")
            params.put("br", "master")
            params.put("en", "dev")
            params.put("ev", eventId)
            params.put("ha", hash)
            params.put("sc", "AVO_SC_PLACEHOLDER")
            // The timestamp is taken at call time, before the background task runs.
            params.put("se", formatTimestamp(Date()))
            params.put("so", "AVO_SO_PLACEHOLDER")
            // va is true only when messages is empty.
            params.put("va", messages.isEmpty())
            params.put("or", "event")

            val messagesArray = JSONArray()
            for (message in messages) {
                val messageObject = JSONObject()
                // Each assertion contributes only its tag and propertyId; its message text is not
                // sent.
                when (message) {
                    is AvoAssertMax -> {
                        messageObject.put("tag", "expectedMax")
                        messageObject.put("propertyId", message.propertyId)
                    }

                    is AvoAssertMin -> {
                        messageObject.put("tag", "expectedMin")
                        messageObject.put("propertyId", message.propertyId)
                    }

                }
                messagesArray.put(messageObject)
            }
            params.put("me", messagesArray)
            // The task runs asynchronously, so trackEvent returns before the request finishes and
            // any rate update arrives later.
            EventPostTask(params) { setSamplingRateForEvent(it) }.execute()
        }
    }

    fun trackEventType(type: String, messages: List<AvoAssert>) {
        // Check whether or not event is allowed to send
        if (samplingRate > 0 && Math.random() < samplingRate) {
            val params = JSONObject()
            params.put("ac", "AVO_AC_PLACEHOLDER")
            params.put("br", "master")
            params.put("en", "dev")
            params.put("ty", type)
            params.put("sc", "AVO_SC_PLACEHOLDER")
            params.put("se", formatTimestamp(Date()))
            params.put("so", "AVO_SO_PLACEHOLDER")
            params.put("va", messages.isEmpty())
            // The assertions passed here affect only va; me is always an empty array.
            params.put("me", JSONArray())

            EventPostTask(params) { setSamplingRateForType(it) }.execute()
        }
    }

    fun formatTimestamp(date: Date): String {
        val tz = TimeZone.getTimeZone("UTC")
        // Minute precision with a literal Z; seconds are dropped, so calls in the same UTC minute
        // get the same string.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        df.timeZone = tz
        return df.format(date)
    }

    private class EventPostTask(
        private val json: JSONObject,
        private val samplingRateCallback: (Double) -> Unit
    ) : AsyncTask<String, Void, Void>() {
        protected override fun doInBackground(vararg parts: String): Void? {
            try {
                // Any exception in here, whether from connecting, I/O or JSON parsing, reaches the
                // outer catch and leaves samplingRate unchanged.
                val urlConnection = URL("https://api.avo.app/i").openConnection() as HttpsURLConnection
                try {
                urlConnection.requestMethod = "POST"
                urlConnection.doOutput = true
                urlConnection.setRequestProperty("Content-Type", "application/json")
                val outputStreamWriter = OutputStreamWriter(urlConnection.outputStream)
                outputStreamWriter.use {
                    outputStreamWriter.write(json.toString())
                    outputStreamWriter.flush()
                }

                // Responses other than 200 are not read and do not change the rate.
                if (urlConnection.responseCode == 200) {
                    BufferedReader(InputStreamReader(urlConnection.inputStream)).use { bufferedReader ->
                        val stringBuilder = StringBuffer()
                        var inputStr: String? = bufferedReader.readLine()
                        while (inputStr != null) {
                            stringBuilder.append(inputStr)
                            inputStr = bufferedReader.readLine()
                        }
                        bufferedReader.close()
                        val jsonResponse = JSONObject(stringBuilder.toString())
                        // getDouble throws when sa is absent or cannot be read as a number, and
                        // the rate then stays as it was.
                        val samplingRate = jsonResponse.getDouble("sa")
                        // This runs on the AsyncTask worker thread, not on the thread that called
                        // trackEvent or trackEventType.
                        samplingRateCallback(samplingRate)
                    }
                }
                } finally {
                    // Runs whether the exchange succeeded or threw, so the connection is released
                    // before the outer catch.
                    urlConnection.disconnect()
                }
            } catch (e: Throwable) {
                // Delivery failures are ignored
            }
            return null
        }
    }
}
