/*
 * On every completed edit of the watched text, hides the sign-up activity's erroPinview and sets
 * pinView's line color to color_click, using the activity's resources and theme. The other two
 * callbacks are empty.
 */
package br.com.cyvitia.app.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import br.com.cyvitia.app.R

class SignUpPinWatcher8(private val activity: SignUpActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        with(activity){
            binding.erroPinview.visibility = View.GONE
            binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_click, theme))
        }
    }
}
