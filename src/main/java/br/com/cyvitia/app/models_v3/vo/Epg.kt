/*
 * Serializable program guide entry whose title, time and selfClassified flag are fixed after
 * construction.
 */
package br.com.cyvitia.app.models_v3.vo

import java.io.Serializable
import java.util.Date

data class Epg(
    val title: String,
    val time: String,
    val selfClassified: Boolean,
    var classification: String,
    var startTime: Date,
    var duration: Int,
    var nextTitle: String?
) : Serializable
