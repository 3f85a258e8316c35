/*
 * Holds the ticket screen's state and splits raw ticket authorizations into active and upcoming
 * lists. The ticketing service takes callbacks, so its calls are wrapped as suspend functions.
 * refresh runs them in order inside viewModelScope, guarded by the isFetchingTicketData flag of
 * the shared view data model. Time checks compare parsed date strings against the current UTC time
 * converted to Berlin time. A date that fails to parse counts as neither past nor future.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.ui.composite.storage.TicketHelper
import de.zenririo.bvgta.qs.utils.DateUtils
import de.zenririo.bvgta.qs.utils.DateUtils.Companion.dateStringToZonedDateTime
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

class StorageViewModel(val diContainer: DIContainer) : ViewModel() {
  val viewDataModel = StorageViewDataModel(viewModelScope, diContainer)

  /**
   * Resumes with true only for EditTicketResult.SUCCESS, but refresh ignores the returned value.
   */
  private suspend fun fetchCart() = suspendCancellableCoroutine { continuation ->
    diContainer.services.ticketingService.refreshCartData {
      continuation.resume(it == EditTicketResult.SUCCESS)
    }
  }

  private suspend fun fetchTickets() = suspendCoroutine { continuation ->
    diContainer.services.ticketingService.refreshTicketsData {
      continuation.resume(Unit)
    }
  }

  fun performLogin(callback: (Boolean) -> Unit) {
    diContainer.services.authService.login {
      callback(it)
    }
  }

  fun refresh() {
    viewModelScope.launch {
      // Both the check and the set run on viewModelScope's main dispatcher, so two refresh calls
      // cannot both pass the guard.
      if (viewDataModel.isFetchingTicketData.value == true) return@launch
      viewDataModel.isFetchingTicketData.value = true

      // The cart refresh finishes before the ticket refresh starts, and the flag is cleared only
      // after both callbacks have fired.
      fetchCart()
      fetchTickets()

      viewDataModel.isFetchingTicketData.value = false
    }
  }

  fun getMultiTripTicketConfigData(multiTripTicket: MultiTripTicketDetails, callback: (String?, String?, String?, String?) -> Unit) {
    diContainer.services.ticketingService.resolveMultiTripTicketIds(multiTripTicket) { productRef ->
      if (productRef != null)
        // The four values are the resolved reference, area, passenger type and the ticket's own
        // productReference; a null result sends four nulls.
        callback(
          productRef,
          multiTripTicket.area?.value,
          multiTripTicket.passengerType?.value,
          multiTripTicket.productReference
        )
      else callback(null, null, null, null)
    }
  }

  fun getSortedActiveTickets(ticketAuthList: List<TicketAuthorizationInfo>?): List<TicketAuthorizationInfo>? {
    if (ticketAuthList == null) return null
    val activeList: MutableList<TicketAuthorizationInfo> = mutableListOf()

    ticketAuthList.forEach { ticket ->
      if ((isDateStringInPast(ticket.validFrom!!) && !isDateStringInPast(ticket.validUntil!!, diContainer.services.ticketingService.validityOffset))) {
        activeList.add(ticket)
      } else if (isValidInOneMinute(ticket.purchaseDate!!, ticket.validFrom!!, ticket.validUntil!!)) {
        activeList.add(ticket)
      }
    }

    // p1 is compared before p0, so the order is descending by remaining time and the ticket that
    // ends last comes first.
    return activeList.sortedWith { p0, p1 ->
      compareValues(
        calculateRestDuration(DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC)), p1.validUntil!!).toMillis(),
        calculateRestDuration(DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC)), p0.validUntil!!).toMillis()
      )
    }
  }

  fun getSortedInactiveTickets(ticketAuthList: List<TicketAuthorizationInfo>?): List<TicketAuthorizationInfo>? {
    val inactiveList: MutableList<TicketAuthorizationInfo> = mutableListOf()
    // A ticket is inactive exactly when the active list does not contain it, which is judged by
    // equals.
    val activeTickets = getSortedActiveTickets(ticketAuthList) ?: emptyList()

    if (ticketAuthList == null) return null
    ticketAuthList.forEach { ticket ->
      if (!activeTickets.contains(ticket)) {
        inactiveList.add(ticket)
      }
    }

    // Only tickets that start in the future are kept, so expired tickets and those with
    // unparseable start dates are dropped.
    inactiveList.removeIf { !isDateStringInFuture(it.validFrom!!) }

    // Ascending by start time, so the ticket that starts soonest comes first.
    return inactiveList.sortedWith { p0, p1 ->
      compareValues(
        dateStringToZonedDateTime(p0.validFrom!!),
        dateStringToZonedDateTime(p1.validFrom!!)
      )
    }
  }

  private fun calculateRestDuration(currentDateTime: ZonedDateTime, targetDateTime: String): Duration {
    return Duration.between(currentDateTime, dateStringToZonedDateTime(targetDateTime))
  }

  private fun isDateStringInFuture(dateString: String, offsetInMin: Long = 0): Boolean {
    return try {
      // The comparison is strict, so a time equal to now is not in the future.
      dateStringToZonedDateTime(dateString).plusMinutes(offsetInMin) > DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC))
    } catch (_: DateTimeParseException) {
      false
    }
  }

  private fun isDateStringInPast(dateString: String, offsetInMin: Long = 0): Boolean {
    return try {
      // The comparison is strict, so a time equal to now is not in the past.
      dateStringToZonedDateTime(dateString).plusMinutes(offsetInMin) < DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC))
    } catch (_: DateTimeParseException) {
      false
    }
  }

  fun isValidInOneMinute(
    purchaseDateString: String?,
    validFrom: String?,
    validUntil: String?
  ): Boolean {
    if (purchaseDateString == null) return false
    if (validFrom == null) return false
    if (validUntil == null) return false

    val parsedPurchaseDateString = purchaseDateString.split(".")
    // Everything from the first dot onward is replaced by "Z", which cuts fractional seconds and
    // marks the time as UTC. A string with no dot is used unchanged.
    val fullPurchaseDateString = if (parsedPurchaseDateString.size > 1) parsedPurchaseDateString[0] + "Z" else parsedPurchaseDateString[0]

    return try {
      // True when validFrom falls within one minute after the purchase, as TicketHelper judges it,
      // or lies before the purchase.
      TicketHelper.isWithinOneMinuteAfter(dateStringToZonedDateTime(validFrom), dateStringToZonedDateTime(fullPurchaseDateString))
              || dateStringToZonedDateTime(validFrom).isBefore(dateStringToZonedDateTime(fullPurchaseDateString))
    } catch (_: DateTimeParseException) {
      false
    }
  }
}
