/*
 * Holds one viewing session's analytics as a Room row keyed by idWatch, with counters starting at
 * zero and device fields defaulting to an Android app.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nullable fields stay null until set, keeping an unknown bounce or location apart from false or
 * empty.
 */
@Entity(tableName = "analytics_watch")
data class AnalyticsWatchDB(
    @PrimaryKey val idWatch: String,
    var isSumulcast: Boolean = false,
    var watchTime: Int = 0,
    var adWatchTime: Int = 0,
    var stoppedAt: Int = 0,
    var duration: Int = 0,
    var player: String = "aws",
    var bounceDuringAdBreak: Boolean? = null,
    var bounceAfterAdBreak: Boolean? = null,
    var channelId: Int = 0,
    var title: String = "",
    var userType: String = "",
    var os: String = "android",
    var deviceType: String = "",
    var resolution: String = "",
    var platform: String = "app",
    var browser: String? = null,
    var gender: String? = null,
    var city: String? = null,
    var state: String? = null
)
