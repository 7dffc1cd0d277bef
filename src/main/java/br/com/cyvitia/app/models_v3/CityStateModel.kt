/*
 * Serializable holder of an id, city, state and uf, all mutable strings.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable

class CityStateModel(var _id: String,
                     var city: String,
                     var state: String,
                     var uf: String): Serializable
