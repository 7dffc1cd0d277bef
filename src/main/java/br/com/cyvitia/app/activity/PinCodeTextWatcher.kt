/*
 * After each text change in the watched field, hides the parental control PIN error message and
 * resets the PIN view's line color, clearing any error styling.
 */
package br.com.cyvitia.app.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import br.com.cyvitia.app.R

class PinCodeTextWatcher(private val activity: ParentalControlActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.binding.erroPinviewCode.visibility = View.GONE
        // Resolving with the activity theme lets any theme attributes in the color_click state
        // list take effect.
        activity.binding.pinviewPinCode.setLineColor(ResourcesCompat.getColorStateList(activity.resources, R.color.color_click,activity.theme))
    }

}
