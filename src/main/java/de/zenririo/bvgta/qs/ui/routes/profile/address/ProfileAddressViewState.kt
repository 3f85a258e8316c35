/*
 * Lists the address screen's modes: list, add and edit.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

enum class ProfileAddressViewState {
    LIST,
    ADD,
    EDIT
}
