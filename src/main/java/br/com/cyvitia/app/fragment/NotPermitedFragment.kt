/*
 * Full-screen dialog showing a notice that starts with a bold white tappable phrase, followed by a
 * string resource. The phrase opens WebViewActivity on a help page. The OK button and the toolbar
 * close button both dismiss it. onViewCreated wires the buttons and builds the styled text, and
 * getTheme gives the dialog its full-screen style.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.WebViewActivity
import br.com.cyvitia.app.databinding.FragmentNotPermitedBinding
import br.com.cyvitia.app.utils.Utils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class NotPermitedFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so it is only safe to read from onViewCreated onward.
     */
    private lateinit var binding: FragmentNotPermitedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotPermitedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener {
            dismiss()
        }

        binding.toolbar.btnClose.setOnClickListener {
            dismiss()
        }

        val ssb = SpannableStringBuilder("")

        val colorWhite = Color.parseColor("#FFFFFF")

        val fcsWhite = ForegroundColorSpan(colorWhite)
        // ssb is still empty, so colorStart and boldStart are both 0 and the spans below cover
        // exactly the phrase.
        val colorStart = ssb.length

        val boldStart = ssb.length
        ssb.append("saiba mais")
            .setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "https://www.streaming.example/central-de-ajuda")
                    startActivity(intent)
                }
            }, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_EXCLUSIVE keeps text appended at the end out of the bold and white spans, so
        // the trailing description keeps the default style.
        ssb.setSpan(StyleSpan(Typeface.BOLD), boldStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(fcsWhite, colorStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ssb.append(" " + getString(R.string.text_about_parental_rating))

        // Without LinkMovementMethod the TextView sends no taps to the ClickableSpan.
        binding.tvParentalControl.movementMethod = LinkMovementMethod.getInstance()
        binding.tvParentalControl.setText(ssb, TextView.BufferType.NORMAL)

        Utils.setCurrentScreen(Firebase.analytics, "/modal-classification-not-permited")
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    companion object {
        fun newInstance(): NotPermitedFragment {
            return NotPermitedFragment()
        }
    }
}
