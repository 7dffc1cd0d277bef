/*
 * Base fragment that adds a helper for showing a modal AlertDialog with an optional second button.
 */
package br.com.cyvitia.app.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.Fragment

import br.com.cyvitia.app.R

@Suppress("DEPRECATION")
open class BaseFragment : Fragment() {

    /**
     * Adds nothing beyond Fragment.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showMessage(
        titleSrt: String?,
        messageStr: String?,
        btnCancel: String?,
        btnOk: String?,
        onClickListenerOK: DialogInterface.OnClickListener?,
        onClickListenerCancel: DialogInterface.OnClickListener?
    ) {
        // The dialog uses the host activity as its context and the AppCompatAlertDialogStyle
        // theme.
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(titleSrt)
        // Non-cancelable: Back and outside taps do not dismiss the dialog, so it closes only
        // through a button.
        builder.setCancelable(false)
        builder.setMessage(messageStr)
        builder.setPositiveButton(btnOk, onClickListenerOK)
        // The negative button is only shown when a cancel listener is given
        if (onClickListenerCancel != null) {
            builder.setNegativeButton(btnCancel, onClickListenerCancel)
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    companion object {
        /**
         * Returns a fresh instance with no arguments bundle set.
         */
        fun newInstance() = BaseFragment()
    }

}
