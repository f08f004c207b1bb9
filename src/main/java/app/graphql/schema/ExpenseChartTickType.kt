/*
 * Exposes one shared ObjectType descriptor named ExpenseChartTick; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseChartTickType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseChartTick").build()
  }
}
