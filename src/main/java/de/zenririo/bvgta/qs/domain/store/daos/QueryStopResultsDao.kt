/*
 * Caches stop query results, and update brings the table in line with a fresh list in one
 * transaction while getAsLiveData serves observers.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult

@Dao
interface QueryStopResultsDao {
    @Transaction
    suspend fun update(stops: List<QueryStopResult>) {
        // We delete the current records if they aren't in the new list
        // and then insert / replace the records
        val currentRecords = getAll()
        currentRecords.forEach {
            // Membership uses QueryStopResult's equals, so a stored row that differs from every
            // new entry is deleted by id, even if a new entry shares its id.
            if (it !in stops) {
                delete(it.id)
            }
        }
        // Conflicting rows are replaced, so entries kept above get overwritten and the new ones
        // get added.
        insert(stops)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stops: List<QueryStopResult>)

    @Query("SELECT * FROM query_stop_results")
    fun getAsLiveData(): LiveData<List<QueryStopResult>>

    @Query("SELECT * FROM query_stop_results")
    fun getAll(): List<QueryStopResult>

    @Query("DELETE FROM query_stop_results")
    fun clearAll()

    @Query("DELETE FROM query_stop_results WHERE id == :id")
    fun delete(id: String)
}
