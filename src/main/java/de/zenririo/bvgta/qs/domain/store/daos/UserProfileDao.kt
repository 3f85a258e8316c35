/*
 * Inserts and observes the user profile, and toggles active flags in user_settings.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.zenririo.bvgta.qs.domain.store.models.UserProfile

@Dao
interface UserProfileDao {
    /**
     * ABORT makes a duplicate key throw a constraint exception rather than replace the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(user: UserProfile): Long

    @Query("SELECT * from users LIMIT 1")
    fun get(): LiveData<UserProfile>

    /**
     * Calling this before activateProfile("a") leaves only row a active, but the two updates are
     * separate statements.
     */
    @Query("UPDATE user_settings SET isActive = 0")
    suspend fun deactivateAllProfiles()

    @Query("UPDATE user_settings SET isActive = 1 WHERE id = :id")
    suspend fun activateProfile(id: String)
}
