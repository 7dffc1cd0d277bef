/*
 * Handles the server reply to adding an item to a LiveHomeFragment list, with type, position and
 * slug fixed at construction. A 200 redraws the matching row, sets analytics defaults, shows a
 * toast and reloads the lists. A 401 logs out and relaunches MainActivity, and other codes or
 * failures show an error snackbar.
 */
package br.com.cyvitia.app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendAddListCallback(
    private val type: String,
    private val fragment: LiveHomeFragment,
    private val position: Int,
    private val slug: String,
) : Callback<JsonElement?> {

    override fun onResponse(
        call: Call<JsonElement?>,
        response: Response<JsonElement?>,
    ) {
        // Only the HTTP status is examined; the body is never read, so a 200 with any payload
        // counts as success.
        when (response.code()) {

            200 -> {
                // Any other type skips the row redraw but still runs the analytics, toast and list
                // reload below.
                when {
                    type == "watching" -> {
                        fragment.watchingAdapter?.notifyItemChanged(position)
                    }

                    type == "mylist" -> {
                        fragment.mylistAdapter?.notifyItemChanged(position)
                    }
                }

                val params = Bundle()
                params.putString("click", "my-list/$slug")
                // Firebase adds these defaults to events logged after this call, e.g. click =
                // my-list/abc for slug abc.
                Firebase.analytics.setDefaultEventParameters(params)

                // The toast and the list reload run only while the fragment is attached; a null
                // context skips both.
                fragment.context?.let { context ->
                    val toast = Toast.makeText(
                        context,
                        "Adicionado à sua lista",
                        Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()

                    fragment.updateList()
                }
            }

            401 -> {
                // Marks the user logged out and wipes stored preferences before relaunching.
                // finishAffinity then finishes the current activity and those below it, leaving
                // the new one.
                Utils.setUserLoggedOut(true, response.code())
                AppPreferences.getInstance(fragment.activity as Context?).clearSharePreferences()

                fragment.activity?.let { activity ->
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
            }

            else -> {

                val view = fragment.activity?.findViewById<View>(android.R.id.content)
                view?.let {
                    Utils.onSnackError(
                        fragment.requireContext(),
                        it,
                        MainActivity.binding.navigationView,
                        fragment.getString(R.string.text_error_token_5xx),
                        "#e93035"
                    )
                }

            }
        }
    }

    override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
        val view = fragment.activity?.findViewById<View>(android.R.id.content)

        // Only a message exactly equal to "timeout" gets the no-connection text and color; every
        // other throwable gets the generic error.
        if (t.message == "timeout") {
            view?.let {
                Utils.onSnackError(
                    fragment.requireContext(),
                    it,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_without_conection),
                    "#F2373132"
                )
            }
        } else {
            view?.let {
                Utils.onSnackError(
                    fragment.requireContext(),
                    it,
                    MainActivity.binding.navigationView,
                    fragment.getString(R.string.text_error_token_5xx),
                    "#e93035"
                )
            }
        }
    }


}
