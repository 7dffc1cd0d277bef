package br.com.cyvitia.app.utils

// Nested event types that each carry the response text of a failed backend call.
sealed class BackendEvent {

   /**
    * Every subtype is a data class holding only the response string, so two events of the same
    * type with equal text compare equal; code that removes duplicates or compares events will
    * merge them.
    */
   data class FailGetHasPasswordData(val response: String) : BackendEvent()

   data class FailGetSocialData(val response: String) : BackendEvent()

   data class FailGetSocialEmailData(val response: String) : BackendEvent()

   data class FailGetUserData(val response: String) : BackendEvent()

   data class FailGetUser(val response: String) : BackendEvent()

   data class FailGetShowBySlug(val response: String) : BackendEvent()

   data class FailGetEpisodesPage(val response: String) : BackendEvent()

   data class FailGetShowById(val response: String) : BackendEvent()

   data class FailGetVideosEvent(val response: String) : BackendEvent()

   data class FailGetVideosWatchingEvent(val response: String) : BackendEvent()

   data class FailGetSearchShowsEvent(val response: String) : BackendEvent()

   data class FailGetSearchEpisodesEvent(val response: String) : BackendEvent()

   data class FailGetVideosLimitEvent(val response: String) : BackendEvent()

   data class FailGetVideosStatusEvent(val response: String) : BackendEvent()

   /**
    * The pagination failures are separate types from the first-page failures, so a handler can
    * tell a failed later page from a failed initial load.
    */
   data class FailGetVideosPaginationEvent(val response: String) : BackendEvent()

   data class FailGetSearchShowsPaginatorEvent(val response: String) : BackendEvent()

   data class FailGetSearchEpisodesPaginatorEvent(val response: String) : BackendEvent()
}
