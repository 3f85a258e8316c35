package de.zenririo.bvgta.qs.ui.routes.shop.product

/**
 * Callback used when saving the customer card changes; it ignores the result.
 */
internal object SaveCustomerCardChangesFirstCallback : (Boolean) -> Unit {
    /**
     * The result is dropped, so a failed save goes unreported here.
     */
    override fun invoke(successful: Boolean) {
        // Do nothing.
    }
}
