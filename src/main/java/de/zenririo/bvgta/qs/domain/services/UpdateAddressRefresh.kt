/*
 * On update success, the Int is ignored; the callback reports whether the following reload of all
 * addresses succeeded.
 */
package de.zenririo.bvgta.qs.domain.services

internal class UpdateAddressRefresh(
    private val service: CustomerServiceImpl,
    private val callback: (Boolean) -> Unit,
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        service.getAllAddresses(RefreshAddressesCallback(callback))
    }
}
