/*
 * Builds the app's shared state once, from Room queries, and sends dispatched actions through the
 * state reducers. In init, most DAO LiveData queries are turned into Flows and then into
 * StateFlows that start collecting eagerly on the IO dispatcher. Until the database first emits,
 * each one holds the given empty list, null or default. The in-memory states are created empty,
 * and all of them are grouped into a single AppState. dispatch chains one coroutine per action, so
 * each action passes through every reducer, in a fixed order, only after the previous action has
 * finished.
 */
package de.zenririo.bvgta.qs.domain.store

import androidx.lifecycle.asFlow
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import de.zenririo.bvgta.qs.domain.store.states.AppState
import de.zenririo.bvgta.qs.domain.store.states.CustomTabResultState
import de.zenririo.bvgta.qs.domain.store.states.CustomerState
import de.zenririo.bvgta.qs.domain.store.states.PaymentState
import de.zenririo.bvgta.qs.domain.store.states.SettingsState
import de.zenririo.bvgta.qs.domain.store.states.SnackMessageState
import de.zenririo.bvgta.qs.domain.store.states.StopResultsState
import de.zenririo.bvgta.qs.domain.store.states.TicketingState
import de.zenririo.bvgta.qs.domain.store.states.TrafficInformationState
import de.zenririo.bvgta.qs.domain.store.states.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * The RoomStore is used for the DAO queries in init, for the two wipe calls, and by the reducers
 * that take room.
 */
class AppStore(private val room: RoomStore) {
	/**
	 * Assigned once, at the end of init, and never replaced, so every dispatch hands the same
	 * AppState to the reducers.
	 */
	val state: AppState

	init {
		val snackMessageState = SnackMessageState()
		val settingsState = SettingsState()
		val customTabResultState = CustomTabResultState()

		// Each stateIn gets a new scope that this class keeps no reference to. With Eagerly,
		// collection begins at construction, so these values follow the database from then on.
		// googlePayIsDefaultPaymentMethod holds GooglePayIsDefaultPaymentMethod(0, false) until
		// its query first emits.
		val paymentState = PaymentState(
			paymentMethodConfigOptions = room
				.paymentProviderDao()
				.getPaymentMethodConfigOptions()
				.asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			registeredPaymentMethods = room
				.paymentProviderDao()
				.getRegisteredPaymentMethodsLiveData()
				.asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			defaultPaymentMethod = room
				.paymentProviderDao()
				.getDefaultPaymentMethod()
				.asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null),
			googlePayIsDefaultPaymentMethod = room
				.paymentProviderDao()
				.getGooglePayIsDefaultPaymentMethod()
				.asFlow()
				.stateIn(
					CoroutineScope(Dispatchers.IO),
					SharingStarted.Eagerly,
					GooglePayIsDefaultPaymentMethod(0, false)
				)
		)

		// userProfile is null until the profile query first emits.
		val userState = UserState(
			userProfile = room.userProfileDao().get().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null)
		)

		val customerState = CustomerState(
			customerAddresses = room.customerDao().getAllAddresses().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			customerData = room.customerDao().getLiveCustomerData().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null),
			orders = room.customerDao().getAllOrders().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			invoices = room.customerDao().getAllInvoices().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())
		)

		// previousSearches, like cartItems and cartCount below, is passed as the DAO returns it,
		// without the asFlow and stateIn wrapping.
		val trafficInformationState = TrafficInformationState(
			previousSearches = room.searchHistoryDao().liveGetAll()
		)

		// This state has the most DAO sources; selectedTicketProduct and cart start as null, and
		// the list-valued flows start as empty lists.
		val ticketingState = TicketingState(
			selectedTicketProduct = room.ticketingDao().selectedTicketProduct().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null),
			ticketProductCategoriesWithProducts = room.ticketingDao().getTicketProductCategoriesWithTicketProducts().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			boughtTickets = room.ticketingDao().getAllTickets().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			boughtMultiTripTickets = room.ticketingDao().getAllMultiTickets().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			ticketAuthList = room.ticketingDao().getAllAuth().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			multiTripTicketDetails = room.ticketingDao().getAllMultiTripTicketDetails().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			historyTickets = room.ticketingDao().getAllHistoryTickets().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			cart = room.ticketingDao().getCart().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null),
			cartItems = room.ticketingDao().getCartItems(),
			cartCount = room.ticketingDao().getCartCount()
		)

		val stopResultsState = StopResultsState(
			locationStopResults = room.locationStopResultsDao().getAsLiveData().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList()),
			queryStopResults = room.queryStopResultsDao().getAsLiveData().asFlow()
				.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())
		)

		// Snack, settings and custom-tab states start empty here; the other six states read from
		// Room.
		this.state = AppState(
			snackMessageState = snackMessageState,
			settingsState = settingsState,
			customTabResultState = customTabResultState,
			paymentState = paymentState,
			user = userState,
			customer = customerState,
			trafficInformation = trafficInformationState,
			ticketingState = ticketingState,
			stopResultsState = stopResultsState
		)
	}

	/**
	 * Only goes through the DAO, so the in-memory snack, settings and custom-tab states are
	 * untouched; the Room-backed flows change only once their queries emit again.
	 */
	suspend fun wipeUserData() {
		room.roomBaseDao().wipeUserData()
	}

	suspend fun wipeCompleteAppData() {
		room.roomBaseDao().wipeCompleteAppData()
	}

	/**
	 * Read and written only inside synchronized(this); it holds the job that the next dispatch
	 * must wait for.
	 */
	private var lastDispatch: Job? = null

	/**
	 * Returns at once. Each call starts its own coroutine, which waits for the previous dispatch
	 * to finish, so actions are reduced one after another in the order they were dispatched.
	 */
	fun dispatch(action: Action) {
		// Reading the previous job and storing the new one under one lock keeps two concurrent
		// calls from joining the same job and reducing at once.
		synchronized(this) {
			val previous = lastDispatch
			// Runs every reducer in turn on the IO dispatcher
			lastDispatch = GlobalScope.launch(Dispatchers.IO) {
				// join returns even if the previous job failed or was cancelled, so one failing
				// action does not block the ones after it.
				previous?.join()
				// Every action reaches all nine reducers in this order. If one throws, the rest
				// are skipped for that action only.
				SettingsState.reducer(state, action)
				CustomTabResultState.reducer(state, action)
				UserState.reducer(state, room, action)
				CustomerState.reducer(room, action)
				TrafficInformationState.reducer(room, action)
				PaymentState.reducer(room, action)
				TicketingState.reducer(room, action)
				StopResultsState.reducer(state, room, action)
				// Runs last, after every other reducer has handled the same action.
				SnackMessageState.reducer(state, action)
			}
		}
	}
}
