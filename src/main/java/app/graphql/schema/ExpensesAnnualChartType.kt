/*
 * Exposes one shared ObjectType descriptor named ExpensesAnnualChart; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpensesAnnualChartType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpensesAnnualChart").build()
  }
}
