/*
 * A clickable span with no underline whose tap ends the sign-up activity through its finish call.
 */
package br.com.cyvitia.app.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SignUpFinishSpan3(private val activity: SignUpActivity) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        activity.finish()
    }
}
