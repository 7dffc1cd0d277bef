/*
 * Full-screen dialog offering two ways forward. One button opens SignUpActivity with a goToLogin
 * extra, and the other opens LoginActivity; each first sets MainActivity.openActivity to true.
 * Below the buttons, a notice starts with a bold white phrase that opens WebViewActivity, followed
 * by a string resource. Only the toolbar close button dismisses the dialog. Opening sign-up or
 * login leaves it in place behind the new activity.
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
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.SignUpActivity
import br.com.cyvitia.app.activity.WebViewActivity
import br.com.cyvitia.app.databinding.FragmentNotPermitedNotLoggedBinding
import br.com.cyvitia.app.utils.Utils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class NotPermitedNotLoggedFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so it is only read once onViewCreated runs.
     */
    private lateinit var binding: FragmentNotPermitedNotLoggedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotPermitedNotLoggedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnModalCreateAccount.setOnClickListener {
            // The flag is set before each launch so that MainActivity sees it when control comes
            // back to it.
            MainActivity.openActivity = true

            val intent = Intent(context, SignUpActivity::class.java)
            // SignUpActivity receives the boolean extra under the key goToLogin, and this dialog
            // always sends true.
            intent.putExtra("goToLogin", true)

            startActivity(intent)
        }

        binding.btnModalProfileLogin.setOnClickListener {
            MainActivity.openActivity = true

            startActivity(Intent(context, LoginActivity::class.java))
        }

        binding.toolbar.btnClose.setOnClickListener {
            dismiss()
        }

        val ssb = SpannableStringBuilder("")

        val colorWhite = Color.parseColor("#FFFFFF")

        val fcsWhite = ForegroundColorSpan(colorWhite)
        // ssb is empty here, so both start offsets are 0 and the spans line up with the phrase
        // alone.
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
        // With an exclusive end, the appended description is left out of the bold and white
        // styling.
        ssb.setSpan(StyleSpan(Typeface.BOLD), boldStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(fcsWhite, colorStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ssb.append(" " + getString(R.string.text_about_parental_rating))

        // Needed so taps on the TextView reach the ClickableSpan.
        binding.tvParentalControl.movementMethod = LinkMovementMethod.getInstance()
        binding.tvParentalControl.setText(ssb, TextView.BufferType.NORMAL)

        // This path differs from the other dialog's path, so the two notices can be told apart in
        // analytics.
        Utils.setCurrentScreen(Firebase.analytics, "/modal-not-logged-permited")
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    companion object {
        fun newInstance(): NotPermitedNotLoggedFragment {
            return NotPermitedNotLoggedFragment()
        }
    }
}
