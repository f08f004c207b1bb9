/*
 * Reads and writes an expense record as a JSON object, mapping thirteen response fields onto
 * ZenExpense. fromJson walks the keys inside the caller's object and hands each one to a scalar,
 * enum, custom-scalar or nested object adapter. It then rejects the record if any required field
 * is absent. toJson emits every field in RESPONSE_NAMES order, using the same adapter per field
 * that fromJson uses, so its output can be read back.
 */
package app.zen

import app.adapters.ExpenseStatusAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.ExpenseStatus
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpenseAdapter : Adapter<ZenExpense> {
    /**
     * The position of each name is the index that selectName returns and that the when below
     * matches on. Reordering this list without updating those branches would route values into the
     * wrong variables.
     */
    private val RESPONSE_NAMES = listOf("id", "businessEntityUuid", "value", "vendor", "category",
            "financialAccount", "salesTax", "typeInfo", "suggestedTypeInfo", "status", "notes",
            "transactedAt", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense {
        // The id field lands in expenseId. Every local starts null so that a field missing from
        // the input can be detected after the loop.
        var expenseId: Int? = null
        var businessEntityUuid: String? = null
        var value: ZenExpense.Value? = null
        var vendor: ZenExpense.Vendor? = null
        var category: ZenExpense.Category? = null
        var financialAccount: ZenExpense.FinancialAccount? = null
        var salesTax: ZenExpense.SalesTax? = null
        var typeInfo: ZenExpense.TypeInfo? = null
        var suggestedTypeInfo: ZenExpense.SuggestedTypeInfo? = null
        var status: ExpenseStatus? = null
        var notes: String? = null
        var transactedAt: OffsetDateTime? = null
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> expenseId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> businessEntityUuid =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) wraps the inner adapter so the object's braces are handled around it,
                // buffering the object first.
                2 -> value = TypedTimelineAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                3 -> vendor = TypedWrapperAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                4 -> category = ItemAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                5 -> financialAccount = TypenameAndFragmentAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a Kotlin null here, and salesTax is left out
                // of the required checks below.
                6 -> salesTax = TypenameAndSecondFragmentAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                7 -> typeInfo = TypedEventAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                8 -> suggestedTypeInfo =
                    TypenameAndThirdFragmentAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                9 -> status = ExpenseStatusAdapter.fromJson(reader, customScalarAdapters)
                10 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // transactedAt is a custom scalar. Its adapter is looked up in
                // customScalarAdapters under DateSchema.schema rather than fixed in this file, and
                // it is not wrapped in nullable().
                11 -> transactedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(
                    DateSchema.schema)
                    .fromJson(reader, customScalarAdapters)
                12 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Ten fields are required: id, businessEntityUuid, value, vendor, category,
        // financialAccount, typeInfo, status, transactedAt and __typename. missingField does not
        // return, which lets the constructor below take them as non-null. For example, an object
        // holding only id and notes fails on businessEntityUuid.
        if (expenseId == null) {
            missingField(reader, "id")
        }
        if (businessEntityUuid == null) {
            missingField(reader, "businessEntityUuid")
        }
        if (value == null) {
            missingField(reader, "value")
        }
        if (vendor == null) {
            missingField(reader, "vendor")
        }
        if (category == null) {
            missingField(reader, "category")
        }
        if (financialAccount == null) {
            missingField(reader, "financialAccount")
        }
        if (typeInfo == null) {
            missingField(reader, "typeInfo")
        }
        if (status == null) {
            missingField(reader, "status")
        }
        if (transactedAt == null) {
            missingField(reader, "transactedAt")
        }
        if (typename == null) {
            missingField(reader, "__typename")
        }
        // salesTax, suggestedTypeInfo and notes are the only values that can reach the constructor
        // as null.
        return ZenExpense(expenseId, businessEntityUuid, value, vendor, category, financialAccount,
                salesTax, typeInfo, suggestedTypeInfo, status, notes, transactedAt, typename)
    }

    /**
     * Writes names only, with no object begin or end, mirroring fromJson, which reads from inside
     * an object the caller opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    ZenExpense) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
        writer.name("value")
        TypedTimelineAdapter.obj(true).toJson(writer, customScalarAdapters,
            value.value)
        writer.name("vendor")
        TypedWrapperAdapter.obj(true).toJson(writer, customScalarAdapters,
            value.vendor)
        writer.name("category")
        ItemAdapter.obj(true).toJson(writer, customScalarAdapters,
            value.category)
        writer.name("financialAccount")
        TypenameAndFragmentAdapter.obj(true).toJson(writer,
            customScalarAdapters, value.financialAccount)
        writer.name("salesTax")
        TypenameAndSecondFragmentAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.salesTax)
        writer.name("typeInfo")
        TypedEventAdapter.obj(true).toJson(writer, customScalarAdapters,
            value.typeInfo)
        writer.name("suggestedTypeInfo")
        TypenameAndThirdFragmentAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.suggestedTypeInfo)
        writer.name("status")
        ExpenseStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
        writer.name("transactedAt")
        // Uses the same DateSchema lookup as fromJson, so the written timestamp goes through the
        // same custom scalar adapter it is read with.
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer,
            customScalarAdapters, value.transactedAt)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
