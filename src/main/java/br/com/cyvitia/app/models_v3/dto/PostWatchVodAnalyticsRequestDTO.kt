/*
 * Carries the figures and context of one video-on-demand viewing session for analytics, as a
 * Serializable data class whose fields are all mutable and defaulted, so a caller can build it
 * empty and fill in values.
 */
package br.com.cyvitia.app.models_v3.dto

import br.com.cyvitia.app.utils.UserData
import java.io.Serializable

/**
 * The user type, device type, gender, city and state defaults read UserData when each instance is
 * built; gender, city and state stay null when the user is not logged in.
 */
data class PostWatchVodAnalyticsRequestDTO(
    var watchTime: Int = 0,
    var adWatchTime: Int = 0,
    var stoppedAt: Int = 0,
    var duration: Int = 0,
    var player: String = "aws",
    var bounceDuringAdBreak: Boolean? = null,
    var bounceAfterAdBreak: Boolean? = null,
    var episodeId: Int = 0,
    var title: String = "",
    var episode: String = "",
    var categories: List<String> = listOf(),
    var userType: String = if (UserData.isLogged) "logged" else "anonymous",
    var os: String = "android",
    var deviceType: String = if (UserData.tabletSize) "tablet" else "mobile",
    var resolution: String = "",
    var platform: String = "app",
    var browser: String? = null,
    var gender: String? = if (UserData.isLogged) UserData.loginData?.gender else null,
    var city: String? = if (UserData.isLogged) UserData.loginData?.city else null,
    var state: String? = if (UserData.isLogged) UserData.loginData?.state else null
) : Serializable
