/*
 * Gathers the app's separate state holders, from snack messages to stop results, into one mutable
 * data class.
 */
package de.zenririo.bvgta.qs.domain.store.states

import androidx.compose.runtime.Stable

@Stable
data class AppState(
    var snackMessageState: SnackMessageState,
    var settingsState: SettingsState,
    var customTabResultState: CustomTabResultState,
    var paymentState: PaymentState,
    var user: UserState,
    var customer: CustomerState,
    var trafficInformation: TrafficInformationState,
    var ticketingState: TicketingState,
    var stopResultsState: StopResultsState,
)
