/*
 * Loads home-screen content from several remote endpoints and caches each result in the local
 * database. Each get method builds a Retrofit service through AFNetwork, enqueues one call, maps
 * the response body into the database item types, then replaces the matching table's contents on a
 * new thread. The six public LiveData fields simply expose the repository's LiveData, so the
 * screen observes stored data rather than the network calls themselves. Failures, the states
 * result and the token check are reported as BackendEvent values on viewEvent. Most methods read
 * UserData.statesApi for the number stored alongside each row, and getStates is the method that
 * assigns that value.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.AvatarModel
import br.com.cyvitia.app.contentApiModel.CategoriesModel
import br.com.cyvitia.app.contentApiModel.FeaturesModel
import br.com.cyvitia.app.contentApiModel.HighLightsModel
import br.com.cyvitia.app.dados.ApplicationRepository
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.dados.models.CategoriesDB
import br.com.cyvitia.app.dados.models.CategoryItem
import br.com.cyvitia.app.dados.models.EpisodesLatestsDB
import br.com.cyvitia.app.dados.models.FeaturesDB
import br.com.cyvitia.app.dados.models.FeaturesItem
import br.com.cyvitia.app.dados.models.HighLightsDB
import br.com.cyvitia.app.dados.models.HighlightsItem
import br.com.cyvitia.app.dados.models.Programs
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.dados.models.Top10DB
import br.com.cyvitia.app.dados.models.Top10Item
import br.com.cyvitia.app.dados.models.Watch
import br.com.cyvitia.app.dados.models.WatchItem
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.models_v3.ShowsMoreViewsModel
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Apart from event, the view model keeps no state of its own. Writes go straight to
 * MyApplication.database and do not pass through the repository.
 */
class HomeScreenViewModel(private val repository: ApplicationRepository): ViewModel() {

    /**
     * This is the private mutable source behind viewEvent and is written only with postValue,
     * which works from any thread. If several values are posted before the main thread delivers
     * them, observers see only the last one.
     */
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    /**
     * These are read from the repository once, when the view model is created. No get method
     * assigns them; the methods only write database tables.
     */
    val allCategories: LiveData<CategoriesDB> = repository.allCategories
    val allFeatures: LiveData<FeaturesDB> = repository.allFeatures
    val allHighLights: LiveData<HighLightsDB> = repository.allHighLights
    val allTop10: LiveData<Top10DB> = repository.allTop10
    val allEpisodesLatests: LiveData<EpisodesLatestsDB> = repository.allEpisodesLatests
    val allAvatar: LiveData<AvatarDB> = repository.allAvatar



