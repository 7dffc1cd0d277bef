/*
 * Handles the server reply to a request that removes an item from the user's list in
 * CatalogFragment. The flow mirrors the add case: a 200 reply refreshes the row, sets
 * addOrRemoveList, shows a removal toast and calls updateList, but sets no analytics parameter. A
 * 401 reply logs out, clears preferences and restarts at MainActivity; other codes and failures
 * show an error snackbar.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.Utils

import com.google.gson.JsonElement

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type selects the adapter among "mylist", "latests", "watching" and "mostwatched"; position is
 * the row to redraw.
 */
class RemoveListCallback(
    private val type: String,
    private val fragment: CatalogFragment,
    private val position: Int,
) : Callback<JsonElement> {
    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val code = response.code()
        if (code == 200) {
            // An unknown type refreshes nothing, but the flag, the toast and the reload still
            // follow.
            when(type){
                "mylist" -> {
                    fragment.mylistAdapter?.notifyItemChanged(this.position)
                }
                "latests" -> {
                    fragment.latestsEpisodeAdapter?.notifyItemChanged(this.position)
                }
                "watching" -> {
                    fragment.watchingAdapter?.notifyItemChanged(this.position)
                }
                "mostwatched" -> {
                    fragment.showsMostWatchedAdapter?.notifyItemChanged(this.position)
                }
            }
            fragment.addOrRemoveList = true
            // A detached fragment has no context, so neither the toast nor updateList runs.
            fragment.context?.let { context ->
                val toast =
                    Toast.makeText(context, "Removido da sua lista", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 0)
                toast.show()
                fragment.updateList()
            }
        } else if (code == 401) {
            // Session expired: log out and restart from the main screen
            Utils.setUserLoggedOut(true, 401)
            AppPreferences.getInstance(fragment.activity).clearSharePreferences()
            fragment.activity?.let { activity ->
                val intent =
                    Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // MainActivity is started before finishAffinity, so the app stays open while the
                // earlier activities in the task are closed.
                activity.finishAffinity()
            }
        } else {
            // android.R.id.content is the activity's content root; when the fragment has no
            // activity, the snackbar is skipped.
            val view: View? = fragment.activity?.findViewById(android.R.id.content)
            if (view !== null) {
                Utils.onSnackError(
                    fragment.requireContext(),
                    view,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_error_token_5xx),
                    "#e93035"
                )
            }
        }
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        val view: View? = fragment.activity?.findViewById(android.R.id.content)
        // The message must equal "timeout" exactly; a null or different message gets the generic
        // error text instead.
        if (t.message.equals("timeout")) {
            if (view !== null) {
                Utils.onSnackError(
                    fragment.requireContext(),
                    view,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_without_conection),
                    "#F2373132"
                )
            }
        } else {
            if (view !== null) {
                Utils.onSnackError(
                    fragment.requireContext(),
                    view,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_error_token_5xx),
                    "#e93035"
                )
            }
        }
    }
}
