package app.graphql.schema

import app.graphql.V_2

class CalsaNexSchema {

    companion object {
        /**
         * Built once when the companion object initializes; every reader shares this instance.
         */
        val schema: V_2 = V_2.a_2("CalsaNex")
            .a()
    }
}
