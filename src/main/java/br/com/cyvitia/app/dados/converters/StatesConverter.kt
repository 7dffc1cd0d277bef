/*
 * Serializes a list of StatesApiDB to a JSON string with Gson and parses it back, so the list can
 * be stored as one text value; null passes through unchanged.
 */
package br.com.cyvitia.app.dados.converters

import br.com.cyvitia.app.dados.models.StatesApiDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class StatesConverter : Serializable {
    fun fromOptionValuesList(optionValues: List<StatesApiDB>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<StatesApiDB>>() {}.type
        return gson.toJson(optionValues, type)
    }

    fun toOptionValuesList(optionValuesString: String?): List<StatesApiDB>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // Malformed JSON makes Gson throw rather than return null.
        val type = object : TypeToken<List<StatesApiDB>?>() {}.type
        return gson.fromJson<List<StatesApiDB>>(optionValuesString, type)
    }
}
