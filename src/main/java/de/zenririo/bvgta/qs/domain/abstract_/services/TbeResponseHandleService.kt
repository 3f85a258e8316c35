package de.zenririo.bvgta.qs.domain.abstract_.services

interface TbeResponseHandleService {
    /**
     * Takes an untyped result; onSuccess receives a nullable T.
     */
    fun <T : Any> handleResult(result: Any, onSuccess: (T?) -> Unit, onFailure: (Throwable) -> Unit)
}
