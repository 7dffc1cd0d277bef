package br.com.cyvitia.app.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Input masks for dates and Brazilian phone numbers: '#' takes the next digit, any other
 * character of the mask is written as it stands.
 */
object Mask {
    const val BIRTHDAY_MASK = "##/##/####"
    const val CELULAR_MASK = "(##) #####-####"
    // Area code, then the five digits that callers hide (positions 3 to 7), then the last four.
    const val CELULAR_MASK_SMS = "## #####-####"

    /** Keeps only the digits. */
    fun unmask(s: String): String {
        return s.replace(Regex("[^0-9]"), "")
    }

    /** Lays the digits of [text] over [format], stopping where the digits or the mask end. */
    fun mask(format: String, text: String): String {
        val masked = StringBuilder()
        var i = 0
        for (m in format) {
            // Stops as soon as the digits run out, so no trailing separator is written: mask("(##)
            // #####-####", "119") gives "(11) 9".
            if (i >= text.length) break
            // Digits beyond the mask's '#' slots are dropped, since the loop ends with the mask.
            if (m == '#') {
                masked.append(text[i])
                i++
            } else {
                masked.append(m)
            }
        }
        return masked.toString()
    }

    /**
     * Re-masks [editText] as digits are typed. While deleting, the text is left as it stands, so
     * a separator can be erased too.
     */
    fun insert(mask: String, editText: EditText?): TextWatcher {
        return object : TextWatcher {
            private var isUpdating = false
            private var old = ""

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = unmask(s.toString())
                // The setText below fires this watcher again. That pass only records the re-masked
                // digits as old and clears the flag.
                if (isUpdating) {
                    old = str
                    isUpdating = false
                    return
                }
                // The same or fewer digits means a deletion (or a separator typed), so the text is
                // left as it stands.
                if (str.length <= old.length) {
                    old = str
                    return
                }
                val masked = mask(mask, str)
                isUpdating = true
                editText?.setText(masked)
                // Puts the caret after the last character of the re-masked text.
                editText?.setSelection(editText.text.length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        }
    }
}
