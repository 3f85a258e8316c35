package de.zenririo.bvgta.qs.ui.routes

/** No-op refresh handler for the pull refresh state. */
internal object PullRefreshNoOp : () -> Unit {
    /**
     * Does nothing, for places that require a refresh callback but have no refresh action.
     */
    override fun invoke() {}
}
