package de.zenririo.bvgta.qs.ui.composite.storage

/**
 * No-op callback used by the active one-trip ticket.
 */
private object ActiveOneTripTicketLambda1 : () -> Unit {
  /**
   * Body stays empty, so calling it repeatedly changes nothing.
   */
  override fun invoke() {
  }
}