    /**
     * Fetches the avatar list and replaces the stored avatar row. A success posts no event; the
     * database write is the only outcome.
     */
    fun getAvatar(){

        val call = AFNetwork.createServiceContentApi(ApiServices::class.java).avatars

        call.enqueue(object : Callback<AvatarModel> {
            override fun onFailure(call: Call<AvatarModel>, t: Throwable) {
                event.postValue(BackendEvent.FailEpisodesEvent(t.message.toString()))
            }

            override fun onResponse(call: Call<AvatarModel>, response: Response<AvatarModel>) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // posts a failure with an empty message.
                if(response.code() == 200){
                    val list = arrayListOf<AvatarItem>()

                    // A null body, data or avatars leaves list empty, and that empty list is still
                    // stored, which wipes the earlier avatars.
                    response.body()?.data?.avatars?.let { avatars ->

                        for (avatar in avatars){
                            // Calling toString() on a null gives the text "null". So a missing id
                            // is stored as "null", and so is a missing image URL; a null default
                            // becomes false.
                            list.add(AvatarItem(avatar.id.toString(), avatar.nome.toString(), avatar.imagem?.url.toString(), avatar.uid.toString(), avatar.default ?: false))
                        }
                    }

                    val statesApi = UserData.statesApi
                    // The second argument is the Avatar number from UserData.statesApi, or 0 when
                    // statesApi is still null, for example before getStates has finished.
                    val dbValue = AvatarDB(0, statesApi?.Avatar ?: 0, list)

                    // On Android, Retrofit runs these callbacks on the main thread, so the
                    // database work moves to a new thread. There, delete runs before insertAll so
                    // the table ends up holding only the new row, and UserData.listAvatars is
                    // assigned after the insert.
                    Thread{
                        MyApplication.database.avatarDao().delete()
                        MyApplication.database.avatarDao().insertAll(dbValue)
                        UserData.listAvatars = dbValue.avatarList
                    }.start()
                }else{
                    // A non-200 reply leaves the stored avatars untouched.
                    event.postValue(BackendEvent.FailEpisodesEvent(""))
                }
            }
        })
    }


    /**
     * Fetches the category carousel, nests each category's programmes inside its CategoryItem, and
     * replaces the stored categories row.
     */
    fun getCategories(){

        UserData.tabletSize

        val call = AFNetwork.createServiceContentApi(ApiServices::class.java).categories

        call.enqueue(object : Callback<CategoriesModel>{
            override fun onFailure(call: Call<CategoriesModel>, t: Throwable) {
                event.postValue(BackendEvent.FailEpisodesEvent(t.message.toString()))
            }

            override fun onResponse(
                call: Call<CategoriesModel>,
                response: Response<CategoriesModel>
            ) {
                // A 200 reply whose body or data is null does nothing at all: no write and no
                // event.
                if (response.code() == 200){
                    response.body()?.data?.let { data ->
                        val list = arrayListOf<CategoryItem>()

                        for (categoria in data.carrosselDeCategorias) {
                            val programsList = mutableListOf<Programs>()

                            // Programme fields go through toString(), so a missing thumbnail URL
                            // becomes the text "null" rather than an empty string.
                            for (programa in categoria.programas) {
                                val id = programa.id.toString()
                                val imagem = programa.thumb?.url.toString()
                                val nome = programa.nome.toString()
                                val slug = programa.slug.toString()

                                programsList.add(Programs(id, imagem, nome, slug))
                            }

                            val idCat = categoria.id.toString()
                            val nomeCat = categoria.nome.toString()
                            val slugCat = categoria.slug.toString()
                            // Unlike the programme thumbnails, a missing category image becomes an
                            // empty string.
                            val imagemCat = categoria.imagem?.url ?: ""

                            val item = CategoryItem(idCat, nomeCat, slugCat, imagemCat, programsList)
                            list.add(item)
                        }


                        val statesApi = UserData.statesApi

                        // The row is stored with CarrosselCategoria from UserData.statesApi, or 0
                        // when there is no statesApi.
                        val dbValue = CategoriesDB(0, statesApi?.CarrosselCategoria ?: 0, list)

                        val runnable = Runnable {
                            MyApplication.database.categoriesDao().delete()
                            MyApplication.database.categoriesDao().insertAll(dbValue)
                        }
                        Thread(runnable).start()

                    }
                }else{
                    event.postValue(BackendEvent.FailEpisodesEvent(""))
                }
            }
        })
    }

    /**
     * Fetches the main featured entries. Unlike the other methods, every outcome writes a row: on
     * a network failure or a non-200 status, a single fixed live-programme entry is stored with 0
     * in place of the statesApi number.
     */
    fun getFeatures(){
        val callbackWithToken = object : Callback<FeaturesModel>{
            override fun onFailure(call: Call<FeaturesModel>, t: Throwable) {
                // On a network failure the fixed entry is written first, then FailFeaturesEvent is
                // posted with the throwable's cause as text, which is "null" when there is no
                // cause.
                val list = arrayListOf<FeaturesItem>()

                val defaultEntry = FeaturesItem(
                    "",
                    "Assista ao SBT ao vivo",
                    "Aproveite a programação do SBT ao vivo 24h por dia.",
                    "",
                    "ProgramaAoVivo",
                    false,
                    null,
                    null,
                    null,
                    null,
                    "",
                    "",
                    null,
                    arrayListOf()
                )
                list.add(defaultEntry)

                // This passes 0 rather than DestaquesPrincipal, so the fallback row always carries
                // 0.
                val dbValue = FeaturesDB(0, 0, list)

                Thread{
                    MyApplication.database.featuresDao().delete()
                    MyApplication.database.featuresDao().insertAll(dbValue)
                }.start()


                event.postValue(BackendEvent.FailFeaturesEvent(t.cause.toString()))
            }

            override fun onResponse(
                call: Call<FeaturesModel>,
                response: Response<FeaturesModel>
            ) {
                if(response.code() == 200){

                    val list = arrayListOf<FeaturesItem>()

                    response.body()?.data?.let { data ->

                        data.destaquesPrincipals?.forEach {
                            it.destaques.forEach { destaque ->
                                if (destaque.__typename == "Programa") {
                                    val program = FeaturesItem(

                                        destaque.id.toString(),
                                        destaque.nome.toString(),
                                        destaque.descricao ?: "",
                                        "",
                                        destaque.__typename.toString(),
                                        destaque.autoclassificado,
                                        destaque.fundoDePrograma?.url,
                                        destaque.logo?.url,
                                        destaque.classificacaoEtaria?.nome,
                                        0,
                                        "",
                                        destaque.slug,
                                        destaque.channelId,
                                        Utils.listCategory(destaque.categorias)
                                    )

                                    list.add(program)
                                } else if (destaque.__typename == "ProgramaAoVivo") {
                                    val program = FeaturesItem(

                                        destaque.id.toString(),
                                        destaque.nome.toString(),
                                        destaque.descricao ?: "",
                                        "",
                                        "",
                                        destaque.autoclassificado,
                                        destaque.fundoDePrograma?.url,
                                        destaque.logo?.url,
                                        destaque.classificacaoEtaria?.nome,
                                        0,
                                        "",
                                        destaque.slug,
                                        destaque.channelId,
                                        arrayListOf()
                                    )

                                    list.add(program)
                                }
                            }
                        }
                    }

                    // With two or more items, they are ordered by type_program, largest string
                    // first. Because sortByDescending is stable, entries with equal values keep
                    // the order the server sent them in.
                    if (list.size > 1) {
                        list.sortByDescending { it.type_program }
                    }

                    // If nothing matched, for example a 200 reply whose entries are all of other
                    // types, the fixed live entry is added. DestaquesPrincipal in
                    // UserData.statesApi is also set to 0, so the row written below carries 0.
                    // When statesApi is null the assignment is skipped, and the stored value is 0
                    // anyway.
                    if (list.isEmpty()) {

                        val defaultEntry = FeaturesItem(
                            "",
                            "Assista ao SBT ao vivo",
                            "Aproveite a programação do SBT ao vivo 24h por dia.",
                            "",
                            "ProgramaAoVivo",
                            false,
                            null,
                            null,
                            null,
                            null,
                            "",
                            "",
                            null,
                            arrayListOf()
                        )

                        UserData.statesApi?.DestaquesPrincipal = 0

                        list.add(defaultEntry)
                    }
                    
                    val statesApi = UserData.statesApi
                    // In the normal case, two Programa entries and one ProgramaAoVivo entry
                    // produce three items, stored with the current DestaquesPrincipal number.
                    val dbValue = FeaturesDB(0, statesApi?.DestaquesPrincipal ?: 0, list)


                    Thread{
                        MyApplication.database.featuresDao().delete()
                        MyApplication.database.featuresDao().insertAll(dbValue)
                    }.start()

                }else{
                    // A non-200 status stores the same fallback as onFailure but posts no event.
                    val list = arrayListOf<FeaturesItem>()

                    val defaultEntry = FeaturesItem(
                        "",
                        "Assista ao SBT ao vivo",
                        "Aproveite a programação do SBT ao vivo 24h por dia.",
                        "",
                        "ProgramaAoVivo",
                        false,
                        null,
                        null,
                        null,
                        null,
                        "",
                        "",
                        null,
                        arrayListOf()
                    )
                    list.add(defaultEntry)


                    val dbValue = FeaturesDB(0, 0, list)

                    Thread{
                        MyApplication.database.featuresDao().delete()
                        MyApplication.database.featuresDao().insertAll(dbValue)
                    }.start()
                }
            }
        }

        // The callback object is built first and then enqueued; the method returns at once without
        // waiting for the reply.
        val callWithToken = AFNetwork.createServiceContentApi(ApiServices::class.java).features

        callWithToken.enqueue(callbackWithToken)

    }

    /**
     * Fetches the highlights carousel and replaces the stored highlights row.
     */
    fun getHighLights(){
        val callback = object : Callback<HighLightsModel>{
            override fun onFailure(call: Call<HighLightsModel>, t: Throwable) {
                // Posts the throwable's cause as text, which is "null" when the failure has no
                // cause.
                event.postValue(BackendEvent.FailDestaquesEvent(t.cause.toString()))
            }
            override fun onResponse(
                call: Call<HighLightsModel>,
                response: Response<HighLightsModel>
            ) {
                if(response.code() == 200){
                    val list = arrayListOf<HighlightsItem>()
                    response.body()?.data?.carrosselDeDestaques?.let { data ->
                        data.forEach {
                            it.destaques.forEach { destaque ->
                                if (destaque.__typename == "Programa"){
                                    list.add(HighlightsItem(
                                        destaque.id.toString(),
                                        "",
                                        destaque.__typename.toString(),
                                        destaque.thumb?.url,
                                        destaque.classificacaoEtaria?.nome,
                                        destaque.nome,
                                        0,
                                        destaque.slug.toString(),
                                        0
                                    ))
                                }else if (destaque.__typename == "JogosAoVivo"){
                                    list.add(HighlightsItem(
                                        destaque.id.toString(),
                                        "",
                                        destaque.__typename.toString(),
                                        destaque.thumb?.url,
                                        destaque.classificacaoEtaria?.nome,
                                        destaque.titulo,
                                        0,
                                        "",
                                        destaque.channelId
                                    ))
                                }
                            }
                        }
                    }

                    val statesApi = UserData.statesApi
                    // The row is stored with CarrosselDeDestaque from UserData.statesApi, or 0
                    // when there is none.
                    val dbValue = HighLightsDB(0, statesApi?.CarrosselDeDestaque ?: 0, list)

                    Thread{
                        MyApplication.database.highlightsDao().delete()
                        MyApplication.database.highlightsDao().insertAll(dbValue)

                    }.start()

                }else{
                    // A non-200 reply posts FailDestaquesEvent with an empty message and keeps the
                    // stored highlights.
                    event.postValue(BackendEvent.FailDestaquesEvent(""))
                }
            }
        }

        val call = AFNetwork.createServiceContentApi(ApiServices::class.java).highLights

        call.enqueue(callback)
    }

    /**
     * Fetches the most-viewed programmes. It always uses the service without a token, whether or
     * not a profile is selected.
     */
    fun getTop10(){
        val call = AFNetwork.createAPIWithoutTokenService(ApiServices::class.java).showsMoreViews


        call.enqueue(object : Callback<ShowsMoreViewsModel> {
            override fun onFailure(call: Call<ShowsMoreViewsModel>, t: Throwable) {
                event.postValue(BackendEvent.FailShowsEvent(t.message.toString()))
            }

            override fun onResponse(call: Call<ShowsMoreViewsModel>, response: Response<ShowsMoreViewsModel>) {
                if (response.code() == 200){
                    val list = arrayListOf<Top10Item>()
                    response.body()?.programas?.let { programas ->
                        for (programa in programas){
                            val top10Item = Top10Item(
                                programa.id,
                                programa.thumb?.url,
                                programa.classificacaoEtaria.nome,
                                programa.nome,
                                programa.slug
                            )
                            list.add(top10Item)
                        }
                    }

                    val statesApi = UserData.statesApi
                    // The row is stored with MaisVistos from UserData.statesApi, or 0 when there
                    // is none. A null programas list still writes an empty list.
                    val dbValue = Top10DB(0, statesApi?.MaisVistos ?: 0, list)
                    val runnable = Runnable {
                        MyApplication.database.top10Dao().delete()
                        MyApplication.database.top10Dao().insertAll(dbValue)
                    }
                    Thread(runnable).start()

                }else{
                    // Here a non-200 reply posts the text "error" rather than an empty message.
                    event.postValue(BackendEvent.FailShowsEvent("error"))
                }
            }
        })
    }

    /**
     * Uses the token service when a profile is selected and the tokenless one otherwise. The
     * request carries that profile's id, which is null when there is no profile.
     */
    fun getEpisodesLatests(){

        val call =
            if(UserData.profile == null){
                AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
            }else{
                AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            }


        val callback = object : Callback<EpisodesLatestsList>{
            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                event.postValue(BackendEvent.FailEpisodesEvent(t.message.toString()))
            }

            override fun onResponse(
                call: Call<EpisodesLatestsList>,
                response: Response<EpisodesLatestsList>
            ) {
                if (response.code() == 200){
                    val list = arrayListOf<WatchItem>()
                    // A null body or a null episodes list leaves list empty, and that empty list
                    // still replaces the earlier rows.
                    response.body()?.let { episodesLatests ->

                        episodesLatests.episodes?.let { episodes ->
                            for (content in episodes){

                                val watchList = arrayListOf<Watch>()

                                // Only the first watching record is kept, and only when its
                                // duration, list, stopped_at and views are all present.
                                content.watching?.let { watching->
                                    if (watching.isNotEmpty() &&
                                        watching[0]?.duration != null &&
                                        watching[0]?.list != null &&
                                        watching[0]?.stopped_at != null &&
                                        watching[0]?.views != null){
                                        // The !! assertions rely on the null checks just above.
                                        // Each episode gets at most one Watch.
                                        val watchingItem = Watch(
                                            watching[0]?._id.toString(),
                                            watching[0]?.episode_id.toString(),
                                            watching[0]?.duration!!,
                                            watching[0]?.list!!,
                                            watching[0]?.rating.toString(),
                                            watching[0]?.stopped_at!!,
                                            watching[0]?.views!!,
                                            watching[0]?.profile_id.toString()
                                        )
                                        watchList.add(watchingItem)
                                    }
                                }

                                // graph_id is used when present; otherwise strapiId is used as
                                // text. A strapiId of 42 gives "42", and a null one gives "null".
                                val episodeContent = WatchItem(
                                    content._id,
                                    content.show_name,
                                    content.title,
                                    content.description,
                                    content.thumb_url,
                                    content.graph_id ?: content.strapiId.toString(),
                                    content.youtube_id,
                                    content.full_slug,
                                    content.show_id,
                                    content.show_strapi_id,
                                    content.parental_rating,
                                    content.self_classified,
                                    watchList
                                )

                                list.add(episodeContent)
                            }
                        }
                    }

                    val statesApi = UserData.statesApi
                    // The row is stored with MaisNovos from UserData.statesApi, or 0 when there is
                    // none.
                    val dbValue = EpisodesLatestsDB(0, statesApi?.MaisNovos ?: 0, list)
                    val runnable = Runnable {
                        MyApplication.database.episodesLatestsDao().delete()
                        MyApplication.database.episodesLatestsDao().insertAll(dbValue)
                    }
                    Thread(runnable).start()

                }else{
                    event.postValue(BackendEvent.FailEpisodesEvent(""))
                }

            }
        }

        // The arguments 1 and "createdAt" are fixed. The service choice above decides whether a
        // token is sent with the request.
        call.getEpisodesWithParams(UserData.profile?._id, 1, "createdAt").enqueue(callback)
    }

    /**
     * Fetches the numbers the other methods store with their rows and saves them as the single
     * states row. It then publishes them through UserData.statesApi and StatesApiEvent.
     */
    fun getStates(){
        val call = AFNetwork.createServiceStates(ApiServices::class.java).statesAPI

        call.enqueue(object : Callback<StatesAPIModel> {
            override fun onFailure(call: Call<StatesAPIModel>, t: Throwable) {
                event.postValue(BackendEvent.FailStatesApiEvent(t.message.toString()))
            }

            override fun onResponse(
                call: Call<StatesAPIModel>,
                response: Response<StatesAPIModel>
            ) {
                if (response.code() == 200){

                    val model = response.body()

                    if (model != null){
                        try {
                            // Each nullable field becomes a Long, with 0 as the default:
                            // MaisVistos 3 gives 3L and a missing one gives 0. Any exception while
                            // building the value posts FailStatesApiEvent instead of
                            // StatesApiEvent.
                            val dbValue = StatesApiDB(
                                0,
                                model.CarrosselDeDestaque?.toLong() ?: 0,
                                model.CarrosselCategoria?.toLong() ?: 0,
                                model.MaisVistos?.toLong() ?: 0,
                                model.Avatar?.toLong() ?: 0,
                                model.MaisNovos?.toLong() ?: 0,
                                model.DestaquesPrincipal?.toLong() ?: 0,
                                model.Regiao?.toLong() ?: 0
                            )

                            // UserData.statesApi is assigned on the new thread after the insert,
                            // while StatesApiEvent is posted right away. An observer of that event
                            // therefore cannot rely on statesApi already holding the new value.
                            Thread{
                                MyApplication.database.statesDao().delete()
                                MyApplication.database.statesDao().insertAll(dbValue)

                                UserData.statesApi = dbValue

                            }.start()

                            event.postValue(BackendEvent.StatesApiEvent(model))
                        }catch (e : Exception){
                            event.postValue(BackendEvent.FailStatesApiEvent(""))
                        }

                    }else{
                        // A 200 reply with no body is treated like an error status and posts
                        // FailStatesApiEvent with an empty message.
                        event.postValue(BackendEvent.FailStatesApiEvent(""))
                    }
                }else{
                    event.postValue(BackendEvent.FailStatesApiEvent(""))
                }
            }

        })

    }

    /**
     * Sends a request only when UserData.isLogged is true. Otherwise it posts FailCheckTokenEvent
     * with an empty message straight away.
     */
    fun checkToken(){

        if (UserData.isLogged){
            val callProfileById = AFNetwork.createAPIWithTokenService(ApiServices::class.java).me()

            callProfileById.enqueue(object : Callback<ProfilesModel>{
                override fun onFailure(call: Call<ProfilesModel>, t: Throwable) {
                    event.postValue(BackendEvent.FailCheckTokenEvent(t.message.toString()))
                }

                override fun onResponse(
                    call: Call<ProfilesModel>,
                    response: Response<ProfilesModel>
                ) {
                    // Every HTTP response, including error codes, is posted as CheckTokenEvent
                    // with the raw Response, so observers must check the status themselves. Only
                    // transport failures become FailCheckTokenEvent.
                    event.postValue(BackendEvent.CheckTokenEvent(response))
                }
            })
        }else{
            event.postValue(BackendEvent.FailCheckTokenEvent(""))
        }
    }



}
