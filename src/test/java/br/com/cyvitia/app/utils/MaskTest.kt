package br.com.cyvitia.app.utils

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The masks that sign-up, profile add/edit and forgot-e-mail put on the birth date and phone
 * fields, and the unmasked value they send.
 */
@RunWith(RobolectricTestRunner::class)
class MaskTest {

    private fun typeInto(mask: String, digits: String): EditText {
        val edit = EditText(RuntimeEnvironment.getApplication())
        edit.addTextChangedListener(Mask.insert(mask, edit))
        // One character at a time, so the mask's watcher runs on each keystroke as in typing.
        digits.forEach { edit.append(it.toString()) }
        return edit
    }

    @Test
    fun masksBirthDateAndPhoneAsTyped() {
        // A birth date reads as dd/MM/yyyy, the format sign-up parses; digits past the mask drop.
        assertEquals("25/12/1990", typeInto(Mask.BIRTHDAY_MASK, "25121990").text.toString())
        // The ninth digit has no place in the mask and is dropped.
        assertEquals("25/12/1990", typeInto(Mask.BIRTHDAY_MASK, "251219901").text.toString())

        // A phone is shown masked and sent as digits only.
        val phone = typeInto(Mask.CELULAR_MASK, "11987654321")
        assertEquals("(11) 98765-4321", phone.text.toString())
        assertEquals("11987654321", Mask.unmask(phone.text.toString()))
        // The PIN screens hide the five middle digits of the SMS mask.
        assertEquals("11 XXXXX-4321",
            Mask.mask(Mask.CELULAR_MASK_SMS, Mask.unmask(phone.text.toString())).replaceRange(3, 8, "XXXXX"))

        // A too-short input stops at its last digit, with no separator after it.
        assertEquals("(11) 9", typeInto(Mask.CELULAR_MASK, "119").text.toString())
        assertEquals("25/1", Mask.mask(Mask.BIRTHDAY_MASK, "251"))

        // Deleting is not re-masked, so a separator can be erased.
        val date = typeInto(Mask.BIRTHDAY_MASK, "251")
        // "25/1" loses the "1" and becomes "25/"; the next delete removes the "/", and the watcher
        // does not add it back.
        date.text.delete(3, 4)
        date.text.delete(2, 3)
        assertEquals("25", date.text.toString())
    }
}
