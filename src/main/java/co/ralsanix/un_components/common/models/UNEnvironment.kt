package co.ralsanix.un_components.common.models

/**
 * Unlike the sibling enums, this has no raw string; only the constant name identifies it.
 */
enum class UNEnvironment {
    Sandbox, Production, Mock;

    companion object {
        /** The environment a ComponentsConfigBuilder starts with. */
        val default: UNEnvironment = Sandbox
    }
}
