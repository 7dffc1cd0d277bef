package br.com.cyvitia.app.utils

import br.com.cyvitia.app.contentApiModel.Categoria
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.contentApiModel.ShowModel
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import com.google.gson.JsonObject
import java.util.ArrayList
import retrofit2.Response

/**
 * Closed set of backend results; a `when` over a BackendEvent value can be exhaustive without an
 * else branch, so adding a subclass makes such `when` expressions stop compiling until handled.
 */
sealed class BackendEvent {

    data class GetShowBySlugEvent(val shows: ShowModel?) : BackendEvent()
    data class GetShowByIdEvent(val shows: ShowModel?) : BackendEvent()
    data class GetCategoriesByIdEvent(val shows: Categoria?) : BackendEvent()

    /**
     * A null list is carried as is; receivers must tell null apart from an empty result.
     */
    data class GetSearchShowsEvent(val events: ArrayList<Programas>?) : BackendEvent()
    data class GetSearchShowsPaginatorEvent(val events: ArrayList<Programas>?) : BackendEvent()
    data class GetSearchEpisodesEvent(val events: ArrayList<Episodes>?) : BackendEvent()
    data class GetSearchEpisodesPaginatorEvent(val events: ArrayList<Episodes>?) : BackendEvent()

    /**
     * Carries the whole Retrofit Response, so receivers check status and a possibly null body
     * themselves.
     */
    data class GetEpisodesEvent(val episodes: Response<EpisodesMylistFragList>) : BackendEvent()
    data class GetEpisodesPageEvent(val response: EpisodesMylistFragList) : BackendEvent()
    data class GetEpisodesByShowEvent(val episodes: List<EpisodeContentFrag>) : BackendEvent()

    data class GetHasPasswordEvent(val response: Response<JsonObject>) : BackendEvent()

    /**
     * Failures carry only a message string, not a Response.
     */
    data class FailTokenEmailData(val response: String) : BackendEvent()
    data class FailValidTokenData(val response: String) : BackendEvent()
    data class FailValidTokenEmailData(val response: String) : BackendEvent()
    data class FailValidTokenEmailSocialData(val response: String) : BackendEvent()
    data class FailVersionSBTData(val response: String) : BackendEvent()

}
