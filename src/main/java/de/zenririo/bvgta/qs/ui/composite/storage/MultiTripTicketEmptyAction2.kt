/*
 * Same as the other no-op object: a file-private () -> Unit whose invoke is empty.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

private object MultiTripTicketEmptyAction2 : () -> Unit {

    override fun invoke() {
    }
}
