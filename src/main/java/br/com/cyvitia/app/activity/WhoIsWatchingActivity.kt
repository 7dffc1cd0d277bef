/*
 * Runs the profile picker that opens after sign-in: it shows the account's profiles in a
 * two-column grid and lets the user enter one, unlock a locked one, add one, or switch into edit
 * mode. onResume either rebuilds the grid from the cached UserData.loginData or asks the view
 * model for avatars and account data, and it always requests the states data. Backend results come
 * back through LiveData observers that store data in UserData, refresh the adapter and hide the
 * splash overlay. Account or parse failures clear preferences and restart at MainActivity with a
 * logout code. Results from the add, edit and main screens return through launchers registered in
 * setEvents.
 */
package br.com.cyvitia.app.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.WhoIsWatchingFactory
import br.com.cyvitia.app.activity.model.WhoIsWatchingViewModel
import br.com.cyvitia.app.adapter.ProfilesSelectorAdapter
import br.com.cyvitia.app.databinding.ActivityWhoIsWatchingBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.io.Serializable

class WhoIsWatchingActivity : BaseActivity() {
    /**
     * Edit mode flag. It decides whether tapping a profile edits it or enters it, and it sets the
     * title, the edit button text and the analytics screen name.
     */
    private var isEdit = false
    private lateinit var binding: ActivityWhoIsWatchingBinding
    private var profilesAdapter: ProfilesSelectorAdapter? = null
    /**
     * Points at the most recently loaded profile list, which is taken from UserData.loginData or
     * from the account response. It starts as an empty list in setListener so the adapter has
     * something to show before data arrives.
     */
    private var profilesList: MutableList<Profile>? = null
    private var addProfileActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var menuActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var editProfileActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Built on first access, which happens when setEvents attaches observers, and built from the
     * application-wide repository.
     */
    private val model by lazy {
        WhoIsWatchingFactory(MyApplication.repository).create(WhoIsWatchingViewModel::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhoIsWatchingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copies the stored token, user id and refresh token into UserData before any request can
        // run, since onResume triggers backend calls after this method.
        UserData.TOKEN = AppPreferences.getInstance(this).getContent("token")
        UserData.USER_ID = AppPreferences.getInstance(this).getContent("user_id")
        UserData.REFRESH_TOKEN = AppPreferences.getInstance(this).getContent("refreshToken")

        // setEvents must come before setListener. The listeners launch the launchers registered in
        // setEvents, and setListener is what shows the splash that the observers later hide.
        setEvents()
        setListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEvents() {
        // When adding a profile succeeds, reloads the list from UserData.loginData instead of
        // reading the result intent. The grid therefore depends on the add screen having already
        // updated that shared data.
        addProfileActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                profilesList = UserData.loginData?.profiles
                profilesList?.let { Utils.sortList(it) }
                profilesAdapter?.updateData(profilesList)
            }
        }

        // Returning from MainActivity with RESULT_OK puts this screen into edit mode. On any
        // result the selected profile is cleared, so nothing stays logged in to a profile after
        // returning here.
        menuActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                isEdit = true
                profilesAdapter?.updateEdit(isEdit)
                changeMode()
            }
            UserData.profile = null
        }

        // Handles results from ProfileEditActivity, whether it was opened to edit a profile or to
        // unlock a locked one. On RESULT_OK it refreshes the grid and reads the returned mode.
        // When insert_pin is true it enters the returned profile just as an unlocked tap would.
        // Any other result clears the selected profile.
        editProfileActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                profilesList = UserData.loginData?.profiles
                profilesList?.let { Utils.sortList(it) }
                profilesAdapter?.updateData(profilesList)
                result.data?.let {
                    val insertPin = it.getBooleanExtra("insert_pin", false)
                    // The cast requires a profile extra whenever result data is present, even if
                    // no PIN was entered.
                    val profile = it.getSerializableExtra("profile") as Profile
                    isEdit = it.getBooleanExtra("isEdit", false)
                    profilesAdapter?.updateEdit(isEdit)
                    changeMode()
                    if (insertPin) {
                        runOnUiThread {
                            UserData.isLogged = true
                            UserData.profile = profile
                            val intent = Intent(this@WhoIsWatchingActivity, MainActivity::class.java)
                            // Going through the menu launcher instead of startActivity means the
                            // return from MainActivity still drives the edit-mode switch and
                            // profile reset above.
                            menuActivityResultLauncher?.launch(intent)
                        }
                    }
                }
            } else UserData.profile = null
        }

        /**
         * AVATAR API EVENT
         * */
        model.allAvatars.observe(this) { data ->
            data ?: return@observe
            // Avatars are cached in UserData first because checkAvatarDefault looks them up there.
            // Profile images are re-resolved only when login data already exists.
            UserData.listAvatars = data.avatarList
            if (UserData.loginData !== null) {
                profilesList = UserData.loginData?.profiles
                profilesList?.let { Utils.sortList(it) }
                // Profiles without an avatar_id keep the avatar they already have. The others get
                // the image_url of the avatar whose uid matches, or null if the avatar cache has
                // no match.
                profilesList?.forEach { profile ->
                    profile.avatar = if (profile.avatar_id == null) {
                        profile.avatar
                    } else {
                        checkAvatarDefault(profile.avatar_id)
                    }
                }
                profilesAdapter?.updateData(profilesList)
            }
        }

        /**
         * Live GET ME DATA
         * */
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.MeDataEvent -> {
                    if (event.response.code() == 200) {
                        UserData.loginData = event.response.body()
                        UserData.isLogged = true
                        profilesList = event.response.body()?.profiles
                        profilesList?.let { Utils.sortList(it) }
                        profilesList?.forEach { profile ->
                            profile.avatar = if (profile.avatar_id == null) {
                                profile.avatar
                            } else {
                                checkAvatarDefault(profile.avatar_id)
                            }
                        }
                        profilesAdapter?.updateData(profilesList)
                        model.getUserData()
                    } else {
                        // Any code other than 200 for the account call is handled as a 401 logout:
                        // preferences are wiped and the whole task is replaced by a fresh
                        // MainActivity.
                        Utils.setUserLoggedOut(true, 401)
                        AppPreferences.getInstance(this@WhoIsWatchingActivity).clearSharePreferences()
                        startActivity(Intent(this@WhoIsWatchingActivity, MainActivity::class.java))
                        finishAffinity()
                    }
                }

                is BackendEvent.FailMeData -> {
                    Utils.setUserLoggedOut(true, 401)
                    AppPreferences.getInstance(this@WhoIsWatchingActivity).clearSharePreferences()
                    startActivity(Intent(this@WhoIsWatchingActivity, MainActivity::class.java))
                    finishAffinity()
                }
                else -> {
                }
            }
        }

        /**
         * Live STATE API OBSERVE EVENT
         * */
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.StatesApiEvent -> {
                    val allAvatarValue = model.allAvatars.value
                    allAvatarValue?.let {
                        if (event.response.Avatar.toLong() > it.timestamp) {
                            model.avatarApi()
                        }
                    } ?: model.avatarApi()
                }

                is BackendEvent.FailStatesApiEvent -> {
                    model.avatarApi()
                }
                else -> {
                }
            }
        }

        /**
         * Live GET USER DATA
         * */
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.GetUserDataEvent -> {
                    if (event.response.code() == 200) {
                        try {
                            // Parses the body's string form with Gson into ProfilesModel. A
                            // failure to parse falls into the catch and shows the generic error
                            // dialog.
                            val data = Gson().fromJson(event.response.body().toString(), ProfilesModel::class.java)
                            // An account that is not activated is logged out with code 401, the
                            // same as a failed account call.
                            if (!data.accountActivated) {
                                Utils.setUserLoggedOut(true, 401)
                                AppPreferences.getInstance(this@WhoIsWatchingActivity).clearSharePreferences()
                                startActivity(Intent(this@WhoIsWatchingActivity, MainActivity::class.java))
                                finishAffinity()
                            } else {
                                // Only gender, state and city are copied into the cached login
                                // data. Showing the edit button here is the normal end of the
                                // loading sequence started in onResume.
                                UserData.loginData?.gender = data.gender
                                UserData.loginData?.state = data.state
                                UserData.loginData?.city = data.city
                                binding.splashLoading.root.visibility = View.GONE
                                binding.btnEditPerfil.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            // Both dialog callbacks lead to the same 500 logout. The first also
                            // cancels the dialog, so dismissing by either path still sends the
                            // user back to MainActivity.
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                    Utils.setUserLoggedOut(true, 500)
                                    AppPreferences.getInstance(
                                        this@WhoIsWatchingActivity
                                    ).clearSharePreferences()
                                    startActivity(
                                        Intent(
                                            this@WhoIsWatchingActivity,
                                            MainActivity::class.java
                                        )
                                    )
                                    finishAffinity()
                                },
                                { _, _ ->
                                    Utils.setUserLoggedOut(true, 500)
                                    AppPreferences.getInstance(
                                        this@WhoIsWatchingActivity
                                    ).clearSharePreferences()
                                    startActivity(
                                        Intent(
                                            this@WhoIsWatchingActivity,
                                            MainActivity::class.java
                                        )
                                    )
                                    finishAffinity()
                                }
                            )
                        }
                    } else {
                        // A non-200 user-data response is treated like a parse failure: an error
                        // dialog, then a 500 logout.
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                                Utils.setUserLoggedOut(true, 500)
                                AppPreferences.getInstance(
                                    this@WhoIsWatchingActivity
                                ).clearSharePreferences()
                                startActivity(
                                    Intent(
                                        this@WhoIsWatchingActivity,
                                        MainActivity::class.java
                                    )
                                )
                                finishAffinity()
                            },
                            { _, _ ->
                                Utils.setUserLoggedOut(true, 500)
                                AppPreferences.getInstance(
                                    this@WhoIsWatchingActivity
                                ).clearSharePreferences()
                                startActivity(
                                    Intent(
                                        this@WhoIsWatchingActivity,
                                        MainActivity::class.java
                                    )
                                )
                                finishAffinity()
                            }
                        )
                    }
                }
                is BackendEvent.FailGetUserData -> {
                    // A timeout shows a no-connection snackbar whose action logs out with 401. Any
                    // other failure shows the error dialog and logs out with 500.
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this@WhoIsWatchingActivity,
                            this@WhoIsWatchingActivity.findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        ) { _ ->
                            Utils.setUserLoggedOut(true, 401)
                            AppPreferences.getInstance(
                                this@WhoIsWatchingActivity
                            ).clearSharePreferences()
                            startActivity(
                                Intent(
                                    this@WhoIsWatchingActivity,
                                    MainActivity::class.java
                                )
                            )
                            finishAffinity()
                        }
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                                Utils.setUserLoggedOut(true, 500)
                                AppPreferences.getInstance(
                                    this@WhoIsWatchingActivity
                                ).clearSharePreferences()
                                startActivity(
                                    Intent(
                                        this@WhoIsWatchingActivity,
                                        MainActivity::class.java
                                    )
                                )
                                finishAffinity()
                            },
                            { _, _ ->
                                Utils.setUserLoggedOut(true, 500)
                                AppPreferences.getInstance(
                                    this@WhoIsWatchingActivity
                                ).clearSharePreferences()
                                startActivity(
                                    Intent(
                                        this@WhoIsWatchingActivity,
                                        MainActivity::class.java
                                    )
                                )
                                finishAffinity()
                            }
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. The result is only logged, and denying permission does
     * not change this screen.
     */
    private val pushNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            Log.d("Notification", granted.toString())
        }

    /**
     * Builds the grid and its listeners, reads the starting mode from the intent, and asks for
     * notification permission. The splash shows and the edit button hides until the loading
     * observers or onResume cached data reverse them.
     */
    private fun setListener() {
        /**
         * RecyclerView Profiles
         * */
        binding.splashLoading.root.visibility = View.VISIBLE
        binding.btnEditPerfil.visibility = View.GONE
        profilesList = ArrayList()
        // The adapter is given the same empty list instance that profilesList holds at this point.
        // Later loads reach it through updateData.
        profilesAdapter = ProfilesSelectorAdapter(profilesList as ArrayList<Profile>)
        val manager = GridLayoutManager(this@WhoIsWatchingActivity, 2)
        binding.rvPerfils.layoutManager = manager
        binding.rvPerfils.adapter = profilesAdapter
        binding.rvPerfils.isNestedScrollingEnabled = false
        // With an odd item count the last cell spans both columns, so it sits centered on its own
        // row. For example, with 3 items, position 2 spans 2 and positions 0 and 1 span 1. With 4
        // items every position spans 1. The count is read from the adapter's list on each call, so
        // it follows updates.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if ((profilesAdapter?.list_profiles as ArrayList<Profile>).size % 2 == 0) return 1
                return (if ((profilesAdapter?.list_profiles as ArrayList<Profile>).size - 1 == position) 2 else 1)
            }
        }

        /**
         * CUSTOM ON ITEM LISTENER
         * */
        profilesAdapter?.listenerEnter = {
            if (isEdit) {
                val intent =
                    Intent(this@WhoIsWatchingActivity, ProfileEditActivity::class.java)
                intent.putExtra("profile", it as Serializable)
                intent.putExtra("isEdit", isEdit)
                intent.putExtra("index", UserData.loginData?.profiles?.indexOf(it) as Serializable?)
                editProfileActivityResultLauncher?.launch(intent)
            } else {
                if (it.isLocked) {
                    val intent = Intent(this@WhoIsWatchingActivity, ProfileEditActivity::class.java)
                    intent.putExtra("profile", it as Serializable)
                    intent.putExtra("isEdit", isEdit)
                    intent.putExtra("index", UserData.loginData?.profiles?.indexOf(it) as Serializable?)
                    editProfileActivityResultLauncher?.launch(intent)
                } else {
                    // An unlocked profile in normal mode is entered directly: it is marked as
                    // logged in and selected, and MainActivity is opened through the menu
                    // launcher.
                    UserData.isLogged = true
                    UserData.profile = it
                    val intent = Intent(this@WhoIsWatchingActivity, MainActivity::class.java)
                    menuActivityResultLauncher?.launch(intent)
                }
            }
        }

        /**
         * ADD NEW PROFILE
         * */
        profilesAdapter?.listenerAdd = {
            val intent = Intent(this@WhoIsWatchingActivity, ProfileAddNewActivity::class.java)
            addProfileActivityResultLauncher?.launch(intent)
        }

        /**
         * EDIT BUTTON OBSERVER
         * */
        binding.btnEditPerfil.setOnClickListener {
            // Toggles edit mode. The adapter and the texts are updated together so the grid and
            // the header agree.
            isEdit = !isEdit
            profilesAdapter?.updateEdit(isEdit)
            changeMode()
        }

        val extras = this@WhoIsWatchingActivity.intent.extras
        // A caller can open this screen directly in edit mode with an isEdit extra. It defaults to
        // false when the extra or the extras bundle is missing.
        isEdit = extras?.getBoolean("isEdit", false) ?: false
        profilesAdapter?.updateEdit(isEdit ?: false)
        changeMode()

        pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        // Reports which screen is showing, based on the mode at the time of resuming.
        if (isEdit) {
            Utils.setCurrentScreen(Firebase.analytics, "/perfis-de-acesso-editar")
        } else {
            Utils.setCurrentScreen(Firebase.analytics, "/perfis-de-acesso-inicial")
        }

        // With cached login data the grid is rebuilt locally and the splash is hidden at once,
        // with no account request. Without it, avatars and account data are requested, and the
        // observers finish loading.
        UserData.loginData?.let {
            profilesList = UserData.loginData?.profiles
            profilesList?.let { Utils.sortList(it) }
            profilesList?.forEach { profile ->
                profile.avatar = if (profile.avatar_id == null) {
                    profile.avatar
                } else {
                    checkAvatarDefault(profile.avatar_id)
                }
            }
            profilesAdapter?.updateData(profilesList)
            binding.splashLoading.root.visibility = View.GONE
            binding.btnEditPerfil.visibility = View.VISIBLE
        } ?: run {
            model.avatarApi()
            model.getMe()
        }
        // States are requested on every resume, so a newer avatar version can trigger a fresh
        // avatar fetch even when cached login data is used.
        model.getStates()
    }

    /**
     * Looks up the image URL for an avatar uid in UserData.listAvatars. A null uid selects the
     * avatar named default, ignoring case. It returns null when the cache is not loaded yet or
     * when nothing matches.
     */
    private fun checkAvatarDefault(avatar: String?): String? {
        val list = UserData.listAvatars ?: return null
        val result = if (avatar != null) list.firstOrNull { it.uid == avatar }
        else list.firstOrNull { it.name.contentEquals("default", true) }
        return result?.image_url
    }

    /**
     * Sets the title and the edit button text from isEdit. Every place that changes isEdit calls
     * this afterward so the header stays in step.
     */
    private fun changeMode() {
        if (isEdit) {
            binding.title.text = getString(R.string.text_edit_perfils)
            binding.btnEditPerfil.text = getString(R.string.text_conclude)
        } else {
            binding.title.text = getString(R.string.text_whos_watch)
            binding.btnEditPerfil.text = getString(R.string.text_edit_perfils)
        }
    }

    /**
     * Back leaves edit mode first. Outside edit mode it closes this activity and every activity
     * below it in the task, rather than returning to an earlier screen.
     */
    override fun onBackPressed() {
        if (isEdit) {
            isEdit = false
            profilesAdapter?.updateEdit(false)
            changeMode()
        } else {
            finishAffinity()
        }
    }

    /**
     * Only defers to the base class and releases nothing of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
