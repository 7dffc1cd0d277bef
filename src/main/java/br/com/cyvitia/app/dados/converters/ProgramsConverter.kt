/*
 * Converts a list of Programs, which may hold null entries, to a Gson JSON string and back; a null
 * list or string returns null.
 */
package br.com.cyvitia.app.dados.converters

import br.com.cyvitia.app.dados.models.Programs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ProgramsConverter : Serializable {
    fun fromOptionValuesList(optionValues: List<Programs?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        // Both directions use the same nullable list type, so null entries survive the round trip
        // as JSON nulls.
        val type = object : TypeToken<List<Programs?>?>() {}.type
        return gson.toJson(optionValues, type)
    }

    fun toOptionValuesList(optionValuesString: String?): List<Programs?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<Programs?>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
