/*
 * Holds an account record with personal fields and its list of Profile entries; Java serialization
 * of it also needs each nested Profile to be Serializable, which it is.
 */
package br.com.cyvitia.app.models

import java.io.Serializable
import java.util.Date

/**
 * profiles is nullable as well as mutable, so callers must check for null before adding to or
 * reading from it.
 */
class ProfilesModel(
    var _id: String? = null,
    var accountActivated: Boolean = false,
    var first_name: String? = null,
    var last_name: String? = null,
    var cpf: String? = null,
    var email: String? = null,
    var terms: Boolean = false,
    var city: String? = null,
    var state: String? = null,
    var birthdate: Date? = null,
    var newsletter: Boolean = false,
    var gender: String? = null,
    var deleted: Boolean = false,
    var profiles: MutableList<Profile>? = null) : Serializable
