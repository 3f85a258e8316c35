/*
 * Builds a ticket configuration dialog from an untyped map by casting each key to its typed field.
 * Required keys use hard casts, so a missing or wrongly typed value throws. Optional keys use safe
 * casts and become null. Nested lists of selection options and date ranges go through a shared
 * helper, which casts each element to a map and hands it to a per-entry mapper. Several fields
 * read keys that differ from their names, such as placeHolder, pattern, alignment, items,
 * choiceId, value, from and until.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketConfigDialog(
    val componentId: String,
    val type: TicketConfigDialogType,
    val currentValue: String?,
    val currentDisplayValue: String?,
    val label: String,
    val placeholder: String,
    val required: Boolean,
    val validates: Boolean,
    val validationMessage: String?,
    val validationPattern: String?,
    val readonly: Boolean?,
    val datePickerSteps: TicketConfigDatePickerSteps?,
    val selectionOptions: List<TicketConfigSelectionOption>?,
    val datePickerConfig: List<TicketConfigDatePickerConfig>?,
) {
    companion object {
        fun fromMap(map: Map<*, *>): TicketConfigDialog {
            return TicketConfigDialog(
                componentId = map["componentId"] as String,
                type = TicketConfigDialogType.valueOf(map["type"] as String),
                currentValue = map["currentValue"] as? String,
                currentDisplayValue = map["currentDisplayValue"] as? String,
                label = map["label"] as String,
                placeholder = map["placeHolder"] as String,
                required = map["required"] as Boolean,
                validates = map["validates"] as Boolean,
                validationMessage = map["validationMessage"] as? String,
                validationPattern = map["pattern"] as? String,
                readonly = map["readonly"] as? Boolean,
                // The date picker steps are delivered under the "alignment" key
                datePickerSteps = map["alignment"]?.let { TicketConfigDatePickerSteps.valueOf(it as String) },
                selectionOptions = map["items"]?.let { fromMapList(it as? List<*> ?: emptyList<Any>()) { item -> mapToTicketConfigSelectionOption(item) } },
                // Date-time ranges take precedence over plain date ranges
                datePickerConfig = (map["dateTimes"] ?: map["dates"])?.let { fromMapList(it as? List<*> ?: emptyList<Any>()) { item -> mapToTicketConfigDatePickerConfig(item) } },
            )
        }

        /**
         * Each element must be a map or the cast throws; callers pass an empty list when the value
         * is not a list, which gives an empty result rather than null.
         */
        private inline fun <T> fromMapList(list: List<Any?>, mapper: (Map<*, *>) -> T): List<T> {
            return list.map { item -> item as Map<*, *> }.map { item -> mapper(item) }
        }

        private fun mapToTicketConfigSelectionOption(entry: Map<*, *>): TicketConfigSelectionOption {
            return TicketConfigSelectionOption(
                selectionId = entry["choiceId"] as String,
                label = entry["value"] as String,
            )
        }

        private fun mapToTicketConfigDatePickerConfig(entry: Map<*, *>): TicketConfigDatePickerConfig {
            return TicketConfigDatePickerConfig(
                minDate = entry["from"] as String,
                maxDate = entry["until"] as String
            )
        }
    }
}
