/*
 * Maps API channels to LiveHomeVO cards, one per channel with a current programme: the first EPG
 * entry is shown as on now and the second entry's title as up next.
 */
package br.com.cyvitia.app.dados.converters

import br.com.cyvitia.app.models_v3.dto.GetChannelsResponseDTO
import br.com.cyvitia.app.models_v3.vo.Epg
import br.com.cyvitia.app.models_v3.vo.LiveHomeVO
import br.com.cyvitia.app.utils.Utils
import java.util.Date

object ChannelsToLiveHomeConverter {
    fun convert(response: List<GetChannelsResponseDTO>?): List<LiveHomeVO>? {
        val liveHomeVO = arrayListOf<LiveHomeVO>()
        response?.forEach lit@{ item ->
            if (item.video?.platform == "youtube" || item.epg == null) return@lit
            item.epg?.getOrNull(0)?.let {
                liveHomeVO.add(
                    LiveHomeVO(
                        channel_id = item._id ?: 0,
                        name = item.name ?: "",
                        dashUrl = item.video?.hls ?: "",
                        logo = item.logo ?: "",
                        is_simulcast = item.is_simulcast ?: false,
                        epg = Epg(
                            title = it.title?.replaceFirstChar { it.titlecaseChar() } ?: "",
                            time = "${
                                Utils.getTimeFormatted(Date(it.startTime ?: Date().time))
                            } - ${
                                Utils.getTimeFormatted(Date(it.stopTime ?: Date().time))
                            } ",
                            nextTitle = item.epg?.getOrNull(1)?.title ?: "",
                            classification = it.parentalRating ?: "",
                            selfClassified = it.selfClassified ?: false,
                            startTime = Date(it.startTime ?: Date().time),
                            duration = Utils.getDiffInSeconds(
                                Date(it.stopTime ?: Date().time),
                                Date(it.startTime ?: Date().time)
                            )
                        )
                    )
                )
            }
        }

        // Returns null, not an empty list, when the response is null or no channel qualifies.
        return if (liveHomeVO.isEmpty()) null else liveHomeVO
    }
}
