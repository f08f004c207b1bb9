package app.zen

import com.apollographql.apollo.api.Fragment

data class CalsaNex(
    val items: List<CalsaNexItem>,
) : Fragment.Data{
    /**
     * Hand-written so the printed name is ZenCalsaNex rather than the class name.
     */
    override fun toString(): String = "ZenCalsaNex(items=$items)"

    data class CalsaNexItem(
        val __typename: String,
        val slug: String,
        val zenProductItem: ZenProductItem,
    ) {
        /**
         * Prints the short name Item; new properties must be added here by hand.
         */
        override fun toString(): String =
            "Item(__typename=${__typename}, slug=$slug, zenProductItem=$zenProductItem)"
    }
}
