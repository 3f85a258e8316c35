/*
 * Declares opening a URL externally, given a Context and key.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import android.content.Context

interface WebViewService {
    fun openUrlExternally(context: Context, environmentKey: String)
}
