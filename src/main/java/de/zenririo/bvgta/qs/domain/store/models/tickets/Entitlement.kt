/*
 * Builds a ticket entitlement from an untyped map by reading five fixed keys and turning each
 * value into a string.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Entitlement(
  val codeContent: String?,
  val codeType: String?,
  val image: String?,
  val type: String?,
  val watermarkText: String?,
) {
  companion object {
    // Missing keys become the string "null", as with String.valueOf.
    fun fromMap(map: Map<*, *>): Entitlement {
      // Each non-string value becomes its toString text, so no field built here is ever null.
      return Entitlement(
        codeContent = map["codeContent"].toString(),
        codeType = map["codeType"].toString(),
        image = map["image"].toString(),
        type = map["type"].toString(),
        watermarkText = map["watermarkText"].toString()
      )
    }
  }
}
