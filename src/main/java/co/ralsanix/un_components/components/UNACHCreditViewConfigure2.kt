package co.ralsanix.un_components.components

// Default no-op callback.
internal object UNACHCreditViewConfigure2 : Function0<Unit> {
    /**
     * Does nothing when called; stateless, so sharing the single instance is harmless.
     */
    override fun invoke() {}
}
