/*
 * Converts each list of registered payment methods, nulls dropped, into selection items labeled
 * with translation ids from the payment service, and emits them downstream.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class SelectPaymentItemFlowCollector(
  private val collector: FlowCollector<List<SelectPaymentItemModel>>,
  private val model: PaymentViewDataModel
) : FlowCollector<List<RegisteredPaymentMethod?>> {
  override suspend fun emit(value: List<RegisteredPaymentMethod?>) {
    val resultList = mutableListOf<SelectPaymentItemModel>()
    // Google Pay, when present, is listed ahead of the registered methods
    val paymentMethods = listOf(model.di.services.googlePayService.googlePayMethod).plus(value)
      .filterNotNull()

    // selectable uses the raw list size with nulls included, so [null] gives true, while an empty
    // list gives false even for the Google Pay item.
    paymentMethods.forEach { p ->
      resultList.add(
        SelectPaymentItemModel(
          item = p,
          selectable = value.size >= 1,
          labelId = model.di.services.paymentService.resolveTranslationIdForPaymentMethod(p.paymentMethod)
        )
      )
    }

    collector.emit(value = resultList)
  }
}
