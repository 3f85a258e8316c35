/*
 * Unwraps a Result for callers while keeping the store's maintenance flag in step: success clears
 * it before onSuccess runs, and a failure with message "503" sets it.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.MaintenanceError
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.SetMaintenanceMode

class TbeResponseHandleServiceImpl(private val appStore: AppStore): TbeResponseHandleService {
    override fun <T> handleResult(result: Result<T>, onSuccess: (result: T) -> Unit, onFailure: (exception: Throwable) -> Unit) {
        val e = result.exceptionOrNull()
        if(e == null) {
            appStore.dispatch(SetMaintenanceMode(false))
            onSuccess(result.getOrThrow())
        } else {
            // Only that exact text counts; other failures, even with a null message, pass through
            // unchanged and leave the flag as it was.
            if(e.message == "503") {
                appStore.dispatch(SetMaintenanceMode(true))
                onFailure(MaintenanceError())
            } else {
                onFailure(e)
            }
        }
    }
}
