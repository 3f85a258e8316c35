package de.zenririo.bvgta.qs.ui.routes.shop.product

/**
 * Callback for updating the config for a dialog id; it ignores the result.
 */
internal object UpdateConfigForDialogIdCallback : (Boolean) -> Unit {
    /**
     * The result is dropped, so a failed validation goes unreported here.
     */
    override fun invoke(successful: Boolean) {
        // Do nothing.
    }
}
