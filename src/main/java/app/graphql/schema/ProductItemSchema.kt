package app.graphql.schema

import app.graphql.V_2

class ProductItemSchema {

    companion object {
        /**
         * "slug" is a plain string, so the compiler does not check it against any property.
         */
        val schema: V_2 = V_2.a_2("ProductItem")
            .b(listOf("slug"))
            .a()
    }
}
