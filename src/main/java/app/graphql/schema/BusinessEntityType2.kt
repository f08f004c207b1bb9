package app.graphql.schema

import app.graphql.V_2

public class BusinessEntityType2 {
    public companion object {
        /**
         * Besides its name, this type passes the field list ["uuid"] to b.
         */
        public val businessEntityType: V_2 =
            V_2.a_2("BusinessEntity").b(listOf("uuid")).a()
    }
}
