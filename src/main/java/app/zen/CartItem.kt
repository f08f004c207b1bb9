/*
 * Holds a cart item's uuid and service pricing uuid, with value-based equality, hashing and string
 * form.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

// data for ZenCartItem
class CartItem(
    val uuid: String,
    val servicePricingUuid: String
): Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) return false
        if (uuid != other.uuid) return false
        if (servicePricingUuid != other.servicePricingUuid) return false
        return true
    }

    /**
     * Combines the two hashes as 31 * h(uuid) + h(servicePricingUuid), wrapping on Int overflow;
     * hashes 1 and 2 give 33.
     */
    override fun hashCode(): Int {
      var result = uuid.hashCode()
      result = 31 * result + servicePricingUuid.hashCode()
      return result
    }

    override fun toString(): String {
      return "ZenCartItem(uuid=$uuid, servicePricingUuid=$servicePricingUuid)"
    }
}
