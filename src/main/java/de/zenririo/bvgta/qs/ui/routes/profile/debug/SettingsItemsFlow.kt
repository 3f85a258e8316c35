/*
 * Each collection subscribes to the source and routes its maps through a fresh
 * SettingsItemsCollector, so the mapping runs lazily, once per collector.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsItemsFlow(
    private val source: Flow<Map<String, Any?>>,
) : Flow<List<SettingsItem>> {
    override suspend fun collect(
        collector: FlowCollector<List<SettingsItem>>,
    ) {
        source.collect(
            SettingsItemsCollector(
                downstream = collector
            )
        )
    }
}
