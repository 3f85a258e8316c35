/*
 * Lists every screen state the payment profile view can be in.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

enum class PaymentViewMode {
    LOADING,
    EMPTY,
    ERROR,
    SELECT_PAYMENT_METHOD,
    CREATE_PAYMENT_METHOD,
    ADD_PAYMENT_METHOD,
    CREATE_ADDRESS_FOR_CREATE_PAYMENT,
    CREATE_ADDRESS_FOR_ADD_PAYMENT
}
