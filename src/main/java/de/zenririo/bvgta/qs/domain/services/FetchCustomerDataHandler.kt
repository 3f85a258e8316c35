/*
 * Result callback that stores fetched customer data and reports success as a boolean. Unlike the
 * other handlers, it reads the Result directly and does not use the shared response handler.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.actions.UpdateCustomerData
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData

internal class FetchCustomerDataHandler(
    private val customerService: CustomerServiceImpl,
    private val user: UserProfile,
    private val callback: ((Boolean) -> Unit)?
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        if (result.isSuccess) {
            // Dispatching happens before the callback, so the callback runs only after the store
            // update call has returned.
            customerService.appStore.dispatch(
                UpdateCustomerData(
                    CustomerData.fromMap(
                        user.id,
                        result.getOrDefault(emptyMap<String, Any>()) as Map<*, *>
                    )
                )
            )

            callback?.invoke(true)
        } else {
            // A failed Result leaves the store unchanged.
            callback?.invoke(false)
        }
    }
}
