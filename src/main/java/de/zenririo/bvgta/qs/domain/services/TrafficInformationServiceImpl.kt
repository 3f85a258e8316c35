/*
 * Looks up stops by text query or by coordinates through the repository, unwraps each response
 * with the response handle service, maps the raw maps to Stop objects and publishes them to the
 * app store as query, user-location or map results. Each request runs in its own coroutine on the
 * injected dispatcher. Text searches are debounced through one shared job that each new query
 * cancels. fetchStopsForLocation is the common coordinate path behind the user-location, map and
 * initial-config methods, and processedStopListWith ranks stops by distance for display.
 */
package de.zenririo.bvgta.qs.domain.services

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TrafficInformationRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.StopInfo
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TrafficInformationService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.AddToSearchHistory
import de.zenririo.bvgta.qs.domain.store.actions.AddUserLocationStop
import de.zenririo.bvgta.qs.domain.store.actions.ClearQueryStops
import de.zenririo.bvgta.qs.domain.store.actions.ClearUserLocationStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateMapStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateQueryStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateUserLocationStops
import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.utils.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Returns [list] without its last element if it is not empty. If it is empty an empty
 * list is returned.
 *
 * @return List<T> Returned list will be of the same type
 * */
fun <T> popLastElement(list: List<T>) : List<T> =
    if (list.isNotEmpty()) list.subList(0, list.size - 1) else emptyList()

