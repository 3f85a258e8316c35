/*
 * Holds a fixed, ordered list of dialog component ids at top level.
 */
@file:JvmName("TicketConfigDialogKt")

package de.zenririo.bvgta.qs.domain.store.models.tickets

val customDialogOrder = listOf(
    "_requestedStart",
    "_area",
    "_passengerType",
    "identificationMedium_VBB_7",
    "identificationMedium_VBB_8",
    "_requestedValidityStart",
    "segments"
)
