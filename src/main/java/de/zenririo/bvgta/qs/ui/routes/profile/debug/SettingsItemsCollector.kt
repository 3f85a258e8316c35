/*
 * Turns each settings map from the source into a fixed list of two switch items and passes that
 * list downstream.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsTypeEnum
import kotlinx.coroutines.flow.FlowCollector

class SettingsItemsCollector(
    private val downstream: FlowCollector<List<SettingsItem>>,
) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(value: Map<String, Any?>) {

        val settings = listOf<SettingsItem>(
            SettingsItem(
                key = "test-show-ticket-qr-always",
                type = SettingsTypeEnum.SWITCH,
                titleKey = "Testing: Always Show QR",
                "",
                value = value["test-show-ticket-qr-always"] as? Boolean ?: false
            ),
            SettingsItem(
                key = "test-bypass-maintenance",
                type = SettingsTypeEnum.SWITCH,
                titleKey = "Testing: Bypass maintenance mode",
                "",
                value = value["test-bypass-maintenance"] as? Boolean ?: false
            ),
        )

        // One list is emitted per incoming map, so any change to the map republishes both items.
        downstream.emit(settings)

    }
}
