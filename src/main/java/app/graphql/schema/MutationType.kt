/*
 * Declares the GraphQL Mutation object type together with ten argument definitions named input,
 * inputs, device, deviceId, uuid and state, each built once in the companion object. Five of them
 * share the name input; they are separate instances told apart only by which getter returns them.
 * Each argument is private and reached only through its matching getter, which returns the same
 * stored instance on every call.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class MutationType {
    public companion object {
        /**
         * Built from a name alone; no default value or other setting is given.
         */
        private val inputField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        private val inputField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        private val inputField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        private val inputsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("inputs").build()

        private val inputField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        private val inputField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        private val deviceField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("device").build()

        private val deviceIdField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("deviceId").build()

        private val uuidField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("uuid").build()

        private val stateField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("state").build()

        /**
         * Carries no key fields, unlike the BusinessEntity and CalendarEvent types, which use
         * uuid.
         */
        public val mutationType: ObjectType = ObjectType.Builder("Mutation").build()

        /**
         * Returns the stored instance, so callers comparing by identity get the same object each
         * time.
         */
        public fun getInputField1(): CompiledArgumentDefinition = inputField1

        public fun getInputField2(): CompiledArgumentDefinition = inputField2

        public fun getInputField3(): CompiledArgumentDefinition = inputField3

        public fun getInputsField(): CompiledArgumentDefinition = inputsField

        public fun getInputField4(): CompiledArgumentDefinition = inputField4

        public fun getInputField5(): CompiledArgumentDefinition = inputField5

        public fun getDeviceField(): CompiledArgumentDefinition = deviceField

        public fun getDeviceIdField(): CompiledArgumentDefinition = deviceIdField

        public fun getUuidField(): CompiledArgumentDefinition = uuidField

        public fun getStateField(): CompiledArgumentDefinition = stateField
    }
}
