/*
 * Keeps the user's payment settings in Room tables. The default payment method and the Google Pay
 * default flag are read as LiveData and changed by bare UPDATE statements. The config options and
 * the registered methods are lists that get replaced in full inside a transaction. So observers of
 * the LiveData queries see each replacement as a single change.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import java.util.Date

@Dao
interface PaymentProviderDao {
    @Query("SELECT * FROM default_payment_method")
    fun getDefaultPaymentMethod(): LiveData<DefaultPaymentMethod>

    /**
     * There is no WHERE clause, so every row gets these values; if the table is empty, nothing is
     * written and no row is created.
     */
    @Query("UPDATE default_payment_method SET paymentMethod = :paymentMethod, paymentDataUid = :paymentDataUid")
    fun setDefaultPaymentMethod(paymentMethod: String, paymentDataUid: String)

    @Query("SELECT * FROM google_pay_is_default_payment_method")
    fun getGooglePayIsDefaultPaymentMethod(): LiveData<GooglePayIsDefaultPaymentMethod>

    /**
     * Like the default method update, this touches every row and creates none when the table is
     * empty.
     */
    @Query("UPDATE google_pay_is_default_payment_method SET isDefault = :value")
    fun setGooglePayIsDefaultPaymentMethod(value: Boolean)

    @Query("SELECT * FROM payment_method_config_options")
    fun getPaymentMethodConfigOptions(): LiveData<List<PaymentMethodConfigOption>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentMethodConfigOption(configOption: PaymentMethodConfigOption): Long

    @Query("DELETE FROM payment_method_config_options")
    suspend fun clearAllPaymentMethodConfigOptions()

    /**
     * The clear and the inserts commit together, so readers never see the emptied table; an empty
     * list leaves the table empty.
     */
    @Transaction
    suspend fun updatePaymentMethodConfigOptions(configOptions: List<PaymentMethodConfigOption>) {
        clearAllPaymentMethodConfigOptions()
        configOptions.forEach {
            insertPaymentMethodConfigOption(it)
        }
    }

    @Query("SELECT * FROM registered_payment_methods")
    suspend fun getRegisteredPaymentMethods(): List<RegisteredPaymentMethod>

    @Query("SELECT * FROM registered_payment_methods")
    fun getRegisteredPaymentMethodsLiveData(): LiveData<List<RegisteredPaymentMethod>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegisteredPaymentMethod(configOption: RegisteredPaymentMethod): Long

    @Query("DELETE FROM registered_payment_methods")
    suspend fun clearAllRegisteredPaymentMethods()

    /**
     * Replaces the whole table but keeps insertDate per uid: with "a" stored at T1 and input [a,
     * b] at T2, a keeps T1, b gets T2, and both get updateDate T2.
     */
    @Transaction
    suspend fun insertRegisteredPaymentMethods(configOptions: List<RegisteredPaymentMethod>) {
        // One shared timestamp gives every entry of this call the same updateDate.
        val now = Date()
        // The old rows must be read before the clear below, or their insert dates would be lost.
        val existing = getRegisteredPaymentMethods()
        // Keep the original insert date of entries that already exist
        val mapped = configOptions.map {
            it.copy(
                    insertDate = existing.firstOrNull { existingMethod -> existingMethod.uid == it.uid }?.insertDate ?: now,
                    updateDate = now,
            )
        }

        clearAllRegisteredPaymentMethods()
        mapped.forEach {
            insertRegisteredPaymentMethod(it)
        }
    }
}
