/*
 * Process-wide singleton holding mutable session state: login and profile models, lookups, tokens,
 * UI flags and two episode LiveData streams. One instance is shared by every caller for the whole
 * process lifetime. Fields are assigned and read directly, so whatever one screen sets is what the
 * next one reads.
 */
package br.com.cyvitia.app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.models.EpisodesShowModel
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.models_v3.EpisodesMylistList

object UserData {
    var loginData: ProfilesModel? = null
    var profile : Profile? = null
    var statesApi : StatesApiDB? = null
    var regions   : RegionDB? = null
    var listAvatars: List<AvatarItem>? = null

    var active : Fragment? = null

    var tokenErrorType: Int = 500
    var erroToken: Boolean = false
    var Age = 5
    var scroolToUp = false
    var isLogged = false
    var openLogin = false
    var openForgetPassword = false
    var perfilValidated = false
    var showKeyBoard = false
    var udateEpisodesList = false
    var refreshToken = false
    val _itemsShow = MutableLiveData<List<EpisodeContentFrag>>()
    /**
     * Read-only view of _itemsShow. Because this is a var, values posted to _itemsShow reach
     * observers of this property only while it still points at _itemsShow.
     */
    var episodesShow: LiveData<List<EpisodeContentFrag>> = _itemsShow

    val _itemsShowTemporada = MutableLiveData<List<EpisodesShowModel>>()
    var episodesShowByTemporada: LiveData<List<EpisodesShowModel>> = _itemsShowTemporada
    
    var REFRESH_TOKEN    = ""
    var anonymousProfileID = ""

    var mylist           : EpisodesMylistList?      = null
    var deepLink         : DeepLink?                = null
    var USER_ID          = ""
    var TOKEN            = ""

    var tabletSize = false

}
