package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.AvatarModel
import br.com.cyvitia.app.dados.ApplicationRepository
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Profile choice: the account's profiles (me), its user data, the states timestamps and the avatar
 * list, which is cached in the database and read back through allAvatars.
 */
class WhoIsWatchingViewModel(repository: ApplicationRepository) : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    val allAvatars: LiveData<AvatarDB> = repository.allAvatar

    /**
     * A 200 replaces the cached avatars (stamped with the states' avatar version); anything else
     * keeps them.
     */
    fun avatarApi() {
        AFNetwork.createServiceContentApi(ApiServices::class.java).avatars.enqueue(object : Callback<AvatarModel> {
            override fun onResponse(call: Call<AvatarModel>, response: Response<AvatarModel>) {
                if (response.code() == 200) {
                    val list = arrayListOf<AvatarItem>()
                    response.body()?.data?.avatars?.forEach { avatar ->
                        list.add(AvatarItem(avatar.id.toString(), avatar.nome.toString(), avatar.imagem?.url.toString(), avatar.uid.toString(), avatar.default ?: false))
                    }
                    val dbValue = AvatarDB(0, UserData.statesApi?.Avatar ?: 0, list)
                    Thread {
                        MyApplication.database.avatarDao().delete()
                        MyApplication.database.avatarDao().insertAll(dbValue)
                        UserData.listAvatars = dbValue.avatarList
                    }.start()
                }
            }

            override fun onFailure(call: Call<AvatarModel>, t: Throwable) {}
        })
    }

    fun getMe() {
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).me().enqueue(object : Callback<ProfilesModel?> {
            override fun onResponse(call: Call<ProfilesModel?>, response: Response<ProfilesModel?>) {
                event.setValue(BackendEvent.MeDataEvent(response))
            }

            override fun onFailure(call: Call<ProfilesModel?>, t: Throwable) {
                event.setValue(BackendEvent.FailMeData("${t.message}"))
            }
        })
    }

    /**
     * A 200 with a body stores the timestamps (database and UserData) and posts them; every other
     * outcome posts FailStatesApiEvent.
     */
    fun getStates() {
        AFNetwork.createServiceStates(ApiServices::class.java).statesAPI.enqueue(object : Callback<StatesAPIModel> {
            override fun onResponse(call: Call<StatesAPIModel>, response: Response<StatesAPIModel>) {
                val model = response.body()
                if (response.code() == 200 && model != null) {
                    try {
                        val dbValue = StatesApiDB(
                            0,
                            model.CarrosselDeDestaque.toLong(),
                            model.CarrosselCategoria.toLong(),
                            model.MaisVistos.toLong(),
                            model.Avatar.toLong(),
                            model.MaisNovos.toLong(),
                            model.DestaquesPrincipal.toLong(),
                            model.Regiao.toLong()
                        )
                        Thread {
                            MyApplication.database.statesDao().delete()
                            MyApplication.database.statesDao().insertAll(dbValue)
                            UserData.statesApi = dbValue
                        }.start()
                        event.setValue(BackendEvent.StatesApiEvent(model))
                    } catch (e: Exception) {
                        event.setValue(BackendEvent.FailStatesApiEvent(""))
                    }
                } else {
                    event.setValue(BackendEvent.FailStatesApiEvent(""))
                }
            }

            override fun onFailure(call: Call<StatesAPIModel>, t: Throwable) {
                event.setValue(BackendEvent.FailStatesApiEvent("${t.message}"))
            }
        })
    }

    fun getUserData() {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).getUserData().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                event.setValue(BackendEvent.GetUserDataEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                event.setValue(BackendEvent.FailGetUserData("${t.message}"))
            }
        })
    }
}
