package app.graphql.schema

import app.graphql.V_2
import app.graphql.q_2

public class MutationType {
    public companion object {
        /**
         * Five fields share the name "input" yet are built as separate instances. Each
         * getInputFieldN returns only its own one, so keep that pairing when reordering.
         */
        private val inputField1: q_2 = q_2.a_2("input").a()

        private val inputField2: q_2 = q_2.a_2("input").a()

        private val inputField3: q_2 = q_2.a_2("input").a()

        private val inputsField: q_2 = q_2.a_2("inputs").a()

        private val inputField4: q_2 = q_2.a_2("input").a()

        private val inputField5: q_2 = q_2.a_2("input").a()

        private val deviceField: q_2 = q_2.a_2("device").a()

        private val deviceIdField: q_2 = q_2.a_2("deviceId").a()

        private val uuidField: q_2 = q_2.a_2("uuid").a()

        private val stateField: q_2 = q_2.a_2("state").a()

        public val mutationType: V_2 = V_2.a_2("Mutation").a()

        /**
         * Each getter returns the stored instance, never a newly built one.
         */
        public fun getInputField1(): q_2 = inputField1

        public fun getInputField2(): q_2 = inputField2

        public fun getInputField3(): q_2 = inputField3

        public fun getInputsField(): q_2 = inputsField

        public fun getInputField4(): q_2 = inputField4

        public fun getInputField5(): q_2 = inputField5

        public fun getDeviceField(): q_2 = deviceField

        public fun getDeviceIdField(): q_2 = deviceIdField

        public fun getUuidField(): q_2 = uuidField

        public fun getStateField(): q_2 = stateField
    }
}
