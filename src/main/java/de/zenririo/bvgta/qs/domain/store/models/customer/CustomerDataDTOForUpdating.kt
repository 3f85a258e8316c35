/*
 * Holds the fields a customer update may change; the ssoId, email and names of CustomerData are
 * not part of it.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import java.util.Date

data class CustomerDataDTOForUpdating(
    val mobilePhone: String?,
    val phone: String?,
    val fax: String?,
    val dateOfBirth: Date?,
    val salutation: String?,
    val title: String?,
    val additionalProperties: CustomerDataAdditionalProperties
)
