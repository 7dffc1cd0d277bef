/*
 * Carries one live-watch analytics report as a Serializable data class, with its device and user
 * fields defaulting from UserData.
 */
package br.com.cyvitia.app.models_v3.dto

import br.com.cyvitia.app.utils.UserData
import java.io.Serializable

/**
 * Defaults are read at each construction, so userType, deviceType, gender, city and state reflect
 * UserData at that moment; without login the profile fields stay null, and empty profile values
 * become null through checkString.
 */
data class PostWatchLiveAnalyticsRequestDTO(
    var watchTime: Int = 0,
    var adWatchTime: Int = 0,
    var stoppedAt: Int = 0,
    var duration: Int = 0,
    var player: String = "aws",
    var bounceDuringAdBreak: Boolean? = null,
    var bounceAfterAdBreak: Boolean? = null,
    var channelId: Int = 0,
    var title: String = "",
    var userType: String = if (UserData.isLogged) "logged" else "anonymous",
    var os: String = "android",
    var deviceType: String = if (UserData.tabletSize) "tablet" else "mobile",
    var resolution: String = "",
    var platform: String = "app",
    var browser: String? = null,
    var gender: String? = if (UserData.isLogged) ((checkString(UserData.loginData?.gender))) else null,
    var city: String? = if (UserData.isLogged) (checkString(UserData.loginData?.city)) else null,
    var state: String? = if (UserData.isLogged) checkString(UserData.loginData?.state) else null,
) : Serializable
