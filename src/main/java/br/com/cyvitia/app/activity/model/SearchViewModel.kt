/*
 * Runs text searches for shows and episodes against the content API and reports each outcome as a
 * BackendEvent on viewEvent. Shows and episodes each have a first-page search and a follow-up page
 * call. Each list keeps its own page counter and next-page info, so paging one list never moves
 * the other. The first-page call must succeed before its page call is used, because only that
 * success resets the counter to 2.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.EpisodesModel
import br.com.cyvitia.app.contentApiModel.TitlesModel
import br.com.cyvitia.app.models.PageInfoModel
import br.com.cyvitia.app.utils.BackendEvent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel : ViewModel() {

    /**
     * Only this class writes events, while observers get the read-only viewEvent below.
     */
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> = event


    /**
     * Read once when the view model is built, as the integer resource times 4, so a value of 3
     * gives 12.
     */
    var limit = MyApplication.context.resources.getInteger(R.integer.collum_grid_card) * 4
    /**
     * Page counters are set to 2 by the first-page searches and advanced only after a paginated
     * call returns 200.
     */
    var pageShow = 1
    var pageEpisodios = 1
    /**
     * Rebuilt from hasNextPage after every 200 response of either show call. It stays null until
     * the first one, and a missing field in the body is passed on as null.
     */
    var pageInfoShows: PageInfoModel? = null
    var pageInfoEpisodes: PageInfoModel? = null
    var loadingShows = false
    var loadingEpisodes = false

    fun getShows(textSearch: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java)
            .getTitlesSearch(textSearch)
            .enqueue(object : Callback<TitlesModel> {
                override fun onResponse(
                    call: Call<TitlesModel>,
                    response: Response<TitlesModel>
                ) {
                    // Only exactly 200 counts as success. Any other code, even another 2xx, emits
                    // the fail event with an empty message and leaves pageShow and pageInfoShows
                    // untouched.
                    if (response.code() == 200) {
                        // Setting to 2 makes the next getShowsPage request the page after this one
                        // for a new search, so results never continue from an old query.
                        pageShow = 2
                        pageInfoShows =
                            PageInfoModel(response.body()?.data?.pageInfo?.hasNextPage)

                        // A 200 with no body or no data still emits the success event, carrying a
                        // null list.
                        event.setValue(
                            BackendEvent.GetSearchShowsEvent(
                                response.body()?.data?.programas
                            )
                        )
                    } else
                        event.setValue(BackendEvent.FailGetSearchShowsEvent(""))
                }

                override fun onFailure(call: Call<TitlesModel>, t: Throwable) {
                    // t.message can be null, and toString then yields the text "null".
                    event.setValue(BackendEvent.FailGetSearchShowsEvent(t.message.toString()))
                }
            })
    }

    /**
     * Loads the next page of a show search, using pageShow as the page number. textSearch should
     * match the one given to getShows, since the counter does not remember the query.
     */
    fun getShowsPage(textSearch: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java)
            .getTitlesSearch(textSearch, pageShow)
            .enqueue(object : Callback<TitlesModel> {
                override fun onResponse(
                    call: Call<TitlesModel>,
                    response: Response<TitlesModel>
                ) {
                    if (response.code() == 200) {
                        // Example: after getShows succeeds pageShow is 2, so this call asks for
                        // page 2 and then moves the counter to 3. If page 2 fails the counter
                        // stays 2, so a retry asks for the same page rather than skipping it.
                        pageShow++
                        pageInfoShows =
                            PageInfoModel(response.body()?.data?.pageInfo?.hasNextPage)

                        event.setValue(
                            BackendEvent.GetSearchShowsPaginatorEvent(
                                response.body()?.data?.programas
                            )
                        )
                    } else
                        event.setValue(BackendEvent.FailGetSearchShowsPaginatorEvent(""))
                }

                override fun onFailure(call: Call<TitlesModel>, t: Throwable) {
                    event.setValue(BackendEvent.FailGetSearchShowsPaginatorEvent(t.message.toString()))
                }
            })
    }

    /**
     * Follows the same flow as getShows, but the episodes body keeps pageInfo and the list at its
     * top level rather than under data.
     */
    fun getEpisodes(textSearch: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java)
            .getEpisodesSearch(textSearch)
            .enqueue(object : Callback<EpisodesModel> {
                override fun onResponse(
                    call: Call<EpisodesModel>,
                    response: Response<EpisodesModel>
                ) {
                    if (response.code() == 200) {
                        pageEpisodios = 2
                        pageInfoEpisodes =
                            PageInfoModel(response.body()?.pageInfo?.hasNextPage)
                        event.setValue(
                            BackendEvent.GetSearchEpisodesEvent(
                                response.body()?.episodes
                            )
                        )
                    } else
                        event.setValue(BackendEvent.FailGetSearchEpisodesEvent(""))
                }

                override fun onFailure(call: Call<EpisodesModel>, t: Throwable) {
                    event.setValue(BackendEvent.FailGetSearchEpisodesEvent(t.message.toString()))
                }
            })
    }

    /**
     * Pages episodes with pageEpisodios exactly as getShowsPage pages shows with pageShow. A
     * failure emits the paginator fail event and keeps the counter where it was.
     */
    fun getEpisodesPage(textSearch: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java)
            .getEpisodesSearch(textSearch, pageEpisodios)
            .enqueue(object : Callback<EpisodesModel> {
                override fun onResponse(
                    call: Call<EpisodesModel>,
                    response: Response<EpisodesModel>
                ) {
                    if (response.code() == 200) {
                        pageEpisodios++
                        pageInfoEpisodes =
                            PageInfoModel(response.body()?.pageInfo?.hasNextPage)
                        event.setValue(
                            BackendEvent.GetSearchEpisodesPaginatorEvent(
                                response.body()?.episodes
                            )
                        )
                    } else
                        event.setValue(BackendEvent.FailGetSearchEpisodesPaginatorEvent(""))
                }

                override fun onFailure(call: Call<EpisodesModel>, t: Throwable) {
                    event.setValue(BackendEvent.FailGetSearchEpisodesPaginatorEvent(t.message.toString()))
                }
            })
    }
}
