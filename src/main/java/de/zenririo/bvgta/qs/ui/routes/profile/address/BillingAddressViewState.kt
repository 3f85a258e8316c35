/*
 * Lists the three modes the billing address screen can show: list, add and edit.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

enum class BillingAddressViewState {
    LIST,
    ADD,
    EDIT
}
