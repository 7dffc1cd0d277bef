/*
 * Gathers the app's local data for the UI: it exposes LiveData from each Room DAO, forwards avatar
 * writes, and holds in-memory search results. The LiveData fields read from the database passed to
 * the constructor, while the avatar writes go through MyApplication.database, so both must be the
 * same database for observers to see those writes.
 */
package br.com.cyvitia.app.dados

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.CategoriesDB
import br.com.cyvitia.app.dados.models.EpisodesLatestsDB
import br.com.cyvitia.app.dados.models.FeaturesDB
import br.com.cyvitia.app.dados.models.HighLightsDB
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.dados.models.Top10DB

class ApplicationRepository(database: AppDatabase){

    //AVATAR
    val allAvatar: LiveData<AvatarDB> = database.avatarDao().getAll()

    /**
     * The builder doesn't allow main-thread queries, so Room rejects these writes on the main
     * thread; run them in the background.
     */
    fun insertAvatar(word: AvatarDB) {
        MyApplication.database.avatarDao().insert(word)
    }
    fun insertAllAvatar(list: AvatarDB) {
        MyApplication.database.avatarDao().insertAll(list)
    }
    fun deleteAllAvatar(){
        MyApplication.database.avatarDao().delete()
    }

    //Home
    var allHighLights: LiveData<HighLightsDB> = database.highlightsDao().getAllHighLights()
    /**
     * Each LiveData is created once at construction; Room queries while it is observed and emits
     * again when its table changes.
     */
    var allTop10: LiveData<Top10DB> = database.top10Dao().getAllTop10()
    var allEpisodesLatests: LiveData<EpisodesLatestsDB> = database.episodesLatestsDao().getAllEpisodesLatests()
    var allFeatures: LiveData<FeaturesDB> = database.featuresDao().getAllFeatures()
    var allCategories: LiveData<CategoriesDB> = database.categoriesDao().getAllCategories()
    var allStatesApi: LiveData<StatesApiDB> = database.statesDao().getAllStates()
    var allRegion: LiveData<RegionDB> = database.regionDao().getAllRegion()

    //Busca
    val episodes = MutableLiveData<MutableList<Episodes>>()
    /**
     * episodes is the writable source; episodesSearch exposes the same object read-only, so new
     * results must be posted through episodes.
     */
    var episodesSearch: LiveData<MutableList<Episodes>> = episodes

    //OnDemand
    val shows = MutableLiveData<MutableList<Programas>>()
    var showsSearch: LiveData<MutableList<Programas>> = shows

}
