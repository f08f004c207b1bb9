/*
 * Holds a saved payment method's id, last four digits, expiry month and year, brand and funding,
 * with equality, hashing and printing over all six fields.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

// data for ZenPaymentMethod
class PaymentMethod(
    val id: String,
    val last4: String,
    val expMonth: Int,
    val expYear: Int,
    val brand: String,
    val funding: String
): Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethod) return false
        if (id != other.id) return false
        if (last4 != other.last4) return false
        if (expMonth != other.expMonth) return false
        if (expYear != other.expYear) return false
        if (brand != other.brand) return false
        if (funding != other.funding) return false
        return true
    }

    /**
     * Folds the six hashes left to right, multiplying the running value by 31 each step; an Int's
     * hash is the number itself, so an expMonth of 3 adds 3 after the running value is multiplied
     * by 31.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + last4.hashCode()
      result = 31 * result + expMonth.hashCode()
      result = 31 * result + expYear.hashCode()
      result = 31 * result + brand.hashCode()
      result = 31 * result + funding.hashCode()
      return result
    }

    override fun toString(): String {
      return "ZenPaymentMethod(id=$id, last4=$last4, expMonth=$expMonth, expYear=$expYear, brand=$brand, funding=$funding)"
    }
}
