/*
 * Room DAO for stops cached in user_location_stops; update replaces the stored set with a new list
 * inside one transaction.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult

@Dao
interface LocationStopResultsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stops: List<LocationStopResult>)
    
    @Query("SELECT * FROM user_location_stops")
    fun getAll(): List<LocationStopResult>
    
    @Query("SELECT * FROM user_location_stops")
    fun getAsLiveData(): LiveData<List<LocationStopResult>>
    
    @Query("DELETE FROM user_location_stops")
    fun clearAll()
    
    @Query("DELETE FROM user_location_stops WHERE id = :id")
    fun delete(id: String)

    /**
     * An old row is removed only if no new entry equals it by LocationStopResult's equals; then
     * all new stops are inserted, with REPLACE overwriting conflicting rows. For example, stored A
     * and B with new B and C deletes A, rewrites B and adds C.
     */
    @Transaction
    suspend fun update(stops: List<LocationStopResult>) {
        for (oldEntry in getAll()) {
            if (!stops.contains(oldEntry)) {
                delete(oldEntry.id)
            }
        }
        insert(stops)
    }
}
