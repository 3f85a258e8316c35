/*
 * Inserts and reads stop-search history rows through Room, with blocking calls apart from the
 * LiveData stream.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry

@Dao
interface SearchHistoryDao {

    /**
     * IGNORE turns a conflicting insert into a no-op that returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entry: SearchHistoryEntry): Long

    @Query("SELECT * from search_stops_history_item ORDER BY name ASC")
    fun getAll(): List<SearchHistoryEntry>

    /**
     * Sorted by id, unlike getAll's name order, and Room re-emits the list whenever the table
     * changes.
     */
    @Query("SELECT * from search_stops_history_item ORDER BY id ASC")
    fun liveGetAll(): LiveData<List<SearchHistoryEntry>>

    @Query("SELECT * from search_stops_history_item WHERE id = :id LIMIT 1")
    fun get(id: Long): SearchHistoryEntry
}
