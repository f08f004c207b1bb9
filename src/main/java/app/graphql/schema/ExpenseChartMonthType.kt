/*
 * Exposes one shared ObjectType descriptor named ExpenseChartMonth; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseChartMonthType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseChartMonth").build()
  }
}
