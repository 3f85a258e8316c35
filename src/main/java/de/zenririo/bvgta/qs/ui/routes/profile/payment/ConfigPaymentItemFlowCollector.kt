/*
 * Maps each emitted list of payment config options to item models, dropping null entries and
 * pairing each option with a translation id resolved through the payment service, then sends the
 * whole list downstream.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import kotlinx.coroutines.flow.FlowCollector

class ConfigPaymentItemFlowCollector(
  private val collector: FlowCollector<List<ConfigPaymentItemModel>>,
  private val model: PaymentViewDataModel
) : FlowCollector<List<PaymentMethodConfigOption?>> {
  override suspend fun emit(value: List<PaymentMethodConfigOption?>) {
    val resultList = mutableListOf<ConfigPaymentItemModel>()
    val options = value.filterNotNull()

    options.forEach { option ->
      resultList.add(
        ConfigPaymentItemModel(
          item = option,
          labelId = model.di.services.paymentService.resolveTranslationIdForPaymentMethod(
            option.paymentMethod
          )
        )
      )
    }

    // An empty list is still emitted when the input is empty or every entry was null.
    collector.emit(value = resultList)
  }
}
