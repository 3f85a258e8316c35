/*
 * Defines the Room entity for a customer, keyed by ssoId, and builds it from a loosely typed map.
 * fromMap reads each field by key and turns values into strings. It parses the birth date in the
 * system default zone and copies three named entries of a nested map into
 * CustomerDataAdditionalProperties. Date and that nested object are not Room column types, so Room
 * needs type converters for them.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

@Entity
data class CustomerData(
    @PrimaryKey val ssoId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val mobilePhone: String?,
    val phone: String?,
    val fax: String?,
    val dateOfBirth: Date?,
    val salutation: String?,
    val title: String?,
    val additionalProperties: CustomerDataAdditionalProperties?
) {
    companion object {
        fun fromMap(id: String, map: Map<*, *>): CustomerData {
            // These required fields call toString on a possibly absent value, so a missing key
            // yields the text "null" rather than null. The optional fields below keep null through
            // ?.toString.
            val email = map["email"].toString()
            val firstName = map["firstName"].toString()
            val lastName = map["lastName"].toString()
            val mobilePhone = map["mobilePhone"]?.toString()
            val phone = map["phone"]?.toString()
            val fax = map["fax"]?.toString()
            // Unparseable dates are treated as missing
            val dateOfBirth = try {
                map["dateOfBirth"]?.toString()?.let {
                    // Needs both date and time, e.g. "1990-05-17T00:00:00"; a bare "1990-05-17"
                    // fails to parse.
                    val parsedDateTime = LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    Date.from(ZonedDateTime.of(parsedDateTime, ZoneId.systemDefault()).toInstant())
                }
            } catch (_: Exception) {
                null
            }
            val salutation = map["salutation"]?.toString()
            val title = map["title"]?.toString()
            // A present value that is not a map throws ClassCastException out of fromMap, since
            // the cast sits outside the try. The keys match the SerializedName names.
            val additionalProperties = map["additionalProperties"]?.let { anyAdditionalProperties ->
                (anyAdditionalProperties as Map<*, *>).let { stringMapAdditionalProperties ->
                    CustomerDataAdditionalProperties(
                        bvgDienstausweisNummer = stringMapAdditionalProperties["BVG Dienstausweis-Nummer"]?.toString(),
                        identificationMediumVBB7 = stringMapAdditionalProperties["identificationMedium_VBB_7"]?.toString(),
                        identificationMediumVBB8 = stringMapAdditionalProperties["identificationMedium_VBB_8"]?.toString()
                    )
                }
            }
            return CustomerData(id, email, firstName, lastName, mobilePhone, phone, fax, dateOfBirth, salutation, title, additionalProperties)
        }
    }
}
