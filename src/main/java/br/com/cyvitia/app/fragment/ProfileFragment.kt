/*
 * Shows the profile screen: a horizontal row of the profiles in UserData.loginData and a vertical
 * menu of web links, a logout row and the app version. onCreateView registers the two result
 * launchers in setupEvent before bindView wires the listeners that launch them. Tapping an
 * unlocked profile makes it current in UserData, flags MainActivity to reload and goes back, while
 * a locked profile goes through ProfileEditActivity, whose result either switches profile and
 * opens the live home or finishes the host. Every launch sets MainActivity.openActivity first, and
 * the host activity is cast to MainActivity, so it must be one.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.ProfileAddNewActivity
import br.com.cyvitia.app.activity.ProfileEditActivity
import br.com.cyvitia.app.activity.WebViewActivity
import br.com.cyvitia.app.activity.WhoIsWatchingActivity
import br.com.cyvitia.app.activity.factory.ProfileFactory
import br.com.cyvitia.app.activity.model.ProfileViewModel
import br.com.cyvitia.app.adapter.ListMenuAdapter
import br.com.cyvitia.app.adapter.PerfilsSelectorAdapter
import br.com.cyvitia.app.databinding.FragmentProfileBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models_v3.ListMenuModel
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.Serializable

class ProfileFragment : Fragment() {

    /**
     * Created in onCreate and handed to Utils.logout when the exit row is tapped.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Reassigned from UserData.loginData on each refresh, so it is null whenever no login data is
     * present.
     */
    private var profilesList: MutableList<Profile>? = null
    private var profilesAdapter: PerfilsSelectorAdapter? = null
    private lateinit var listMenuAdapter: ListMenuAdapter

    private lateinit var binding: FragmentProfileBinding

    private val model by lazy { ProfileFactory().create(ProfileViewModel::class.java) }

    /**
     * Nullable until setupEvent runs, and callers use launch through ?., so a launcher that was
     * never registered just does nothing.
     */
    private var editProfileActivityResultLauncher: ActivityResultLauncher<Intent?>? = null
    private var addProfileActivityResultLauncher: ActivityResultLauncher<Intent?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setupEvent()
        bindView()

        return root
    }

    override fun onResume() {
        super.onResume()

        listMenuAdapter = ListMenuAdapter(updateListMenu())
    }

    private fun setupEvent() {
        // Registration happens from onCreateView, before the fragment reaches STARTED, which the
        // Activity Result API requires.
        editProfileActivityResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val insertPin = data.getBooleanExtra("insert_pin", false)
                    // The cast is non-null, so an OK result with data must carry a "profile" extra
                    // even when only forgetPin is set.
                    val profileEdit = data.getSerializableExtra("profile") as Profile
                    val forgetPin = data.getBooleanExtra("forgetPin", false)

                    // insert_pin is checked first, so if both flags are true the forgetPin branch
                    // is skipped.
                    if (insertPin){
                        UserData.profile = profileEdit
                        (activity as MainActivity).reload = true
                        UserData.scroolToUp = true
                        profilesList = UserData.loginData?.profiles
                        profilesAdapter?.updateData(profilesList)
                        (activity as MainActivity).openFragment((activity as MainActivity).liveHome)
                        // Checking the first navigation item keeps the bottom menu in step with
                        // the fragment just opened.
                        MainActivity.binding.navigationView.menu.getItem(0).isChecked = true
                    } else if (forgetPin) {
                        // Ends the host activity with RESULT_OK and an empty intent, handing
                        // control back to whatever started it.
                        val intent = Intent()
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    }
                }
            }
        }

        addProfileActivityResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Re-reads the list because the add screen is expected to have updated UserData,
                // then sorts it in place before the adapter sees it.
                profilesList = UserData.loginData?.profiles
                profilesList?.let { Utils.sortList(it) }
                profilesAdapter?.updateData(profilesList)
            }
        }
    }

    private fun bindView() {
        // The adapter is built on an empty list and then receives the logged-in profiles through
        // updateData.
        profilesList = ArrayList()
        profilesAdapter = PerfilsSelectorAdapter(profilesList as ArrayList<Profile>)
        binding.listProfiles.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listProfiles.adapter = profilesAdapter
        binding.listProfiles.isNestedScrollingEnabled = false

        profilesList = UserData.loginData?.profiles
        profilesAdapter?.updateData(profilesList)

        listMenuAdapter = ListMenuAdapter(updateListMenu())
        binding.listMenu.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listMenu.adapter = listMenuAdapter
        binding.listMenu.isNestedScrollingEnabled = false
        // Matches the account row by its display text and rebuilds its URL at tap time, because
        // the stored URL holds whatever TOKEN and REFRESH_TOKEN were when the menu was built.
        listMenuAdapter.listenerEnter = { it ->
            MainActivity.openActivity = true
            val intent = Intent(context, WebViewActivity::class.java)

            // The account page URL is rebuilt so it carries the current tokens
            if (it.name == getString(R.string.text_config_account)){
                it.url = "https://account.tvapp.example/menu-de-conta?token=${UserData.TOKEN}&origin=SBTVIDEOS&webview=true&refresh_token=${UserData.REFRESH_TOKEN}"
            }

            intent.putExtra("url", it.url)
            startActivity(intent)
        }

        // Logs out, then clears the episodesLatestsDao table on a separate thread so the delete
        // stays off the UI thread.
        listMenuAdapter.listenerExit = {
            Utils.logout(activity, mFirebaseAnalytics)
            Thread{ MyApplication.database.episodesLatestsDao().delete() }.start()
        }

        binding.btnEditPerfil.setOnClickListener {
            MainActivity.openActivity = true
            // REORDER_TO_FRONT brings an existing WhoIsWatchingActivity forward instead of
            // stacking a new one; the same intent, with isEdit set, is also returned as the host's
            // result before it finishes.
            val intent = Intent(requireContext(), WhoIsWatchingActivity::class.java)
            activity?.startActivity(intent.putExtra("isEdit",true)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }

        profilesAdapter?.listenerEnter = { it ->
            if (it.isLocked){
                MainActivity.openActivity = true
                val intent = Intent(context, ProfileEditActivity::class.java)
                intent.putExtra("profile", it as Serializable)
                intent.putExtra("isEdit", false)
                // The index is the profile's position in UserData's list, or -1 if it is absent;
                // the cast boxes the Int for putExtra.
                intent.putExtra("index", UserData.loginData?.profiles?.indexOf(it) as Serializable?)
                editProfileActivityResultLauncher?.launch(intent)
            } else {
                UserData.profile = it
                (activity as MainActivity).reload = true
                UserData.scroolToUp = true
                profilesList = UserData.loginData?.profiles
                profilesAdapter?.updateData(profilesList)
                (activity as MainActivity).setAvatar()

                // After switching profile, leaves this screen with the back action.
                activity?.onBackPressed()
            }
        }

        // Its result is handled by the add launcher, which re-sorts and reloads the row.
        profilesAdapter?.listenerAdd = {
            MainActivity.openActivity = true
            val intent = Intent(context, ProfileAddNewActivity::class.java)
            addProfileActivityResultLauncher?.launch(intent)
        }

    }

    /**
     * The first argument separates rows: 0 for the four link rows, 1 for exit and 2 for the
     * version text, and the last two have an empty URL.
     */
    private fun updateListMenu(): List<ListMenuModel> {
        val list = ArrayList<ListMenuModel>()
        list.add(ListMenuModel(0, getString(R.string.text_config_account), "https://account.tvapp.example/menu-de-conta?token=${UserData.TOKEN}&origin=SBTVIDEOS&webview=true&refresh_token=${UserData.REFRESH_TOKEN}"))
        list.add(ListMenuModel(0, getString(R.string.text_use_terms), "https://account.tvapp.example/termos-de-uso"))
        list.add(ListMenuModel(0, getString(R.string.text_policy), "https://account.tvapp.example/politica-de-privacidade"))
        list.add(ListMenuModel(0, getString(R.string.text_central_help), "https://www.videoapp.example/central-de-ajuda"))
        list.add(ListMenuModel(1, getString(R.string.txt_exit), ""))
        list.add(ListMenuModel(2, Utils.getVersion(), ""))
        return list
    }


}
