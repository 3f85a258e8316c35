/*
 * Classifies a custom tab result by whether its URI path contains a segment exactly equal to
 * "success" or "error", such as /pay/success/1.
 */
package de.zenririo.bvgta.qs.utils

import de.zenririo.bvgta.qs.domain.store.states.CustomTabResult

class CustomTabUtils {
    companion object{
        fun isSuccess(result: CustomTabResult): Boolean {
            return result.uri.pathSegments.contains("success")
        }

        fun isError(result: CustomTabResult): Boolean {
            return result.uri.pathSegments.contains("error")
        }
    }
}
