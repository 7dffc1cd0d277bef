/*
 * Bundles stateless helpers for an Android video app: field validation (email, CPF, full name,
 * phone, password strength), age and date formatting, parental-rating mapping and styling,
 * navigation to player, category and program screens, sign-out, snackbars and error-code lookup.
 * Most session state it reads or clears lives in UserData, while the only state kept here is the
 * in-memory listWatchToSend queue. Ratings flow through getPositionParental into
 * checkParentalRating, which openVideo uses to pick a dialog or the player. Watch progress is
 * stored in Paper under the key from getBookPerfil, and removeWatch also drops the entry from
 * listWatchToSend.
 */
package br.com.cyvitia.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.webkit.WebViewCompat

import br.com.allin.mobile.pushnotification.AlliNPush
import br.com.allin.mobile.pushnotification.entity.allin.AIValues
import br.com.cyvitia.app.BuildConfig
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.MiddlewarePlayerActivity
import br.com.cyvitia.app.activity.YouTubeLivePlayer
import br.com.cyvitia.app.contentApiModel.Categorias
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.fragment.CategoriesFragment
import br.com.cyvitia.app.fragment.NotPermitedFragment
import br.com.cyvitia.app.fragment.NotPermitedNotLoggedFragment
import br.com.cyvitia.app.fragment.ShowFragment
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.WatchModel

import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

import io.paperdb.Paper

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.InputMismatchException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.roundToInt

object Utils {

    /**
     * Date patterns are mutable public vars, so a reassignment anywhere changes every later call
     * that passes them; DATE_FORMAT_PROFILE is the pattern sortList relies on.
     */
    var OLD_FORMAT = "dd/MM/yyyy"
    var NEW_FORMAT = "yyyy-MM-dd"
    var DATE_FORMAT_PROFILE = "yyyy-MM-dd HH:mm:ss"
    /**
     * Pending watch entries kept only in process memory, with at most one entry per episodeId as
     * enforced by addToSendWatchTime and removeToSendWatchTime.
     */
    var  listWatchToSend = mutableListOf<WatchModel>()

