/*
 * Reads the errors array of a GraphQL response from a streaming JsonReader into GraphQlError
 * objects. parseErrors is the entry point: it walks the array and calls parseError for each
 * object, which hands locations and path to parseLocations and parsePath. Each helper expects the
 * reader to sit at the value it consumes and leaves it just past that value, so the caller can
 * move on to the next name.
 */
package graphql.response

import app.graphql.GraphQlError
import app.graphql.GraphQlError.ErrorLocation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.readAny

internal object ErrorParser {
  private fun parseError(jsonReader: JsonReader): GraphQlError {
    jsonReader.beginObject()
    var message = ""
    // Locations, path, extensions and extra fields stay null when their key is absent, so a
    // missing key differs from an empty value.
    var locations: MutableList<ErrorLocation>? = null
    var path: MutableList<Any>? = null
    var extensions: Map<String, Any?>? = null
    var nonStandardFields: MutableMap<String, Any?>? = null
    while (jsonReader.hasNext()) {
      when (val name = jsonReader.nextName()) {
        "message" -> message = jsonReader.nextString() ?: ""
        "locations" -> locations = parseLocations(jsonReader)
        "path" -> path = parsePath(jsonReader)
        "extensions" -> extensions = jsonReader.readAny() as? Map<String, Any?>
        else -> {
          // Fields outside the standard error shape keep their raw values.
          if (nonStandardFields == null) {
            // The map is created only on the first unknown key, so an error with only standard
            // fields keeps it null.
            nonStandardFields = mutableMapOf()
          }
          nonStandardFields.put(name, jsonReader.readAny())
        }
      }
    }
    jsonReader.endObject()
    return GraphQlError(message, locations, path, extensions, nonStandardFields)
  }

  private fun parseLocation(jsonReader: JsonReader): ErrorLocation {
    jsonReader.beginObject()
    // A missing line or column stays -1; unknown keys are skipped so the reader stays aligned.
    var line = -1
    var column = -1
    while (jsonReader.hasNext()) {
      when (jsonReader.nextName()) {
        "column" -> column = jsonReader.nextInt()
        "line" -> line = jsonReader.nextInt()
        else -> jsonReader.skipValue()
      }
    }
    jsonReader.endObject()
    return ErrorLocation(line, column)
  }

  private fun parseLocations(jsonReader: JsonReader): MutableList<ErrorLocation>? {
    // A JSON null is consumed and yields null rather than an empty list.
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    val locations = mutableListOf<ErrorLocation>()
    jsonReader.beginArray()
    while (jsonReader.hasNext()) {
      locations.add(parseLocation(jsonReader))
    }
    jsonReader.endArray()
    return locations
  }

  fun parseErrors(jsonReader: JsonReader): List<GraphQlError> {
    // A null errors value is consumed and mapped to an empty list, whereas parseLocations and
    // parsePath return null.
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      jsonReader.nextNull()
      return emptyList()
    }
    val errors = mutableListOf<GraphQlError>()
    jsonReader.beginArray()
    while (jsonReader.hasNext()) {
      errors.add(parseError(jsonReader))
    }
    jsonReader.endArray()
    return errors
  }

  private fun parsePath(jsonReader: JsonReader): MutableList<Any>? {
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    val path = mutableListOf<Any>()
    jsonReader.beginArray()
    while (jsonReader.hasNext()) {
      // Numeric segments such as list indices are stored as Int and all others as String, e.g.
      // ["hero", 0, "name"] gives "hero", 0, "name".
      when (jsonReader.peek()) {
        JsonReader.Token.NUMBER,
        JsonReader.Token.LONG,
        -> path.add(jsonReader.nextInt())
        else -> path.add(jsonReader.nextString()!!)
      }
    }
    jsonReader.endArray()
    return path
  }
}
