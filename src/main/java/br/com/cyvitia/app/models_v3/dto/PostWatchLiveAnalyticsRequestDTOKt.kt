/*
 * Maps null or empty strings to null and returns others unchanged.
 */
@file:JvmName("PostWatchLiveAnalyticsRequestDTOKt")

package br.com.cyvitia.app.models_v3.dto

fun checkString(text: String?): String? {
    if (text == null || text.isEmpty()) {
        return null
    }

    return text
}
