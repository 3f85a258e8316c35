/*
 * Looks up public-transport stops by coordinates or by free text through a single Retrofit service
 * whose base URL comes from the environment. Both lookups add the HAFAS API key and the JSON
 * format as query parameters. They then hand the call to RetrofitRequestHandler, which passes a
 * result wrapping the response map to the callback.
 */
package de.zenririo.bvgta.qs.data.repositories

import de.zenririo.bvgta.qs.data.RetrofitRequestHandler
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TrafficInformationRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.Language
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class TrafficInformationRepositoryImpl(
    private val env: EnvironmentProvider,
    private val authStateDataManager: AuthStateDataManager
) : TrafficInformationRepository {
    /**
     * The !! makes construction throw if ENV_URL_TRAFFIC is not set.
     */
    private var endpoint: Endpoint = RetrofitRequestHandler.getInstance(
        env.get("ENV_URL_TRAFFIC")!!,
        "Accept" to "*/*"
    ).create(Endpoint::class.java)

    override fun getStopsForCoords(
        lat: Double,
        lng: Double,
        radius: Int,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit
    ) {
        // The key is read on each call, so a missing ENV_API_KEY_HAFAS throws here rather than at
        // construction. The radius is sent as text, so 500 becomes "500", together with type "S"
        // and at most 1000 results.
        RetrofitRequestHandler.enqueueRequest(
            this.endpoint.getNearbyStops(
                lat,
                lng,
                env.get("ENV_API_KEY_HAFAS")!!,
                "JSON",
                radius.toString(),
                "S",
                "1000",
                language.languageKey
            ),
            callback
        )
    }

    override fun getStopsForString(
        query: String,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit
    ) {
        // Text search caps results at 50 and passes the language key as lang.
        RetrofitRequestHandler.enqueueRequest(
            this.endpoint.getStopsByString(
                query,
                env.get("ENV_API_KEY_HAFAS")!!,
                "JSON",
                50,
                language.languageKey
            ),
            callback
        )
    }

    /**
     * Each parameter maps to one query-string entry, so the annotation names must match the
     * service's keys exactly.
     */
    private interface Endpoint {
        @GET("location.nearbyStops")
        fun getNearbyStops(
            @Query("originCoordLat") originCoordLat: Double,
            @Query("originCoordLong") originCoordLong: Double,
            @Query("apikey") apiKey: String,
            @Query("format") format: String,
            @Query("r") radius: String,
            @Query("type") type: String,
            @Query("maxNo") maxNo: String,
            @Query("lang") lang: String
        ): Call<Map<String, Any>>

        @GET("location.name")
        fun getStopsByString(
            @Query("input") input: String,
            @Query("apikey") apiKey: String,
            @Query("format") format: String,
            @Query("maxNo") maxNo: Int,
            @Query("lang") lang: String
        ): Call<Map<String, Any>>
    }
}
