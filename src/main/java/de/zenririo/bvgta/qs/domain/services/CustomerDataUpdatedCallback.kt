package de.zenririo.bvgta.qs.domain.services

/**
 * Internal callback used after the customer data update that forwards the
 * received result to the given callback.
 *
 * @param callback The callback function that receives the result
 */
internal class CustomerDataUpdatedCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    /**
     * Passes the address fetch result through unchanged, so a failed fetch reports false.
     */
    override fun invoke(it: Boolean) = callback(it)
}
