/*
 * Turns a list of AnalyticsWatchDB into a Gson JSON string and back, so the list can be kept as a
 * single text value; null on either side passes through as null.
 */
package br.com.cyvitia.app.dados.converters

import br.com.cyvitia.app.dados.models.AnalyticsWatchDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class AnalyticsWatchConverter : Serializable {
    fun fromOptionValuesList(optionValues: List<AnalyticsWatchDB>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<AnalyticsWatchDB>>() {}.type
        return gson.toJson(optionValues, type)
    }

    fun toOptionValuesList(optionValuesString: String?): List<AnalyticsWatchDB>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds AnalyticsWatchDB objects;
        // malformed JSON makes Gson throw.
        val type = object : TypeToken<List<AnalyticsWatchDB>?>() {}.type
        return gson.fromJson<List<AnalyticsWatchDB>>(optionValuesString, type)
    }
}
