package app.graphql.schema

import app.graphql.V_2

public class BusinessEntitySelectorType2 {
    public companion object {
        /**
         * Only the name is set; no field list is passed, unlike BusinessEntity.
         */
        public val businessEntitySelectorType: V_2 =
            V_2.a_2("BusinessEntitySelector").a()
    }
}
