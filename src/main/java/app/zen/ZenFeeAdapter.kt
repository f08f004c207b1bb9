/*
 * Reads and writes ZenServicePricingFee as a flat JSON object of seven keys. state, amount,
 * entityType, feeType and filingType are required, while county and isVariable may be null or
 * absent. TypedFeeAdapter calls this adapter after rewinding, so it reads the same object that has
 * already given up its __typename.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenFeeAdapter : Adapter<ZenServicePricingFee> {
  /**
   * The position of each name here is its branch number in fromJson, so reordering or inserting a
   * name must be matched in the when below.
   */
  private val FIELD_NAMES = listOf(
    "state", "county", "amount", "entityType", "feeType", "filingType", "isVariable"
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenServicePricingFee {
    @Suppress("LocalVariableName")
    var _state: String? = null
    @Suppress("LocalVariableName")
    var _county: String? = null
    @Suppress("LocalVariableName")
    var _amount: Double? = null
    @Suppress("LocalVariableName")
    var _entityType: String? = null
    @Suppress("LocalVariableName")
    var _feeType: String? = null
    @Suppress("LocalVariableName")
    var _filingType: String? = null
    @Suppress("LocalVariableName")
    var _isVariable: Boolean? = null
    // Keys may come in any order, and a repeated key keeps its last value. A selectName result
    // outside 0 to 6 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _state = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> _entityType = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _feeType = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _filingType = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _isVariable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, a fee without "county" and "isVariable" builds with both set to null, but a fee
    // without "amount" throws through missingField.
    return ZenServicePricingFee(
      state = _state ?: missingField(reader, "state"),
      county = _county,
      amount = _amount ?: missingField(reader, "amount"),
      entityType = _entityType ?: missingField(reader, "entityType"),
      feeType = _feeType ?: missingField(reader, "feeType"),
      filingType = _filingType ?: missingField(reader, "filingType"),
      isVariable = _isVariable
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenServicePricingFee
  ) {
    // Writes all seven names in a fixed order with nulls included, so county = null appears as
    // "county": null.
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("county")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("entityType")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityType)
    writer.name("feeType")
    StringAdapter.toJson(writer, customScalarAdapters, value.feeType)
    writer.name("filingType")
    StringAdapter.toJson(writer, customScalarAdapters, value.filingType)
    writer.name("isVariable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVariable)
  }
}
