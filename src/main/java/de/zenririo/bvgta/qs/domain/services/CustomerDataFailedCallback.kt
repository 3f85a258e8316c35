package de.zenririo.bvgta.qs.domain.services

/**
 * Creates an intermediary callback for the CustomerServiceImpl when the customer
 * data response processing fails.
 *
 * The final user callback is triggered with `false`.
 *
 * @param callback The callback function that receives the result
 */
internal class CustomerDataFailedCallback(
    private val callback: (Boolean) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The throwable is dropped, so any failure while handling the response reaches the caller as
     * false.
     */
    override fun invoke(it: Throwable) = callback(false)
}
