/*
 * Models request outcomes as a closed set of events: each success variant wraps returned data
 * (regions, an episode, a show's episode list, program seasons or a watch response), while each
 * failure variant wraps only a String. Being sealed, it can be matched exhaustively in a `when`
 * without an else branch.
 */
package br.com.cyvitia.app.utils

import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.models.RegionsData
import br.com.cyvitia.app.models_v3.EpisodeContentFrag

sealed class PlayerYoutubeEvent{
    //evento para ser notificado quando a tabela de regiões esta carregado.
    data class GetRegionsDBEvent(val response: RegionDB): PlayerYoutubeEvent()
    /**
     * The episode is nullable, so a success event may carry no episode; handlers need a null
     * check, as with the Programas payload below.
     */
    data class GetEpisodeEvent(val episode: Episodes?) : PlayerYoutubeEvent()
    data class GetRegionByLocation(val response: RegionsData) : PlayerYoutubeEvent()
    data class GetEpisodesByShowEvent(val episodes: List<EpisodeContentFrag>): PlayerYoutubeEvent()
    data class PostWatchEvent(val response: String) : PlayerYoutubeEvent()
    data class GetTemporadasEpisodesByProgramEvent(val response: Programas?) : PlayerYoutubeEvent()

    data class GetRegionsEvent(val response: ArrayList<RegionsData>) : PlayerYoutubeEvent()

    data class FailGetRegion(val response: String) : PlayerYoutubeEvent()
    data class FailGetEpisodeEvent(val response: String): PlayerYoutubeEvent()
    data class FailGetEpisodesByShow(val response: String) : PlayerYoutubeEvent()
    data class FailPostWatchEvent(val response: String) : PlayerYoutubeEvent()
    data class FailGetTemporadasEpisodesByProgramEvent(val response: String) : PlayerYoutubeEvent()

}
