/*
 * Clears the PIN error state whenever the PIN text is edited.
 */
package br.com.cyvitia.app.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import br.com.cyvitia.app.R

class ForgotPasswordShortPinWatcher(private val activity: ForgotPasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This runs after every change, including empty or null text. It hides the error view and
     * restores the PIN view's line colour to color_click.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.binding.erroPinview.visibility = View.GONE
        activity.binding.pinView.setLineColor(ResourcesCompat.getColorStateList(activity.resources, R.color.color_click, activity.theme))
    }

}
