/*
 * Optional extra customer identifiers; the SerializedName keys match the map keys fromMap reads
 * and name the JSON fields Gson writes.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import com.google.gson.annotations.SerializedName

data class CustomerDataAdditionalProperties(
    @SerializedName("BVG Dienstausweis-Nummer") val bvgDienstausweisNummer: String?,
    @SerializedName("identificationMedium_VBB_7") val identificationMediumVBB7: String?,
    @SerializedName("identificationMedium_VBB_8") val identificationMediumVBB8: String?
)
