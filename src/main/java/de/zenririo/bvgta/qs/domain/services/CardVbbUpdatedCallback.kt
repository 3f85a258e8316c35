package de.zenririo.bvgta.qs.domain.services

/**
 * Internal callback used after the VBB customer card update that always reports
 * success to the given callback, regardless of the received value.
 *
 * @param callback The callback function that receives the result
 */
internal class CardVbbUpdatedCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    /**
     * The received value is ignored; the card update is always reported to the callback as
     * successful.
     */
    override fun invoke(it: Boolean) = callback(true)
}