      @JvmStatic
    fun setCurrentScreen(mFirebaseAnalytics: FirebaseAnalytics?, screenName: String?) {
        // Logs a screen_view event whose screen class is always "MainActivity" whatever screen is
        // named; with a null analytics instance nothing is logged.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun isValidEmailAddress(email: String?): Boolean {
        // Local part allows letters, digits and listed symbols; the domain is either a bracketed
        // dotted IPv4 literal or dot-separated labels ending in a top-level part of at least two
        // letters. The pattern is compiled on every call, and matches() requires the whole string
        // to fit.
        val pattern: Pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }
    /**
     * The reverse flag is passed straight through as reverseLayout, so true lays items out from
     * the bottom.
     */
    fun getVerticalLinearLayoutManager(context: Context?, reverse: Boolean): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverse)
    }
     @JvmStatic
    fun getVerticalLinearLayoutManager(context: Context?): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
     @JvmStatic
    fun getHorizontalLinearLayoutManager(context: Context?): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    fun isCPF(CPF: String): Boolean {

        // Rejects wrong lengths and the ten single-digit repeated sequences before any arithmetic,
        // since those sequences would otherwise pass the checksum.
        if (CPF == "00000000000" ||
            CPF == "11111111111" ||
            CPF == "22222222222" ||
            CPF == "33333333333" ||
            CPF == "44444444444" ||
            CPF == "55555555555" ||
            CPF == "66666666666" ||
            CPF == "77777777777" ||
            CPF == "88888888888" ||
            CPF == "99999999999" ||
            CPF.length != 11
        ) return false

        var dig10: Char
        var dig11: Char
        var sm: Int
        var i: Int
        var r: Int
        var num: Int
        var peso: Int

        try {
            // Calculo do 1o. Digito Verificador
            sm = 0
            // First check digit uses weights 10 down to 2 over the first nine digits. Example with
            // 111444777: 10+9+8+28+24+20+28+21+14 = 162, 162 % 11 = 8, r = 3, so the tenth digit
            // must be '3'.
            peso = 10
            i = 0
            while (i < 9) {
                // converte o i-esimo caractere do CPF em um numero:
                // // por exemplo, transforma o caractere '0' no inteiro 0
                // // (48 eh a posicao de '0' na tabela ASCII)
                num = (CPF[i].toInt() - 48)
                sm += (num * peso)
                peso -= 1
                i++
            }
            // A remainder of 0 or 1 makes r 11 or 10, and both map to the digit '0'.
            r = 11 - (sm % 11)
            dig10 = if ((r == 10) || (r == 11))
                '0'
            else
                (r + 48).toChar() // converte no respectivo caractere numerico

            // Calculo do 2o. Digito Verificador
            sm = 0
            // Second check digit repeats the method over ten digits with weights 11 down to 2, so
            // it includes the tenth digit as given in the input.
            peso = 11
            i = 0
            while (i < 10) {
                num = (CPF[i].toInt() - 48)
                sm += (num * peso)
                peso -= 1
                i++
            }
            r = 11 - (sm % 11)
            dig11 = if ((r == 10) || (r == 11))
                '0'
            else
                (r + 48).toChar()

            // Verifica se os digitos calculados conferem com os digitos informados.
            return (dig10 == CPF[9]) && (dig11 == CPF[10])
        } catch (erro: InputMismatchException) {
            return false
        }
    }
    /**
     * Returns whole years of age, or sentinels: -1 when the text does not parse strictly or the
     * date is in the future, -2 for years before 1900, and 0 if parsing yields null.
     */
    fun getAge(dobString: String?, formatDate: String?): Int {
        var date: Date? = null
        val sdf = SimpleDateFormat(formatDate)
        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        sdf.isLenient = false
        try {
            date = sdf.parse(dobString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return -1
        }

        if (date == null) return 0
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        dob.time = date
        val year = dob[Calendar.YEAR]
        val month = dob[Calendar.MONTH]
        val day = dob[Calendar.DAY_OF_MONTH]

        if (year < 1900) return -2
        if (dob.after(today)) return -1
        dob[year, month] = day
        // Age is the year difference, reduced by one when today's day-of-year is still before the
        // birthday's. Example: born late in a year, checked early in a year 30 years later, gives
        // 30 - 1 = 29.
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
            age--
        }
        return age
    }
    /**
     * Same age calculation as getAge, but a parse failure returns 18 and there are no checks for
     * pre-1900 or future dates, so a future date yields a negative or zero age.
     */
    fun getAgeProfile(dobString: String?, formatDate: String?): Int {
        var date: Date? = null
        val sdf = SimpleDateFormat(formatDate)
        sdf.isLenient = false
        try {
            date = sdf.parse(dobString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 18
        }
        if (date == null) return 0
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()
        dob.time = date
        val year = dob[Calendar.YEAR]
        val month = dob[Calendar.MONTH]
        val day = dob[Calendar.DAY_OF_MONTH]
        dob[year, month] = day
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
            age--
        }
        return age
    }
    /**
     * Computes age from an already parsed Date with the same year-difference and day-of-year rule;
     * null gives 0.
     */
    fun getAgeFromDate(dobString: Date?, formatDate: String?): Int {
        val sdf = SimpleDateFormat(formatDate)

        if (dobString == null) return 0
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()
        dob.time = dobString
        val year = dob[Calendar.YEAR]
        val month = dob[Calendar.MONTH]
        val day = dob[Calendar.DAY_OF_MONTH]
        dob[year, month] = day
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
            age--
        }
        return age
    }
    /**
     * Formats in a fixed GMT+03:00 zone rather than the device zone, so the same instant renders
     * identically on every device.
     */
    fun getBirthdateFromDate(dobString: Date?, formatDate: String?): String {
        val localeById = TimeZone.getTimeZone("GMT+03:00")
        val sdf = SimpleDateFormat(formatDate)
        sdf.timeZone = localeById
        return sdf.format(dobString)
    }
    /**
     * Returns the first avatar whose name is "default" ignoring case, or null for a null or empty
     * list or when none matches.
     */
    fun getDefaultAvatar(avatars: List<AvatarItem>?): AvatarItem? {
        if (avatars == null) return null

        if (avatars.isNotEmpty()) {
            for (i in avatars) {
                if (i.name.lowercase() == "default") {
                    return i
                }
            }
        }
        return null
    }
    /**
     * New list holding the same Profile instances, so edits to a profile show in both lists while
     * adding or removing does not; null gives an empty list.
     */
    fun cloneList(list: List<Profile>?): MutableList<Profile> {
        val shallowCopy: MutableList<Profile> = ArrayList()
        if (list == null) return shallowCopy

        for (item in list) shallowCopy.add(item)

        return shallowCopy
    }
    // Generates the background for the parental rating view.
     @JvmStatic
    fun parentalRatingBackground(
        context: Context?,
        textView: TextView?,
        text: String?,
        autoClassification: Boolean,
        textSize: Float= 12F
    ) {
        // Throws if context is null. White text is the default and only ratings 12 and 10 switch
        // it to black.
        var textColor: Int = ContextCompat.getColor(context!!, R.color.white)
        var textClassification = text?.lowercase()
        // "sc" is shown and coloured as "l".
        if (textClassification == "sc") textClassification = "l"

        // Tints the view's existing background drawable with SRC_ATOP; any value not listed,
        // including "18" and null, gets the 18 colour.
        val colorFilter: ColorFilter? = when (textClassification) {
            "12" -> {
                textColor = ContextCompat.getColor(context, R.color.black)
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_12),
                    BlendModeCompat.SRC_ATOP
                )
            }
            "14" -> {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_14),
                    BlendModeCompat.SRC_ATOP
                )
            }
            "16" -> {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_16),
                    BlendModeCompat.SRC_ATOP
                )
            }
            "10" -> {
                textColor = ContextCompat.getColor(context, R.color.black)
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_10),
                    BlendModeCompat.SRC_ATOP
                )
            }
            "l" -> {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_L),
                    BlendModeCompat.SRC_ATOP
                )
            }
            else -> {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.color_18),
                    BlendModeCompat.SRC_ATOP
                )
            }
        }

        var classification: String?

        classification = if (autoClassification)
            "<b>A</b>$textClassification"
        else
            textClassification

        // Auto labels shrink by 1 on tablets and 3 otherwise (12 gives 11 or 9); plain labels
        // become 14 on tablets or 11 otherwise with the default size.
        if (autoClassification)
            textView?.textSize = (textSize-  (if(UserData.tabletSize) 1F else 3F ))
        else
            textView?.textSize = if(UserData.tabletSize) textSize + 2  else  (textSize-  1)

        // Upper-casing happens before HTML parsing; the bold tags still work because HTML tags are
        // case-insensitive, and "l" is shown as "L".
        textView?.text = classification?.uppercase(Locale.ROOT)?.let { HtmlCompat.fromHtml(it, 0) }
        textView?.background?.colorFilter = colorFilter
        textView?.setTextColor(textColor)
    }
    /**
     * Joins category names with a bullet between them, e.g. ["Drama","Humor"] gives "Drama ●
     * Humor"; null or empty gives an empty builder.
     */
    @JvmStatic fun getTypesShow(categories_shows: List<String>?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder("")
        if (categories_shows != null) {
            for (i in 0 until categories_shows.size) {
                spannable.append(categories_shows[i])
                if (categories_shows.size > 1 && i < categories_shows.size-1 ){
                    spannable.append(" \u25cf ")
                    // After appending " ● ", length-2 indexes the bullet itself, so only the
                    // bullet is shrunk to 60% while its surrounding spaces keep full size.
                    spannable.setSpan(
                        RelativeSizeSpan(0.6f),
                        spannable.length - 2,
                        spannable.length - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannable
    }
    @Throws(NoSuchAlgorithmException::class)
    fun getHashFromEmailString(email: String): String {
        val bytes = email.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        var aux = ""
        for (i in digest.indices) {
            aux += String.format("%02x", digest[i])
        }
        return aux
    }
     /**
      * Signs out of Facebook and Google, clears the session and preferences, then restarts at
      * MainActivity and closes every activity in the task.
      */
     fun logout(activity: Activity?, mFirebaseAnalytics: FirebaseAnalytics?, deleteAccount :Boolean = false) {
        LoginManager.getInstance().logOut()
         if(activity?.applicationContext !=null) {
             // Google sign-out runs asynchronously and its completion is not awaited, so the code
             // below continues immediately.
             val client = GoogleSignIn.getClient(activity.applicationContext, getGoogleSign(activity.applicationContext))
             client?.signOut()?.addOnCompleteListener {
             }
         }

        // The logout click parameter is set as a default event parameter, attached to later events
        // rather than logged as its own event, and is skipped when deleting the account.
        if (!deleteAccount) {
            val params1 = Bundle()
            params1.putString("click", "logout")
            mFirebaseAnalytics?.setDefaultEventParameters(params1)
        }

        // Must run before loginData is cleared below, since it reads the email from it.
        AlliNPush.getInstance().logout(UserData.loginData?.email)

        UserData.isLogged = false
        UserData.profile = null
        UserData.TOKEN = ""
        UserData.REFRESH_TOKEN = ""
        UserData.USER_ID = ""
        UserData.loginData = null
        AppPreferences.getInstance(activity).clearSharePreferences()
        val openHomeActivity = Intent(activity, MainActivity::class.java)
        activity?.startActivity(openHomeActivity)
        activity?.finishAffinity()
    }
    fun checkWebview(context: Context?): Boolean {
        // Throws if context is null; returns whether any WebView provider package is installed and
        // logs its description.
        val currentWebViewPackage = WebViewCompat.getCurrentWebViewPackage(context!!)
        val currentWebView = currentWebViewPackage?.toString() ?: ""
        Log.d("info: %s", currentWebView)
        return currentWebViewPackage != null
    }
    fun setEditTextNormal(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.rounded_border_edittext_background)
    }
    fun setEditTextAlert(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.rounded_border_edittext_selection)
    }
    fun setEditTextNormalParental(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.rounded_border_edittext_parental_background)
    }
    fun setEditTextAlertParental(editText: EditText?) {
        editText?.setBackgroundResource(R.drawable.rounded_border_edittext_parental_selection)
    }
    /**
     * Returns watch progress in percent. Zero duration gives 0; position 0 with at least one view
     * counts as fully watched (100). Otherwise the ratio is rounded, but a tiny non-zero progress
     * is raised to 1: 2 s of 600 s is 0.33%, which rounds to 0 and becomes 1, while 30 of 600
     * gives 5.
     */
    @JvmStatic fun progressVideo(stopped_at: Int, duration: Int, views: Int): Int {
        var progress = 0
        if (duration != 0) {
            if (stopped_at == 0 && views > 0) {
                progress = 100
            } else {
                if (duration > 0) {
                    progress = ((stopped_at.toDouble() / duration.toDouble() * 100F).roundToInt())
                    if (progress == 0 && ((stopped_at.toDouble() / duration.toDouble() * 100F)) > 0F) {
                        progress = 1
                    }
                }

            }
        }
        return progress
    }
    /**
     * Returns "classification_not_permited", "not_logged_permited" or "video", the three keys
     * openVideo switches on. A missing episode rating and a missing profile limit both default to
     * "18".
     */
    fun checkParentalRating(episodeVideoModel: EpisodeVideoModel): String {
        val parentalRating = episodeVideoModel.parental_rating ?: "18"

        var maxParentalRating = "18"
        if (UserData.profile?.maxParentalRating != null) {
            maxParentalRating = UserData.profile?.maxParentalRating!!
        }

        var valueParentalRating = getPositionParental(parentalRating)
        val valueMaxParentalRating = getPositionParental(maxParentalRating)
        // After accents are stripped, "Sem Classificação" matches case-insensitively and is
        // treated like "l" at position 0.
        if (removeAccent(parentalRating).equals("sem classificacao", true))
            valueParentalRating = 0

        // Logged-in users are blocked only above their profile limit, e.g. a "14" episode (3)
        // against a "12" limit (2). Anonymous users may watch only position-0 content.
        return if (UserData.isLogged) {
            if (valueParentalRating > valueMaxParentalRating)
                "classification_not_permited"
            else
                "video"
        } else {
            if (valueParentalRating != 0)
                "not_logged_permited"
            else
                "video"
        }
    }
    @JvmStatic
    fun openVideo(fragmentManager: FragmentManager?, context: Context?, videoResultLauncher : ActivityResultLauncher<Intent> , episodeVideoModel: EpisodeVideoModel) {
        // Both refusal dialogs use the same tag "classification_not_permited".
        when (checkParentalRating(episodeVideoModel)) {
            "classification_not_permited" -> {
                val fragmentNotPermitedFragment = NotPermitedFragment()
                fragmentManager?.let {
                    fragmentNotPermitedFragment.show(
                        it,
                        "classification_not_permited"
                    )
                }
            }
            "not_logged_permited" -> {
                val fragmentnotPermitedNotLoggedFragment = NotPermitedNotLoggedFragment()
                fragmentManager?.let {
                    fragmentnotPermitedNotLoggedFragment.show(
                        it,
                        "classification_not_permited"
                    )
                }
            }
            "video" -> {
                // The player is not opened when context is null, but the flag has already been
                // set.
                MainActivity.openActivity = true
                if (context != null) {
                    val openPlayerTest = Intent(context, MiddlewarePlayerActivity::class.java)
                    openPlayerTest.putExtra("episode", episodeVideoModel)
                    videoResultLauncher.launch(openPlayerTest)
                }
            }
        }
    }
    fun openAoVivo(context: Context, idDaRegiao: String) {
        // Picks the first region that is the default when no id is given, or whose graph_id equals
        // the id; without regions or a match the extra is null.
        var regionSelected = UserData.regions?.regionList?.firstOrNull {
            ((it.is_default_region && idDaRegiao.isEmpty())) || (it.graph_id == idDaRegiao)
        }

        val goToLivePlayer = Intent(context, YouTubeLivePlayer::class.java)
        goToLivePlayer.putExtra("region", regionSelected)
        goToLivePlayer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(goToLivePlayer)
    }
    @JvmStatic
    fun openCategory(activity: FragmentActivity?,categoryID :  String,categoryName : String ) {
        val categoryfragment = CategoriesFragment()
        val bundle = Bundle()
        bundle.putString("category_id",categoryID)
        bundle.putString("title_categorie",categoryName)
        categoryfragment.arguments = bundle
        // Adds the category screen over rl_container with a back-stack entry; any failure, such as
        // committing after state is saved, is swallowed and nothing is shown.
        try {
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.rl_container,categoryfragment,"categories")?.addToBackStack("categories")?.commit()
        } catch (e: Exception) {}
    }
    @JvmStatic
    fun openProgram(activity: FragmentActivity?, slug_program: String, id: String = "") {
        val fragment = ShowFragment.newInstance(slug_program, id)

        // checkFragmentAdd removes any existing "program" fragment and returns false every time,
        // so a new program screen is always added and at most one stays tagged "program".
        if (!Utils.checkFragmentAdd(activity,"program")) {
            try {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.rl_container, fragment, "program")
                    ?.addToBackStack("program")
                    ?.commit()
            } catch (e: Exception) { }

        }

    }
    fun openLogin(context: Context){
        MainActivity.openActivity = true
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
    /**
     * Accepts a name only if it contains a space, the text before the first space is not blank and
     * the text after it has at least two characters and is not blank. "Ana Li" passes; "Ana" has
     * no space, so substring(0, -1) throws and the catch returns false.
     */
    fun checkFullName(name: String?): Boolean {
        name ?: return false
        if(name.isEmpty()) return false
        // Kotlin's split(String) treats "\\w+" as a literal delimiter, so this list always has at
        // least one element and the empty branch is not reached.
        val words = name.trimEnd().split("\\w+")
        var error  = false
        return if (words.isEmpty()) {
            false // erro 1
        } else {
            try {
                val signUpName = name.substring(0, name.indexOf(' '))
                // Uses the untrimmed name, so a trailing space after a single word leaves an empty
                // last name and fails.
                val lastName = name.substring(name.indexOf(' ') + 1)
                if (signUpName.isEmpty() || signUpName.isBlank()) {
                    error = true
                 }
                if (lastName.isEmpty() || lastName.isBlank() || lastName.length < 2) {
                    error = true
                }
                if (error) {
                    false
                } else true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }
    fun checkEmail(email: String?): Boolean {
       email ?: return false
       return if (email.isNotEmpty() && isValidEmailAddress(email)) {
            true
        } else {
            false
        }
    }
    fun getGoogleSign(context: Context): GoogleSignInOptions {
       // Requests an ID token for the web client id in resources plus the email; both logout paths
       // build their sign-out client from these options.
       return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
         .requestIdToken(context.getString(R.string.default_web_client_id))
         .requestEmail()
         .build()
    }
    fun sortList(list:MutableList<Profile>) {
        // Compares createdAt values as formatted text. With "yyyy-MM-dd HH:mm:ss" the fields are
        // zero-padded and most significant first, so text order equals time order and the sort is
        // oldest first, in place.
        Collections.sort(list) { p1 , p2 -> getBirthdateFromDate(p1.createdAt,DATE_FORMAT_PROFILE) .compareTo( getBirthdateFromDate(p2.createdAt,DATE_FORMAT_PROFILE) ) }
    }
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 only Wi-Fi, cellular or Ethernet transports on the active network count, and
        // a missing network or capabilities gives false. This checks the transport type, not
        // whether the internet is actually reachable.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.getNetworkCapabilities(manager.activeNetwork)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            manager.activeNetworkInfo != null && (manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
                    || manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                    || manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_ETHERNET)
        }
    }
    fun setBookPerfil(){
         if (UserData.profile !=null) {
             UserData.profile?._id?.let { Paper.book(it) }
         } else if (UserData.anonymousProfileID .isNotEmpty()  ) {
             Paper.book(UserData.anonymousProfileID)
         }
    }
    /**
     * The logged-in profile id takes priority over the anonymous id; null when neither exists.
     * Throws if a profile is present but its id is null.
     */
    fun getBookPerfil(): String? {
        if(UserData.profile !=null){
           return UserData.profile?._id!!
        } else if (UserData.anonymousProfileID .isNotEmpty()  ) {
           return UserData.anonymousProfileID
        }

        return  null
    }

    /**
     * Returns null without a profile key. Otherwise it reads that profile's list from the default
     * Paper book, updates stopped_at on the entry with the same episodeId or appends the item, and
     * returns the list without writing it back.
     */
    fun addWatch(item: WatchModel):List<WatchModel>? {

        val idPerfil = Utils.getBookPerfil() ?: return null
        val listWatch: MutableList<WatchModel> = Paper.book().read(idPerfil,ArrayList<WatchModel>()) ?: mutableListOf()

        if (listWatch.isNotEmpty()) {
            val obj = listWatch.firstOrNull {  it.episodeId == item.episodeId
            }
            if (obj == null) {
                listWatch.add(item)
            } else {
                obj.stopped_at = item.stopped_at
            }
        } else {
            listWatch.add(item)
        }
       return listWatch
    }
    fun removeWatch(watchTime : WatchModel?){
        try {
            val idPerfil = Utils.getBookPerfil() ?: return
        // Deletes the key once the list is empty instead of storing an empty list; the entry is
        // also dropped from the send queue. Any exception leaves the stored data untouched.
        val listWatch = Paper.book().read<MutableList<WatchModel>>(idPerfil)
        if(listWatch !=null && (listWatch.isNotEmpty())){
            val watch =listWatch.firstOrNull {  it.episodeId == watchTime?.episodeId }
            if(watch !=null){
                listWatch.remove(watch)
                removeToSendWatchTime(watch)
                if (listWatch.isEmpty()) {
                    Paper.book().delete(idPerfil)
                } else Paper.book().write(idPerfil, listWatch.toMutableList())
            }
        }
            } catch (e : Exception) {

            }
    }

    /**
     * Returns true only when the item was queued. An entry with the same episodeId blocks it and
     * is not updated, so its older stopped_at stays queued.
     */
    fun addToSendWatchTime(watchTime : WatchModel?): Boolean {
        if(watchTime !=null) {
            if (listWatchToSend.isNotEmpty()) {
                val obj = listWatchToSend.firstOrNull {  it.episodeId == watchTime?.episodeId
            }
                    if (obj == null) {
                         listWatchToSend.add(watchTime)
                        return true
                    }

            } else {
                listWatchToSend.add(watchTime)
                return true
            }
        }
        return false
    }
    /**
     * Removes the first queued entry whose episodeId matches; null input or no match does nothing.
     */
    fun removeToSendWatchTime(watchTime : WatchModel?){
        if(watchTime !=null) {
            if (listWatchToSend.isNotEmpty()) {
                val obj = listWatchToSend.firstOrNull { it.episodeId == watchTime.episodeId
                }
                if (obj != null) {
                    listWatchToSend.remove(obj)
                }

            }
        }
    }
    fun setErrorTextInputLayout(til: TextInputLayout) {
        // A single-space error message turns on the error colours without showing readable text,
        // and the 2 px stroke makes the outline visible; setRemoveErrorTextInputLayout reverses
        // all three settings.
        til.error = " "
        til.setBoxStrokeWidth(2)
        til.setBoxStrokeWidthFocused(2)
    }
    fun setRemoveErrorTextInputLayout(til: TextInputLayout) {
        til.error = null
        til.setBoxStrokeWidth(0)
        til.setBoxStrokeWidthFocused(0)
    }
    private fun getTextVersionType(): String {
        return  if (BuildConfig.BUILD_TYPE.equals(
                "beta",
                ignoreCase = true
            ))
            "Versão usando ambiente de PROD."
        else if (BuildConfig.BUILD_TYPE.equals(
                "debug",
                ignoreCase = true
            ))
            "Versão usando ambiente de STAGING."
        else if (
            BuildConfig.BUILD_TYPE.equals(
                "dev",
                ignoreCase = true
            ))
            "Versão usando ambiente de DEV."
        else ""
    }
    fun getVersionType(): String {
      return  ""
    }

     fun getVersion(): String {
     return "Versão 6.2.1"
    }
    /**
     * Null gives "sem classificacao", the value checkParentalRating treats as unrated. NFD splits
     * accented letters into base letter plus mark and every non-ASCII character is dropped, so
     * "classificação" becomes "classificacao" and emoji disappear.
     */
    fun removeAccent(str: String?): String {
        if (str == null) return "sem classificacao"
        val normalized = Normalizer.normalize(str, Normalizer.Form.NFD)
        val pattern = Pattern.compile("[^\\p{ASCII}]")
        return pattern.matcher(normalized).replaceAll("")
    }
    /**
     * Example: "Olá, Mundo - Ao Vivo" loses its accent and comma, the hyphen becomes a space, the
     * string is trimmed, space runs become single hyphens and the result is lower-cased to
     * "ola-mundo-ao-vivo". Underscores survive because \w keeps them.
     */
    fun toSlugify(str: String): String {
        val normalized = Normalizer.normalize(str, Normalizer.Form.NFD)
        val pattern = Pattern.compile("[^\\p{ASCII}]")
        val aux =  pattern.matcher(normalized).replaceAll("")
        return aux.replace(Regex("[^\\w\\s-]"), "")
            .replace('-', ' ')
            .trim()
            .replace(Regex("\\s+"), "-")
            .lowercase()
    }
    /**
     * Removes the first fragment with the given tag in a commit that runs later, and returns false
     * whether or not one was found.
     */
    fun checkFragmentAdd(activity: FragmentActivity?, type: String): Boolean {
        val f = activity?.supportFragmentManager?.fragments?.toList()?.firstOrNull {
            it.tag == type
        }
        if(f ==null){
            return false
        }
        if (activity != null) {
            activity.supportFragmentManager.beginTransaction()?.remove(f)?.commit()
        }
        return false
    }
    fun listCategory(categories_shows:  List<Categorias>) :  List<String> {
        val categoriaesShow = mutableListOf<String>()
            for (i in categories_shows.indices) {
                // The string template turns a null nome into the text "null".
                categoriaesShow.add("${categories_shows[i].nome}")
            }
        return  categoriaesShow

    }

    /**
     * Compares dot-separated numbers part by part and returns -1, 0 or 1. "1.2" against "1.10"
     * gives -1 since 2 < 10; when the shared parts are equal the longer name wins, so "1.2"
     * against "1.2.0" gives -1. A non-numeric part throws NumberFormatException.
     */
    fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {
        var res = 0
        val oldNumbers = oldVersionName.split("\\.".toRegex()).toTypedArray()
        val newNumbers = newVersionName.split("\\.".toRegex()).toTypedArray()
        val minIndex = Math.min(oldNumbers.size, newNumbers.size)
        var i = 0
        while (i < minIndex) {
            val oldVersionPart = oldNumbers[i].toInt()
            val newVersionPart = newNumbers[i].toInt()
            if (oldVersionPart < newVersionPart) {
                res = -1
                break
            } else if (oldVersionPart > newVersionPart) {
                res = 1
                break
            }
            i++
        }
        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.size != newNumbers.size) {
            res = if (oldNumbers.size > newNumbers.size) 1 else -1
        }
        return res
    }
    fun onSnackError(
        context: Context,
        parentLayout: View,
        bnv: BottomNavigationView?,
        text: String, color: String,
        listener: View.OnClickListener? = null
    ) {
        val font: Typeface? = ResourcesCompat.getFont(context, R.font.urbanist_bold)

        // Stays until the user taps the action, which dismisses it before forwarding the click to
        // the optional listener.
        var snackbar = Snackbar.make(parentLayout, text, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("Fechar") {
                snackbar.dismiss()
                listener?.onClick(it)
            }
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        // The colour string must be one Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        snackbarView.setBackgroundColor(Color.parseColor(color))

        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)

        textView.setTextSize(if(UserData.tabletSize) 16F else 13F)
        textView.typeface = font
        textView.maxLines = 3
        if (bnv != null) {
            // Anchoring places the bar above the bottom navigation instead of covering it.
            snackbar.anchorView = bnv
        }
        snackbar.view.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        snackbar.show()
    }
    @SuppressLint("RestrictedApi")
    fun onSnackOnboarding(
        layoutInflater: LayoutInflater,
        context: Context,
        parentLayout: View,
        bnv: BottomNavigationView?,
        text: String, color: String,
        listener: View.OnClickListener? = null
    ) {

        // The default bar is made transparent and unpadded, and the inflated view is inserted at
        // index 0 so it sits before the built-in content.
        val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_INDEFINITE)
        val customView = layoutInflater.inflate(R.layout.custom_snackbar_view, null)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT);
        val snackbarlayout = snackbar.view as Snackbar.SnackbarLayout;
        snackbarlayout.setPadding(0, 0, 0, 0);
        val txt = customView.findViewById<TextView>(R.id.text)
        txt.text = text
        val done = customView.findViewById<MaterialButton>(R.id.btn_done)
        done?.setOnClickListener {
            // Tapping done stores showDialogBeta as true, then dismisses and forwards the click.
            AppPreferencesFixo.getInstance(context)?.setContentBoolean("showDialogBeta",true)
            snackbar.dismiss()
            listener?.onClick(it)
        }
        if (bnv != null) {
            snackbar.anchorView = bnv
        }
        snackbar.view.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        snackbarlayout.addView(customView, 0);
        snackbar.show()
    }
     @JvmStatic
     fun setUserLoggedOut(openLogin : Boolean,errorType: Int){
        UserData.tokenErrorType = errorType
        UserData.isLogged = false
        UserData.openLogin = openLogin
        UserData.erroToken = true
        UserData.USER_ID= ""
        UserData.TOKEN= ""
        UserData.REFRESH_TOKEN= ""
        UserData.profile = null
        UserData.loginData = null
        LoginManager.getInstance().logOut()
        val  client = GoogleSignIn.getClient(MyApplication.context, Utils.getGoogleSign(MyApplication.context))
        client.signOut()
    }
     @JvmStatic
     fun setListAllIn(email: String): String {
        var result =""
        try {
            result = ListTask(
                "Integracao_SBT_Videos", mutableListOf(
                    AIValues(
                        "push_id",
                        AlliNPush.getInstance(MyApplication.context).deviceToken ?: ""
                    ), AIValues("plataforma", "ANDROID"),
                    AIValues("nm_email", email),
                    AIValues("email", email)
                )
            )
        } catch (e: Exception) {

        }
        return result
    }
    /**
     * Builds parallel semicolon-terminated column and value strings. A null or blank value still
     * gets its separator, so positions stay aligned: with an empty token the values start
     * ";ANDROID;".
     */
    fun ListTask(nm_lista: String, columnsAndValues: List<AIValues>): String {
        val campos = StringBuilder()
        val valores = StringBuilder()
        for (value in columnsAndValues) {
            campos.append(value.key).append(";")
            if (value.value != null && value.value.trim { it <= ' ' }
                    .isNotEmpty()
            ) {
                valores.append(value.value)
            }
            valores.append(";")
        }
        val obj: MutableMap<String, Any> = HashMap()
        obj["name_list"] = nm_lista
        obj["campos"] = campos
        obj["valor"] = valores
        // The map is serialized under name_list, campos and valor, with both builders written as
        // strings; HashMap order decides the key order in the JSON.
        return Gson().toJson(obj)
    }
    /**
     * Maps known error codes to localized messages from the application context; any unknown code
     * falls back to the SBT-ACCOUNT-3 message.
     */
    fun codeErrorToMessage(code: String): String {
        return when (code) {
            "SBT-SSO-1" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_1)
             }
            "SBT-SSO-2" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_2)
            }
            "SBT-SSO-3" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_3)
            }
            "SBT-SSO-4" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_4)
            }
            "SBT-SSO-5" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_5)
            }
            "SBT-SSO-8" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_8)
            }
            "SBT-SSO-9" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_9)
            }
            "SBT-ACCOUNT-0" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_0)
            }
            "SBT-ACCOUNT-1" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_1)
            }
            "SBT-ACCOUNT-3" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_3)
            }
            "SBT-ACCOUNT-4" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_4)
            }
            "SBT-ACCOUNT-5" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_5)
            }
            "SBT-ACCOUNT-6" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_6)
            }
            "SBT-ACCOUNT-8" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_8)
            }
            "SBT-ACCOUNT-15" -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_15)
            }
            "SBT-SSO-14" -> {
                MyApplication.context.getString(R.string.text_SBT_SSO_14)
            }
            else -> {
                MyApplication.context.getString(R.string.text_SBT_ACCOUNT_3)
            }
        }
    }
    /**
     * Only three codes have their own title; every other code gets the generic text_ops title.
     */
    fun codeErrorToTitle(code: String): String {
        return when (code) {
            "SBT-ACCOUNT-6" -> {
                MyApplication.context.getString(R.string.text_not_found_email)
            }
            "SBT-ACCOUNT-15" -> {
                MyApplication.context.getString(R.string.title_SBT_ACCOUNT_15)
            }
            "SBT-SSO-8" -> {
                MyApplication.context.getString(R.string.title_SBT_SSO_8)
            }

            else -> {
                MyApplication.context.getString(R.string.text_ops)
            }
        }
    }
    /**
     * Minutes are not wrapped at an hour: 3,725,000 ms is 3725 s, giving 62 minutes and 5 seconds
     * and the text "62:05".
     */
    fun toMinutes(millis: Long): String {
        val minutes =
            java.lang.String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)
                )
            )

        return minutes
    }
    /**
     * The country code is the region used to read numbers without an international prefix; a parse
     * failure is printed to standard error and reported as invalid.
     */
    fun isPhoneNumberValid(phoneNumber: String?, countryCode: String?): Boolean {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val numberProto: PhoneNumber = phoneUtil.parse(phoneNumber, countryCode)
            return phoneUtil.isValidNumber(numberProto)
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
        }
        return false
    }
    fun getMetaData(): HashMap<String, String> {
        // A new map is built on each call, so callers may change it without affecting other calls.
        val hashMap = HashMap<String, String>()
        hashMap["platform"] = "APP"
        hashMap["os"] = "ANDROID"
        hashMap["browser"] = ""
        return hashMap
    }
    /**
     * Scores strength from 0 to 100 in steps of 25, one each for a digit, an uppercase letter, a
     * lowercase letter and any other character, spaces included. "abc1" scores 50 and an empty
     * password 0.
     */
    fun isValidPassword(password: String): Int {
        var validationCount = 0
        if (password.any { it.isDigit() }) {
            validationCount += 1 * 25
        }
        if (password.filter { it.isLetter() }.any { it.isUpperCase() }) {
            validationCount += 1 * 25
        }
        if (password.filter { it.isLetter() }.any { it.isLowerCase() }) {
            validationCount += 1 * 25
        }
        if (password.any { !it.isLetterOrDigit() }) {
            validationCount += 1 * 25
        }
        return validationCount
    }
     fun classificationUser(context: Context ,classification: String): String {
        val classificationLower = classification.lowercase()
        // Assumes parental_rating_array has at least six entries, since the position can be 0 to
        // 5.
        val classificationUser = if (classificationLower == "sc") "l" else classification.lowercase()
        val position:Int =getPositionParental(classificationUser)
        val list = context.resources.getStringArray(R.array.parental_rating_array).toList()
         return  context.getString(R.string.text_desc_classification) + " " +list[position] + "."
    }
    /**
     * Case-insensitive: "l" and "sc" map to 0, then 10, 12, 14 and 16 to 1 to 4; anything else,
     * including "18" and unknown text, maps to 5, the most restricted level.
     */
    fun getPositionParental(classification: String): Int{
        var classificationName = classification.lowercase()
        classificationName = if (classificationName == "sc") "l" else classification.lowercase()
        return when (classificationName) {
            "l" -> {
                0
            }
            "10" -> {
                1
            }
            "12" -> {
                2
            }
            "14" -> {
                3
            }
            "16" -> {
                4
            }
            else -> {
                5
            }
        }
    }
    fun getTimeFormatted(date: Date): String = SimpleDateFormat(
        "HH:mm",
        Utility.currentLocale
    ).format(date)
    /**
     * Base64.DEFAULT wraps lines and ends the output with a newline; fromBase64 throws
     * IllegalArgumentException on malformed input.
     */
    fun toBase64(str: String) = Base64.encode(str.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)
    fun fromBase64(str: String) = Base64.decode(str, Base64.DEFAULT).toString(Charsets.UTF_8)
    /**
     * Whole seconds truncated toward zero: 2500 ms gives 2, and a date before startDate gives a
     * negative result.
     */
    fun getDiffInSeconds(date: Date, startDate: Date): Int = ((date.time - startDate.time) / (1000)).toInt()
    fun getDate(milliSeconds: Long, dateFormat: String?): String {
       // Formats in the device's default time zone and locale, unlike getBirthdateFromDate.
       val formatter = SimpleDateFormat(dateFormat)
       val calendar: Calendar = Calendar.getInstance()
       calendar.timeInMillis = milliSeconds
       return formatter.format(calendar.time)
     }
    /**
     * Inverse of getPositionParental, except that position 0 always gives "l", never "sc", and any
     * position outside 0 to 4 gives "18".
     */
    fun positionToParentalRating(position: Int): String {
        return when (position) {
            0 -> "l"
            1 -> "10"
            2 -> "12"
            3 -> "14"
            4 -> "16"
            else -> "18"
        }
    }
    enum class PlayerStates {
        ERROR, LIVE
    }

    enum class PlayerType{
        NORMAL, MINI_PLAYER, FULLSCREEN
    }
}
