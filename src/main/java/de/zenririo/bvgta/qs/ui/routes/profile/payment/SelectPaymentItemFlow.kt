/*
 * Wraps the registered payment methods flow so that each collection maps it to selection items
 * through a new SelectPaymentItemFlowCollector bound to this data model.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectPaymentItemFlow(
  private val flow: Flow<List<RegisteredPaymentMethod?>>,
  private val dm: PaymentViewDataModel
) : Flow<List<SelectPaymentItemModel>> {
  override suspend fun collect(collector: FlowCollector<List<SelectPaymentItemModel>>) {
    flow.collect(
      SelectPaymentItemFlowCollector(
        model = dm,
        collector = collector
      )
    )
  }
}
