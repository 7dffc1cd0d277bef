package br.com.cyvitia.app.utils

/**
 * Sealed hierarchy, so a `when` over BackendEvent used as an expression must cover every subclass
 * listed here; adding one breaks those call sites until they handle it.
 */
sealed class BackendEvent {
    /**
     * Each failure carries only the raw response text; data class equality means two events with
     * the same text compare equal.
     */
    data class FailEpisodesEvent(val response: String) : BackendEvent()
    data class FailCityStatesData(val response: String) : BackendEvent()
    data class FailDeleteUserData(val response: String) : BackendEvent()
    data class FailCheckEmailData(val response: String) : BackendEvent()
    data class FailCheckEmailStepData(val response: String) : BackendEvent()
    data class FailCheckPhoneData(val response: String) : BackendEvent()
    data class FailCreateUserData(val response: String) : BackendEvent()
    data class FailCreateUserSSOData(val response: String) : BackendEvent()
    data class FailCheckTokenEvent(val response: String) : BackendEvent()
    data class FailCheckSocialData(val response: String) : BackendEvent()
    data class FailCheckProfileAnonymousData(val response: String) : BackendEvent()
    data class FailCheckCreateUserData(val response: String) : BackendEvent()
    data class FailFeaturesEvent(val response: String) : BackendEvent()
    data class FailDestaquesEvent(val response: String) : BackendEvent()
    data class FailGetEpisodesByShow(val response: String) : BackendEvent()
    data class FailGetEpisodes(val response: String) : BackendEvent()
    data class FailGetCategoriesById(val response: String) : BackendEvent()

}
