/*
 * Drives the product screen: on creation it selects the ticket product, applies config values
 * handed in through the route, preselects a nearby start stop and turns the selected stop id into
 * a Stop. The state the screen reads lives in viewDataModel, whose flows this class awaits and
 * emits into. The ticketing, payment and customer services answer through callbacks, which are
 * bridged into coroutines with suspendCoroutine. Purchases go through purchaseDirect or, for
 * Google Pay, through purchaseGooglePay followed by handleGooglePayPaymentRequest, and those two
 * share tempCartId. Purchase outcomes end in handlePurchaseSuccess, which drives the loading modal
 * and then calls the caller's callback.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.google.android.gms.wallet.PaymentData

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.Consent
import de.zenririo.bvgta.qs.domain.store.models.tickets.Customer
import de.zenririo.bvgta.qs.domain.store.models.tickets.PaymentInformation
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectionOption
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigTariffTypeIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import de.zenririo.bvgta.qs.utils.BerlinTicketSData
import de.zenririo.bvgta.qs.utils.SeasonTicket7DaysData
import de.zenririo.bvgta.qs.utils.SeasonTicketMonthApprenticeData
import de.zenririo.bvgta.qs.utils.SeasonTicketMonthData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Saves [value] as value for [key] in the [MutableMap] if [value] is not empty or null.
 *
 * @return The [MutableMap] itself.
 */
fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String?): MutableMap<String, String> {
    // A null or empty value adds nothing and leaves any earlier entry for key as it was; chaining
    // four route values where only credits is set yields a map holding just credits.
    if (!value.isNullOrEmpty()) put(key, value)
    return this
}

