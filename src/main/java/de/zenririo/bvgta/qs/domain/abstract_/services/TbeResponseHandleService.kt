package de.zenririo.bvgta.qs.domain.abstract_.services

interface TbeResponseHandleService {
    /**
     * onSuccess receives the value of a successful result, onFailure the exception of a failed one.
     */
    fun <T> handleResult(result: Result<T>, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit)
}
