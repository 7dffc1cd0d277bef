/*
 * Reacts to the server's reply to removing an item from a LiveHomeFragment list, following the add
 * flow without any analytics step. On 200 it redraws the row at position in the adapter chosen by
 * type, then shows a removal toast and reloads the lists. A 401 forces logout and relaunch, and
 * other codes and failures show an error snackbar.
 */
package br.com.cyvitia.app.fragment

import android.content.Context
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
 * position must be an index in whichever adapter type names; a type other than "watching" or
 * "mylist" leaves both adapters untouched.
 */
class SendRemoveListCallback(
    private val type: String,
    private val fragment: LiveHomeFragment,
    private val position: Int

) : Callback<JsonElement?> {
    override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {

        when (response.code()) {
            200 -> {
                when {
                    type == "watching" -> {
                        // A null adapter skips the redraw without error.
                        fragment.watchingAdapter?.notifyItemChanged(position)
                    }

                    type == "mylist" -> {
                        fragment.mylistAdapter?.notifyItemChanged(position)
                    }
                }

                // Toast and updateList share this guard, so a detached fragment with no context
                // gets neither.
                fragment.context?.let { ctx ->
                    val toast =
                        Toast.makeText(ctx, "Removido da sua lista", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()

                    fragment.updateList()
                }
            }

            401 -> {

                Utils.setUserLoggedOut(true, response.code())
                AppPreferences.getInstance(fragment.activity as Context?).clearSharePreferences()

                // With a null activity there is no relaunch, though the logout flag and cleared
                // preferences above still apply.
                fragment.activity?.let { activity ->
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
            }

            else -> {

                // The content view is looked up each time; with no activity the error is dropped
                // without any message.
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

        // The match is exact and case-sensitive; a null message or any other text falls to the
        // generic error branch.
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
