/*
 * Turns the upstream list of payment configuration options into a flow of UI item models by
 * handing each collection to a ConfigPaymentItemFlowCollector that maps every emission.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigPaymentItemFlow(
  private val flow: Flow<List<PaymentMethodConfigOption?>>,
  private val model: PaymentViewDataModel
) : Flow<List<ConfigPaymentItemModel>> {
  override suspend fun collect(collector: FlowCollector<List<ConfigPaymentItemModel>>) {
    flow.collect(
      ConfigPaymentItemFlowCollector(
        collector = collector,
        model = model
      )
    )
  }
}
