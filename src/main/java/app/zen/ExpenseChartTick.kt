/*
 * Models one expense chart tick: a label plus a nested TickValue that carries the GraphQL
 * __typename and a Money fragment. Both classes compare, hash and print by every field, so two
 * ticks are equal only when their labels and values match.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

// data for ZenExpenseChartTick
class ExpenseChartTick(
    val label: String,
    val value: TickValue
): Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseChartTick) return false
        if (label != other.label) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Same 31-multiplier scheme as TickValue: the label's hash is scaled by 31 before the value's
     * hash is added.
     */
    override fun hashCode(): Int {
      var result = label.hashCode()
      result = 31 * result + value.hashCode()
      return result
    }

    override fun toString(): String {
      return "ZenExpenseChartTick(label=$label, value=$value)"
    }

    // Model for `value`
    class TickValue(
        val typeName: String,
        val zenMoney: Money
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TickValue) return false
            if (typeName != other.typeName) return false
            if (zenMoney != other.zenMoney) return false
            return true
        }

        override fun hashCode(): Int {
              var result = typeName.hashCode()
              result = 31 * result + zenMoney.hashCode()
              return result
        }

        /**
         * Prints the type name under its GraphQL key __typename rather than the property name
         * typeName.
         */
        override fun toString(): String {
          return "Value(__typename=$typeName, zenMoney=$zenMoney)"
        }
    }
}
