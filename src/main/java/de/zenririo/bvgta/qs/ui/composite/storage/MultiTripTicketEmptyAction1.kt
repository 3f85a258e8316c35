/*
 * Holds a file-private singleton of type () -> Unit whose call does nothing.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

private object MultiTripTicketEmptyAction1 : () -> Unit {

    override fun invoke() {
    }
}