class ProductViewModel(private val di: DIContainer, savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Holds the cart created by purchaseGooglePay while the payment sheet is open;
     * handleGooglePayPaymentRequest reads it and sets it back to null once purchaseCart answers,
     * and null there means there is no cart to pay for.
     */
    private var tempCartId: String? = null

    /**
     * Exposes productId, productReference, the route values and the flows that the methods here
     * read and emit into.
     */
    val viewDataModel: ProductViewDataModel = ProductViewDataModel(di, viewModelScope, savedStateHandle)

    init {
        // Loading starts as soon as the ViewModel is built, so the screen needs no explicit first
        // call.
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // The coroutine stays suspended until the product is selected and the route values are
            // validated, and only then does the stop collector start; with no route values,
            // updateConfigForDialogId reports success at once, so the resume still happens.
            suspendCoroutine<Unit> { continuation ->
                fetchInitialTicketConfig {
                    // fetchInitialStop launches its own coroutine, so the stop preselection runs
                    // alongside the config update and is not awaited here.
                    fetchInitialStop()
                    // Values handed in through the route (e.g. more credits for a multi-trip
                    // ticket) are applied to the config; null or empty values are left out.
                    updateConfigForDialogId(
                        mutableMapOf<String, String>()
                            .putIfNotEmpty("_area", viewDataModel.area)
                            .putIfNotEmpty("_passengerType", viewDataModel.passengerType)
                            .putIfNotEmpty("credits", viewDataModel.credits)
                            .putIfNotEmpty("segments", viewDataModel.segments)
                    ) { continuation.resume(Unit) }
                }
            }

            // collect keeps this coroutine suspended for as long as selectedStopId keeps emitting.
            collectSelectedStopFromAppState()
        }
    }

    private suspend fun collectSelectedStopFromAppState() {
        // Each emitted id is looked up only among stops already held in app state; nothing is
        // fetched here.
        viewDataModel.selectedStopId.collect { stopId ->
            if (stopId == null || stopId.isEmpty()) {
                viewDataModel.selectedStop.value = null
                return@collect
            }

            val locationMatch = di.appState.stopResultsState.locationStopResults.value.lastOrNull { it.extId == stopId }
            val queryMatch = di.appState.stopResultsState.queryStopResults.value.lastOrNull { it.extId == stopId }
            // Location results win over query results, and within a list the last match is taken;
            // if neither list has the id, selectedStop keeps its previous value.
            val match = locationMatch ?: queryMatch ?: return@collect

            viewDataModel.selectedStop.value = match
        }
    }

    fun fetchInitialStop() {
        viewModelScope.launch {
            val locationService = di.services.locationService

            // Without location permission the method returns before the progress flag is raised,
            // so no progress is shown.
            if (!locationService.hasLocationPermissions()) return@launch

            viewDataModel.initialStopRequestInProgress.emit(true)

            delay(2000)

            // Suspends until the dialog list is non-null, so a config that has not loaded yet is
            // waited for rather than skipped.
            val configDialogs = viewDataModel.configDialogComponents.filterNotNull().first()
            val startDialog = configDialogs.firstOrNull { it.componentId == "_requestedStart" }

            // Only preselect a stop when the start stop has not been chosen yet
            if (startDialog != null && startDialog.currentValue.isNullOrEmpty()) {
                // When no last location is known, firstStop resolves to null without a service
                // call and no option is validated.
                val currentLocation = locationService.getLastLocation()

                val firstStop = suspendCoroutine<Stop?> { continuation ->
                    if (currentLocation == null) continuation.resume(null)
                    else di.services.trafficInformationService.fetchInitialStopForConfig(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        500,
                        { stop -> continuation.resume(stop) },
                    )
                }

                if (firstStop != null) {
                    // The current selected options may be null; addOrOverrideConfigOptions then
                    // starts from an empty list.
                    val options = viewDataModel.configSelectedOptions.first()

                    // The success flag from validateTicketConfig is not used; the coroutine only
                    // waits for the call to finish.
                    suspendCoroutine<Unit> { continuation ->
                        di.services.ticketingService.validateTicketConfig(
                            viewDataModel.productId,
                            addOrOverrideConfigOptions(mapOf("_requestedStart" to firstStop.extId), options),
                            { continuation.resume(Unit) },
                        )
                    }
                }
            }

            // Reached on every path after the flag was raised, so progress ends whether or not a
            // stop was found.
            viewDataModel.initialStopRequestInProgress.emit(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        di.services.ticketingService.clearSelectedTicketProduct()
        viewModelScope.cancel()
    }

    fun showPurchaseErrorBottomSheet() {
        viewDataModel.showPurchaseErrorBottomSheet.value = true
    }

    fun hidePurchaseErrorBottomSheet() {
        viewDataModel.showPurchaseErrorBottomSheet.value = false
    }

    /**
     * Reports true only when customer data is loaded, at least one payment method is registered
     * and the cart holds one or more items; cartCount is LiveData, so its flow's first value is
     * taken, or null when it has none.
     */
    fun shouldShowPurchaseConfirmation(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val customerData = viewDataModel.customerData.first()
            val paymentMethods = di.appState.paymentState.registeredPaymentMethods.first()
            val shoppingCartCount = di.appState.ticketingState.cartCount.asFlow().firstOrNull()

            if (customerData != null && paymentMethods.isNotEmpty() && shoppingCartCount != null && shoppingCartCount > 0) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    fun updateConfigForDialogId(dialogs: Map<String, String>, callback: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            // An empty map skips validation and reports success right away.
            if (dialogs.isEmpty()) return@launch callback(true)

            // Waits for the loaded config, which the shared flow holds only once it has been collected.
            val selectedOptions = viewDataModel.configSelectedOptions.filterNotNull().first()

            // Suspends the launched coroutine until validateTicketConfig answers, then hands its
            // success flag to callback before resuming.
            suspendCoroutine<Unit> { continuation ->
                di.services.ticketingService.validateTicketConfig(
                    viewDataModel.productId,
                    addOrOverrideConfigOptions(
                        dialogs,
                        selectedOptions,
                    ),
                    { success ->
                        callback(success)
                        continuation.resume(Unit)
                    },
                )
            }
        }
    }

    // Replaces the values of already selected options and appends options that are not selected yet
    private fun addOrOverrideConfigOptions(options: Map<String, String>, oldConfig: List<TicketConfigSelectedOption>?): List<TicketConfigSelectedOption> {
        // Example: oldConfig [a=1, b=2] with options {b=9, c=3} maps b to 9, and the loop below
        // appends c, giving [a=1, b=9, c=3]; a null oldConfig starts empty, so every option is
        // appended in map order.
        var newConfig = oldConfig?.map { if (options[it.dialogId] != null) TicketConfigSelectedOption(it.dialogId, options[it.dialogId]!!) else it } ?: listOf()

        for (option in options) {
            val optionAlreadyExists = newConfig.find { it.dialogId == option.key } != null

            if (!optionAlreadyExists) {
                newConfig = newConfig.plus(TicketConfigSelectedOption(option.key, option.value))
            }
        }

        return newConfig
    }

    fun userIsLoggedIn(): Boolean {
        // Logged in means a profile is currently held in app state.
        return di.appState.user.userProfile.value != null
    }

    fun performLogin() {
        di.services.authService.login {}
    }

    fun addToCart(bookmark: String, callback: (EditTicketResult?) -> Unit) {
        // Passes straight through; callback receives the service's EditTicketResult or null.
        di.services.ticketingService.addToCart(bookmark, callback)
    }

    fun purchaseGooglePay(
        bookmark: String,
        resolvePaymentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        callback: (Boolean) -> Unit = {},
    ) {
        viewModelScope.launch {
            // LOADING stays up while the payment sheet is open and is replaced only when
            // handlePurchaseSuccess runs, either below on a failed cart or from
            // handleGooglePayPaymentRequest.
            viewDataModel.purchaseInProgress.emit(LoadingAnimationModalState.LOADING)

            // The cart id is stored before the payment is requested.
            // handleGooglePayPaymentRequest later reads it after the payment sheet returns.
            di.services.ticketingService.createCart(bookmark) { cartId, totalPrice, _ ->
                tempCartId = cartId

                // A missing cart id or price ends the purchase as a failure: ERROR is shown and
                // callback(false) follows once its animation finishes.
                if (cartId == null || totalPrice == null) {
                    handlePurchaseSuccess(false, callback)
                } else {
                    // The sheet's result arrives through resolvePaymentLauncher and not here, so
                    // callback is not called on this path.
                    di.services.googlePayService.requestPayment(totalPrice, resolvePaymentLauncher)
                }
            }
        }
    }

    fun handleGooglePayPaymentRequest(paymentData: PaymentData, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Customer data may be null; names and email are then sent as null.
            val customerData = di.appState.customer.customerData.first()
            val tokenizationData = di.services.googlePayService.getTokenizationData(paymentData)

            // With no stored cart, for example when this is called without a cart having been
            // created, the purchase ends as a failure without calling purchaseCart.
            if (tempCartId != null) {
                di.services.ticketingService.purchaseCart(
                    tempCartId!!,
                    CartPurchaseParams(
                        listOf(
                            Consent()
                        ),
                        Customer(
                            firstName = customerData?.firstName,
                            lastName = customerData?.lastName,
                            email = customerData?.email,
                        ),
                        PaymentInformation(
                            instantPaymentPayload = tokenizationData,
                            paymentDataId = di.services.googlePayService.googlePayMethod.uid,
                            paymentMethod = di.services.googlePayService.googlePayMethod.paymentMethod,
                        ),
                        false,
                    ),
                    { result ->
                        // Cleared for every outcome; only SUCCESS counts as success.
                        tempCartId = null
                        handlePurchaseSuccess(result == EditTicketResult.SUCCESS, callback)
                    },
                )
            } else {
                handlePurchaseSuccess(false) { callback(it) }
            }
        }
    }

    fun purchaseDirect(bookmark: String, redeemed: Boolean, method: RegisteredPaymentMethod?, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val loadingAnimationModalState = LoadingAnimationModalState.LOADING

            // Both values are translation keys: redeemed picks the validate text, otherwise the
            // buy text; the state's config is changed before the state is emitted.
            loadingAnimationModalState.config.message = if (redeemed) "purchase-config-validate-animation-text" else "purchase-config-buy-animation-text"

            viewDataModel.purchaseInProgress.emit(loadingAnimationModalState)

            val customerData = di.appState.customer.customerData.first()

            // A redeemed purchase sends no payment information; otherwise uid and payment method
            // come from method, and a null method sends both as null.
            if (redeemed) {
                di.services.ticketingService.directPurchase(
                    bookmark,
                    CartPurchaseParams(
                        listOf(
                            Consent()
                        ),
                        Customer(
                            firstName = customerData?.firstName,
                            lastName = customerData?.lastName,
                            email = customerData?.email,
                        ),
                        null,
                        false,
                    ),
                    { result -> handlePurchaseSuccess(result == EditTicketResult.SUCCESS, callback) },
                )
            } else {
                di.services.ticketingService.directPurchase(
                    bookmark,
                    CartPurchaseParams(
                        listOf(
                            Consent()
                        ),
                        Customer(
                            firstName = customerData?.firstName,
                            lastName = customerData?.lastName,
                            email = customerData?.email,
                        ),
                        PaymentInformation(
                            paymentDataId = method?.uid,
                            paymentMethod = method?.paymentMethod,
                        ),
                        false,
                    ),
                    { result -> handlePurchaseSuccess(result == EditTicketResult.SUCCESS, callback) },
                )
            }
        }
    }

    /**
     * Delivers the result through viewModelScope, which runs on the main dispatcher, whatever
     * thread the service called back on. Shows SUCCESS or ERROR; when that animation finishes, the
     * modal is hidden and the same outcome is passed to callback.
     */
    fun handlePurchaseSuccess(success: Boolean, callback: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            val state = if (success) LoadingAnimationModalState.SUCCESS else LoadingAnimationModalState.ERROR
            // finished is set before the state is emitted, so the modal already holds the handler
            // when the animation plays; inside it tryEmit is used because the handler is a plain
            // lambda, not a suspend context.
            state.config.finished = {
                viewDataModel.purchaseInProgress.tryEmit(LoadingAnimationModalState.HIDDEN)
                callback(success)
            }
            viewDataModel.purchaseInProgress.emit(state)
        }
    }

    fun saveCustomerCardChanges() {
        viewModelScope.launch {
            // Component ids of the two dialogs whose values are copied to the customer's cards.
            val cardIdDialogId = "identificationMedium_VBB_7"
            val azubiIdDialogId = "identificationMedium_VBB_8"

            // Takes the current dialog list; when it is null, nothing is saved.
            val configDialogs = viewDataModel.configDialogComponents.first() ?: return@launch

            val cardIdDialog = configDialogs.firstOrNull { it.componentId == cardIdDialogId }
            val azubiIdDialog = configDialogs.firstOrNull { it.componentId == azubiIdDialogId }

            // Each card is sent only if its dialog exists and has a non-null value, so one may be
            // saved without the other; both results are ignored.
            if (cardIdDialog?.currentValue != null) di.services.customerService.updateCustomerCardVbb(cardIdDialog.currentValue) {}
            if (azubiIdDialog?.currentValue != null) di.services.customerService.updateCustomerCardAzubi(azubiIdDialog.currentValue) {}
        }
    }

    private fun fetchInitialTicketConfig(callback: () -> Unit = {}) {
        viewModelScope.launch {
            // The flag stays raised for the whole product selection and is lowered before callback
            // runs.
            viewDataModel.loadingTicketConfig.emit(true)

            suspendCoroutine<Unit> { continuation ->
                if (viewDataModel.productReference != null && viewDataModel.productReference!!.isNotEmpty()) {
                    di.services.ticketingService.selectMultiTripTicketProduct(viewDataModel.productReference!!) { continuation.resume(Unit) }
                } else {
                    di.services.ticketingService.selectTicketProduct(viewDataModel.productId) { continuation.resume(Unit) }
                }
            }

            viewDataModel.loadingTicketConfig.emit(false)

            // Runs after the flag is lowered, so refresh continues with loading already finished.
            callback()
        }
    }

    fun performLogin(callback: (Boolean) -> Unit) {
        // tryEmit is used because this method is not in a coroutine; the flag is cleared in the
        // login callback before callback receives the result.
        viewDataModel.loadingTicketConfig.tryEmit(true)
        di.services.authService.login { loggedIn ->
            viewDataModel.loadingTicketConfig.tryEmit(false)

            callback(loggedIn)
        }
    }

    fun fetchCustomerData() {
        viewModelScope.launch {
            // Uses the current profile; when no user is logged in, nothing is fetched.
            val userProfile = di.appState.user.userProfile.first()

            if (userProfile != null) {
                di.services.customerService.fetchCustomerData()
                di.services.customerService.getAllAddresses {}
                di.services.paymentService.updatePaymentData {}
            }
        }
    }

    fun isSeasonTicket(): Boolean {
        // Without a selected product the answer is false.
        val selectedTicketProduct = di.appState.ticketingState.selectedTicketProduct.value ?: return false

        val seasonTicketDescriptions = listOf(
            SeasonTicket7DaysData.shortDescriptionDE,
            SeasonTicket7DaysData.shortDescriptionEN,
            SeasonTicketMonthData.shortDescriptionDE,
            SeasonTicketMonthData.shortDescriptionEN,
            SeasonTicketMonthApprenticeData.shortDescriptionDE,
            SeasonTicketMonthApprenticeData.shortDescriptionEN,
        )

        // Matches on shortDescription against either of the two short descriptions of each season
        // ticket product.
        return seasonTicketDescriptions.contains(selectedTicketProduct.shortDescription)
    }

    fun isBerlinTicketS(): Boolean {
        val selectedTicketProduct = di.appState.ticketingState.selectedTicketProduct.value ?: return false

        val seasonTicketDescriptions = listOf(
            BerlinTicketSData.shortDescriptionDE,
            BerlinTicketSData.shortDescriptionEN,
        )

        return seasonTicketDescriptions.contains(selectedTicketProduct.shortDescription)
    }

    fun isFirstDayOfMonth(): Boolean {
        // Uses the system clock and default time zone.
        return LocalDate.now().dayOfMonth == 1
    }

    fun isSelectedMonthCurrentMonth(): Boolean {
        val selectedTicketProduct = di.appState.ticketingState.selectedTicketProduct.value ?: return false
        // Without a selected product or a _requestedValidityStart dialog the answer is false.
        val validityStart = selectedTicketProduct.configDialogComponents?.firstOrNull { it.componentId == "_requestedValidityStart" } ?: return false
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // currentValue must be in yyyy-MM-dd form, or LocalDate.parse throws.
        val validityStartDate = LocalDate.parse(validityStart.currentValue, formatter)

        // Both year and month must equal today's.
        return validityStartDate.year == LocalDate.now().year && validityStartDate.month == LocalDate.now().month
    }

    fun daysRemainingInMonth(): Int {
        val currentMonth = YearMonth.now()
        val daysInMonth = currentMonth.lengthOfMonth()

        // Today is counted: in a 30-day month on the 28th, 30 - 28 + 1 = 3.
        return daysInMonth - LocalDate.now().dayOfMonth + 1
    }

    fun selectedMonthFormatted(): String {
        // Formats today's date, not the chosen validity start, as full month name and year in the
        // device's default locale.
        val formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

        return LocalDate.now().format(formatter)
    }

    fun screenReaderActive(): Boolean {
        return di.services.accessibilityService.isScreenReaderActive()
    }

    companion object {
        /**
         * Both strings must be ISO dates; the result starts with the start date and steps one
         * month at a time, and plus clamps a day past the month's end, so the 31st becomes the
         * last day of a shorter month and later steps keep that day.
         */
        fun generateMonthsBetween(startDateString: String, endDateString: String): List<LocalDate> {
            var currentDate = LocalDate.parse(startDateString)
            val endDate = LocalDate.parse(endDateString)
            val months = mutableListOf<LocalDate>()

            // The loop stops once a date is not before the end and lies in another month. Example:
            // from the 15th of January to the 10th of March, January 15 and February 15 are before
            // the end, March 15 is not but shares March, and April 15 stops the loop, so three
            // dates are returned.
            while (currentDate.isBefore(endDate) || currentDate.month == endDate.month) {
                months.add(currentDate)
                currentDate = currentDate.plus(1, ChronoUnit.MONTHS)
            }

            return months
        }

        @Composable
        fun mapToSelectIcon(config: TicketConfigDialog): BdsIconData? {
            // An area dialog gets an icon only when it has a value, resolved from that zone id; a
            // passenger type dialog always gets the tariff icon; any other dialog gets none.
            return if (config.componentId == "_area" && config.currentValue != null) {
                UIHelper.resolveAssetFromZoneId(config.currentValue)
            } else if (config.componentId == "_passengerType") {
                PurchaseConfigTariffTypeIcon()
            } else {
                null
            }
        }

        fun selectionConfigIsValid(config: TicketConfigDialog): Boolean {
            // Requires more than one option to choose from; an area dialog also needs a current
            // value, while a passenger type dialog needs none.
            return config.selectionOptions != null && config.selectionOptions.size > 1 && ((config.componentId == "_area" && config.currentValue != null) || config.componentId == "_passengerType")
        }

        fun mapSelectionIdToSubtitleText(locals: Map<String, String>, opt: TicketConfigSelectionOption): String? {
            // Several ids share a key: 55 and 80 both give area-type-ab, 56 and 81 give
            // area-type-bc, and 57 and 82 give area-type-abc.
            val localeString: String? = when (opt.selectionId) {
                "01" -> "passenger-type-regular-tariff"
                "02" -> "passenger-type-discount-tariff"
                "05" -> "tariff-type-vbb"
                "12" -> "tariff-type-10-am"
                "36" -> "tariff-type-48-hours"
                "37" -> "tariff-type-72-hours"
                "38" -> "tariff-type-5-days"
                "45" -> "tariff-type-4-days"
                "46" -> "tariff-type-6-days"
                "55" -> "area-type-ab"
                "56" -> "area-type-bc"
                "57", "82" -> "area-type-abc"
                "80" -> "area-type-ab"
                "81" -> "area-type-bc"
                else -> null
            }

            // Returns null unless the id is known and locals holds its key, so localize is only
            // called with a key that is present.
            return if (localeString != null && locals.containsKey(localeString)) {
                TranslationDataManager.localize(locals, localeString)
            } else {
                null
            }
        }
    }
}
