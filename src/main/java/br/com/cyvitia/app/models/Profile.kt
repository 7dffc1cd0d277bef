/*
 * Holds one viewer profile, including lock and PIN fields; Serializable lets whole instances be
 * written and passed as Java-serialized objects.
 */
package br.com.cyvitia.app.models

import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so a no-argument constructor exists; nullable fields start null
 * and both flags start false.
 */
class Profile(
    var deleted: Boolean = false,
    var _id: String? = null,
    var name: String? = null,
    var birthdate: Date? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var avatar_id: String? = null,
    var avatar: String? = null,
    var maxParentalRating: String? = null,
    var isLocked: Boolean = false,
    var pin: String? = null) : Serializable
