/*
 * Holds a user's identity and name fields, built either from a decoded JWT's claims or from a map
 * keyed by the same claim names; isActive always keeps its false default in both builders.
 */
package de.zenririo.bvgta.qs.domain.store.models

import com.auth0.android.jwt.JWT

data class UserProfile(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val isActive: Boolean = false
) {
    companion object {
        /**
         * Missing email or name claims become empty strings, but a missing subject becomes the
         * text "null".
         */
        fun fromJWT(jwt: JWT): UserProfile {
            return UserProfile(
                id = jwt.subject.toString(),
                email = jwt.getClaim("email").asString() ?: "",
                firstName = jwt.getClaim("given_name").asString() ?: "",
                lastName = jwt.getClaim("family_name").asString() ?: ""
            )
        }

        /**
         * Unlike fromJWT, any missing key becomes the text "null" rather than an empty string.
         */
        fun fromMap(map: Map<String, Any?>): UserProfile {
            return UserProfile(
                id = map["sub"].toString(),
                email = map["email"].toString(),
                firstName = map["given_name"].toString(),
                lastName = map["family_name"].toString()
            )
        }
    }
}