class TrafficInformationServiceImpl constructor(
  private val appStore: AppStore,
  private val trafficInformationRepository: TrafficInformationRepository,
  private val translationService: TranslationService,
  private val tbeResponseHandleService: TbeResponseHandleService,
  private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrafficInformationService {
  // The pending debounced text search, shared across calls to updateStopsForString. A query
  // replaced within the delay is cancelled before it reaches the repository.
  private var queryJob: Job? = null
  private val tag = "TrafficInformationServiceImpl"
  // Used as the fetch radius whenever a caller passes a null radius.
  private var defaultRadius = 1000
  // Upper bound on the size of the list processedStopListWith returns, including the merged
  // selected stop.
  private val resultLimit = 5
  // Debounce delay in milliseconds before a text query is sent.
  private val debounceTimeout: Long = 1000


  override fun addSearchEntry(query: String) {
    appStore.dispatch(AddToSearchHistory(SearchHistoryEntry(null, query)))
  }

  override fun clearResultLists() {
    appStore.dispatch(ClearUserLocationStops)
    appStore.dispatch(ClearQueryStops)
  }

  override fun currentLocationStopResultList(): List<LocationStopResult> =
    appStore.state.stopResultsState.locationStopResults.value

  override fun currentQueryStopResultList(): List<QueryStopResult> =
    appStore.state.stopResultsState.queryStopResults.value


  override fun updateStopsForString(query: String) {
    // Queries shorter than three characters cancel any pending search and clear the query results.
    // For example, "ab" clears the list, while "abc" schedules a search one second later.
    if (query.length >= 3) {
      queryJob?.cancel()
      queryJob = CoroutineScope(dispatcher).launch {
        delay(debounceTimeout)
        val language = translationService.getActiveLanguage()
        trafficInformationRepository.getStopsForString(query, language!!) { result ->
          tbeResponseHandleService.handleResult(result, { list ->
            val mapped = mapStopsFromLocation(list).map { QueryStopResult.fromStop(it) }
            // Replaces the query results in the store with the mapped stops. Errors only reach the
            // log, so the previous results stay in place.
            appStore.dispatch(UpdateQueryStops(mapped))
          },
            { err -> handleRequestError(err) })
        }
      }
    } else {
      queryJob?.cancel()
      appStore.dispatch(ClearQueryStops)
    }

  }

  override fun updateStopsForUserLocation(
    lat: Double,
    lng: Double,
    radius: Int?,
    callback: ((Boolean) -> Unit)?
  ) {
    CoroutineScope(dispatcher).launch {
      // suspendCoroutine turns the callback API into a value for this coroutine. A success resumes
      // with the mapped stops and an error resumes with null, so both branches continue below.
      val newStops: List<LocationStopResult>? = suspendCoroutine(fun(continuation) {
        fetchStopsForLocation(lat, lng, radius) { result ->
          tbeResponseHandleService.handleResult(result,
            { list ->
              continuation.resume(list.map { LocationStopResult.fromStop(it) })
            },
            { err ->
              handleRequestError(err)
              continuation.resume(null)
            }
          )
        }
      })
      if (newStops != null) {
        appStore.dispatch(UpdateUserLocationStops(newStops))
        // Warte kurz, bis Flows aktualisiert sind (z.B. für die UI)
        appStore.state.stopResultsState.locationStopResults.first()
      }
      if (callback != null) {
        // The callback gets an extra 250 ms of delay and then receives true only if the fetch
        // succeeded.
        delay(250)
        callback(newStops != null)
      }
    }
  }

  override fun updateStopsForMapLocation(
    lat: Double,
    lng: Double,
    radius: Int?,
    callback: ((Boolean) -> Unit)?
  ) {
    CoroutineScope(dispatcher).launch {
      // Map results go to their own store list and leave the user-location stops alone. The
      // callback runs inside the repository response handler rather than in this coroutine.
      fetchStopsForLocation(lat, lng, radius) { result ->
        tbeResponseHandleService.handleResult(result,
          { list ->
            appStore.dispatch(UpdateMapStops(list.map { LocationStopResult.fromStop(it) }))
            callback?.invoke(true)
          },
          { err ->
            handleRequestError(err)
            callback?.invoke(false)
          }
        )
      }
    }
  }

  override fun fetchInitialStopForConfig(
    lat: Double,
    lng: Double,
    radius: Int?,
    callback: (Stop?) -> Unit
  ) {
    CoroutineScope(dispatcher).launch {
      // Hole Haltestellen vom Server
      val fetchedStops: List<LocationStopResult>? =
        suspendCoroutine(fun(continuation) {
          // Unlike the other location methods, errors here are not logged; they only resume with
          // null.
          fetchStopsForLocation(lat, lng, radius) { result ->
            tbeResponseHandleService.handleResult(result,
              { list ->
                continuation.resume(list.map { LocationStopResult.fromStop(it) })
              },
              { err ->
                continuation.resume(null)
              }
            )
          }
        })
      // A failed fetch and an empty result both end with callback(null) before anything is
      // dispatched.
      if (fetchedStops.isNullOrEmpty()) {
        callback(null)
        return@launch
      }
      // Es gibt Results, wir können die Liste aktualisieren (ohne zu warten)
      appStore.dispatch(UpdateUserLocationStops(fetchedStops))
      // Warte (mit Timeout) bis der Flow etwas Nicht-Leeres emittiert
      try {
        // Waits at most 8000 ms for the store to emit a non-empty list and hands back its first
        // element, so the result comes from the store and not directly from fetchedStops. On
        // timeout the callback receives null.
        val stops = withTimeout(8000) {
          appStore.state.stopResultsState.locationStopResults
            .filter { it.isNotEmpty() }
            .first()
        }
        callback(stops.firstOrNull())
      } catch (e: TimeoutCancellationException) {
        callback(null)
      }
    }
  }


  override fun fetchStopsForLocation(
    lat: Double,
    lng: Double,
    radius: Int?,
    callback: (Result<List<Stop>>) -> Unit
  ) {

    CoroutineScope(dispatcher).launch {
      val language = translationService.getActiveLanguage()
      // For example, radius null gives a fetch radius of 1000, while radius 500 is passed through
      // as 500.
      val fetchRadius = radius ?: defaultRadius
      trafficInformationRepository.getStopsForCoords(
        lat,
        lng,
        fetchRadius,
        language!!
      ) { result ->
        tbeResponseHandleService.handleResult(result,
          { list ->
            callback(Result.success(mapStopsFromLocation(list)))
          },
          { err -> callback(Result.failure(err)) }
        )
      }
    }
  }


  // Returns at most resultLimit stops, sorted by distance to location. Without a location every
  // distance is null, so the stable sort keeps the input order.
  override fun processedStopListWith(
    list: List<Stop>,
    selectedStop: Stop?,
    location: LatLng?
  ): List<StopInfo> {

    // Side effect: the selected stop is added to the store's user-location stops before the list
    // is built.
    selectedStop?.let { stop -> appStore.dispatch(AddUserLocationStop(LocationStopResult.fromStop(stop))) }

    // Drops the selected stop by id so it cannot appear twice once it is merged back in.
    val rawList: List<Stop> = selectedStop?.let { stop ->
      list.filter { it.id != stop.id }
    } ?: list

    val filteredList = rawList.map { StopInfo(it, location?.let { userLoc ->
      SphericalUtil.computeDistanceBetween(it.location.asLatLng(), userLoc)
    }) }.sortedBy { it.distance }.take(resultLimit)

    selectedStop?.let { stop ->
      val stopInfo = StopInfo(stop,  location?.let { userLoc ->
        SphericalUtil.computeDistanceBetween(stop.location.asLatLng(), userLoc)
      })

      // The selected stop is merged in and the whole list re-sorted, so it sits at its distance
      // rank rather than always first. The farthest stop makes room for it only in a full list.
      return mutableListOf(
        stopInfo,
      ).apply {
        // Worked example: seven candidates, one of them selected. Six remain after the filter, the
        // five closest are kept, the farthest of those is dropped, and the selected stop brings
        // the count back to five. With three other candidates, all three stay and the result has
        // four entries.
        addAll(if (filteredList.size < resultLimit) filteredList else popLastElement(filteredList))
      }.sortedBy { it.distance }
    }

    return filteredList

  }

  /**
   * A missing response or "stopLocationOrCoordLocation" key yields an empty list. Entries without
   * a "StopLocation" are skipped.
   */
  private fun mapStopsFromLocation(it: Map<String, Any>?): List<Stop> {
    // Insertion ordered, so the returned list keeps the response order.
    val stops = mutableSetOf<Stop>()
    (it?.get("stopLocationOrCoordLocation") as ArrayList<*>?)?.forEach { item ->
      val knownStopIds = stops.map { i -> i.id }
      // The cast assumes every array entry is a map. An entry that is a map without "StopLocation"
      // gives null here and is skipped.
      val stopLocation = (item as Map<*, *>)["StopLocation"] as Map<*, *>?

      stopLocation?.let { stop ->
        val rawStop = if (stop["hasMainMast"] == true) stop["mainMast"] as Map<*, *> else stop
        // When hasMainMast is true, the nested mainMast map replaces the entry, so entries
        // pointing to the same main mast resolve to one id.
        val stop = Stop.fromMap(rawStop)
        // The first stop seen for an id wins, and later duplicates are ignored.
        if (!knownStopIds.contains(stop.id)) stops.add(stop)
      }
    }
    return stops.toList()
  }

  // Failures are written only to the debug log, tagged with the class name.
  private fun handleRequestError(e: Throwable) {
    Logger.debug(tag) {
      e.toString()
    }
  }
}
