/*
 * Converts between the JSON for an annual expenses chart and ZenExpensesAnnualChart. fromJson
 * collects six fields in whatever order they arrive, then checks that each one is present before
 * building the object. toJson writes the same six names back in a fixed order. Nested objects and
 * lists go through their own adapters, each wrapped by obj(true) and, for ticks and months, also
 * by list().
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpensesSummaryAdapter : Adapter<ZenExpensesAnnualChart> {
  /**
   * The order of this list matters: selectName returns a position in it, and the when branches in
   * fromJson map 0 to totalLabel through 5 to months. Reordering the list means changing the
   * branches too.
   */
  private val FIELD_NAMES = listOf("totalLabel", "total", "deductionLabel", "deduction", "ticks",
      "months")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesAnnualChart {
    var totalLabel: String? = null
    var total: ZenExpensesAnnualChart.Total? = null
    var deductionLabel: String? = null
    var deduction: ZenExpensesAnnualChart.Deduction? = null
    var ticks: List<ZenExpensesAnnualChart.Tick>? = null
    var months: List<ZenExpensesAnnualChart.Month>? = null
    // Loops until selectName gives a result outside the list; a name seen twice keeps its last
    // value.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> totalLabel = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = ZenMoneyWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> deductionLabel = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> deduction = ZenDeductionAdapter.obj(true).fromJson(reader, customScalarAdapters)
        4 -> ticks = ZenExpensesAnnualChartTickAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        5 -> months = ZenExpensesAnnualChartMonthAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField returns Nothing, so each check either throws or lets Kotlin smart-cast the var
    // to non-null for the constructor below. For example, JSON lacking months throws at the last
    // check, after the other five pass.
    if (totalLabel == null) missingField(reader, "totalLabel")
    if (total == null) missingField(reader, "total")
    if (deductionLabel == null) missingField(reader, "deductionLabel")
    if (deduction == null) missingField(reader, "deduction")
    if (ticks == null) missingField(reader, "ticks")
    if (months == null) missingField(reader, "months")
    return ZenExpensesAnnualChart(
        totalLabel = totalLabel,
        total = total,
        deductionLabel = deductionLabel,
        deduction = deduction,
        ticks = ticks,
        months = months
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenExpensesAnnualChart,
  ) {
    writer.name("totalLabel")
    StringAdapter.toJson(writer, customScalarAdapters, value.totalLabel)
    writer.name("total")
    ZenMoneyWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.total)
    writer.name("deductionLabel")
    StringAdapter.toJson(writer, customScalarAdapters, value.deductionLabel)
    writer.name("deduction")
    ZenDeductionAdapter.obj(true).toJson(writer, customScalarAdapters, value.deduction)
    writer.name("ticks")
    ZenExpensesAnnualChartTickAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ticks)
    writer.name("months")
    ZenExpensesAnnualChartMonthAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.months)
  }
}
