package br.com.cyvitia.app.utils

// Nested event classes that each carry the response text of a failed backend call.
sealed class BackendEvent {
    /**
     * Every subclass is a data class holding only the raw response string, so two events of the
     * same type with equal text compare equal. Receivers must check the subclass type to know
     * which call failed.
     */
    data class FailLoginSSOData(val response : String) : BackendEvent()
    data class FailPatchUserSSOData(val response : String) : BackendEvent()
    /**
     * FailPutUserData and FailPutUser are separate types, so a `when` branch on one never matches
     * the other.
     */
    data class FailPutUserData(val response: String) : BackendEvent()
    data class FailPostUser(val response: String) : BackendEvent()
    data class FailRSAData(val response: String) : BackendEvent()
    data class FailMeData(val response: String) : BackendEvent()
    data class FailPostWatchEvent(val response: String) : BackendEvent()
    data class FailMergeAccount(val response: String) : BackendEvent()
    data class FailTermsData(val response: String) : BackendEvent()
    data class FailTokenData(val response: String) : BackendEvent()
    data class FailProfileAnonymousData(val response: String) : BackendEvent()
    data class FailLatestsVideosData(val response: String) : BackendEvent()
    data class FailPutUser(val response: String) : BackendEvent()
    data class FailGetVideosWatchingPageEvent(val response: String) : BackendEvent()
    data class FailGetVideosWatchingLimitEvent(val response: String) : BackendEvent()
    data class FailReSendTokenData(val response: String) : BackendEvent()
    data class FailShowsEvent(val response: String) : BackendEvent()
    data class FailStatesApiEvent(val response: String) : BackendEvent()
}
