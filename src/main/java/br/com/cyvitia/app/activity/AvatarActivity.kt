/*
 * Shows a three-column grid of UserData.listAvatars and returns the chosen position to the
 * launching screen. The caller must start it with an "id" extra, because listeners reads the
 * extras with !!. Tapping an item writes "avatar_index" into the activity's own intent, sets
 * RESULT_OK and finishes. Any other exit finishes without calling setResult, so the caller
 * receives the default cancelled result.
 */
package br.com.cyvitia.app.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivityAvatarBinding
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import br.com.cyvitia.app.adapter.AvatarSelectorAdapter

class AvatarActivity : AppCompatActivity(), View.OnClickListener {

    private var avatarID: String? = null
    /**
     * -1 means nothing picked yet; onClick only reports a result once this has changed.
     */
    private var indexAvatar: Int = -1
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private lateinit var binding: ActivityAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEvent()

        listeners()
    }

    private fun setupEvent() {

    }

    override fun onResume() {
        super.onResume()
        // The instance is fetched on every resume, before the screen view is logged, so the
        // lateinit is always set by the time it is used.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Utils.setCurrentScreen(mFirebaseAnalytics, "/selecionar-avatar")
    }

    private fun listeners() {

        // Throws if the activity was started with no extras at all; a missing "id" key just leaves
        // avatarID null.
        avatarID = intent.extras!!.getString("id")

        //incializa a toolbar
        binding.toolbar.btnBack.setOnClickListener(this)

        //inicializa a listagem
        val adapter = AvatarSelectorAdapter(UserData.listAvatars)
        binding.listAvatars.layoutManager = GridLayoutManager(this, 3)
        binding.listAvatars.adapter = adapter
        // The launching intent is reused as the result data, so the extras it arrived with, such
        // as "id", go back to the caller alongside avatar_index.
        adapter.listenerSelect = { index ->
            indexAvatar = index

            intent.putExtra("avatar_index", indexAvatar)
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onClick(v: View?) {
        // Any click other than btn_save, including the toolbar back button, simply closes the
        // screen.
        when (v?.id) {
            R.id.btn_save -> {
                if (indexAvatar != -1) {
                    intent.putExtra("avatar_index", indexAvatar)
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
            else -> {
                finish()
            }
        }
    }

}
