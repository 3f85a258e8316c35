package de.zenririo.bvgta.qs.domain.services

/**
 * Internal callback used after the VBB customer card update that hands the received result on
 * to the given callback.
 *
 * @param callback The callback function that receives the result
 */
internal class CardVbbUpdatedCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = callback(it)
}
