/*
 * Handles the server reply to a request that adds an item to the user's list from CatalogFragment.
 * A 200 reply refreshes the affected row, records the click as a default analytics parameter, sets
 * the fragment's addOrRemoveList flag, shows a confirmation toast and reloads the list through
 * updateList. A 401 reply logs the user out, wipes stored preferences and restarts at
 * MainActivity. Any other code, and any transport failure, ends in an error snackbar.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.os.Bundle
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
 * type names which of the fragment's adapters owns the row, position is that row's index, and slug
 * goes into the analytics parameter.
 */
class AddListCallback(
    private val type: String,
    private val fragment: CatalogFragment,
    private val position: Int,
    private val slug: String
) : Callback<JsonElement> {

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val code = response.code()
        if (code == 200) {
            // A type that matches none of the four branches refreshes no row, but the rest of the
            // success path still runs.
            when (this.type) {
                "mylist" -> {
                    // The adapters are nullable, so a list whose adapter is not set yet is
                    // skipped.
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
            val bundle = Bundle()
            // With slug "abc" the parameter reads "my-list/abc".
            bundle.putString("click", "my-list/${this.slug}")
            fragment.mFirebaseAnalytics!!.setDefaultEventParameters(bundle)
            fragment.addOrRemoveList = true
            // The toast and updateList run only while the fragment still has a context.
            fragment.context?.let { context ->
                val toast = Toast.makeText(context, "Adicionado à sua lista", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 0)
                toast.show()
                fragment.updateList()
            }
        } else if (code == 401) {
            // Session expired: log out and restart from the main screen
            Utils.setUserLoggedOut(true, 401)
            AppPreferences.getInstance(fragment.activity).clearSharePreferences()
            fragment.activity?.let { activity ->
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // cannot return to the logged-in screens.
                activity.finishAffinity()
            }
        } else {
            val viewSnack: View? = fragment.activity?.findViewById(android.R.id.content)
            if(viewSnack !== null){
                Utils.onSnackError(
                    fragment.requireContext(),
                    viewSnack,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_error_token_5xx),
                    "#e93035"
                )
            }
        }
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        val viewSnack: View? = fragment.activity?.findViewById(android.R.id.content)
        // Only the exact message "timeout" shows the no-connection text; a null message compares
        // false and gets the generic error.
        if (t.message.equals("timeout")) {
            if (viewSnack !== null) {
                Utils.onSnackError(
                    fragment.requireContext(),
                    viewSnack,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_without_conection),
                    "#F2373132"
                )
            }
        } else {
            if (viewSnack !== null) {
                Utils.onSnackError(
                    fragment.requireContext(),
                    viewSnack,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_error_token_5xx),
                    "#e93035"
                )
            }
        }
    }
}
