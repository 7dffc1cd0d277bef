/*
 * Clears the PIN error state whenever the PIN text changes. It hides erroPinview and resets the
 * pin line colour to color_click, resolved against the activity theme.
 */
package br.com.cyvitia.app.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import br.com.cyvitia.app.R

class ForgotEmailTextWatcher(
    private val activity: ForgotEmailActivity
): TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Called after every edit, including deletions, so the error goes away as soon as any digit
     * changes.
     */
    override fun afterTextChanged(p0: Editable?) {
        activity.binding.erroPinview.visibility = View.GONE
        activity.binding.pinView.setLineColor(
            ResourcesCompat.getColorStateList(
                activity.resources,
                R.color.color_click,
                activity.theme
            )
        )
    }
}
