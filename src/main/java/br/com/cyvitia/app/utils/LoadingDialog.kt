/*
 * Shows a non-cancelable loading dialog with caller-supplied text over an activity and later
 * dismisses it.
 */
package br.com.cyvitia.app.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import br.com.cyvitia.app.R

class LoadingDialog(val mActivity: Activity) {
    /**
     * Set only by startLoading, so calling isDismiss before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var isdialog: AlertDialog

    fun startLoading(text: String) {
        // setup the alert builder
        val inflater: LayoutInflater = mActivity.layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.loading_item, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setView(dialogLayout)
        // Back presses and outside taps won't close it, so only isDismiss does.
        builder.setCancelable(false)

        dialogLayout.findViewById<TextView>(R.id.text).text = text

        // create and show the alert dialog
        isdialog = builder.create()
        isdialog.show()
    }

    fun isDismiss() {
        isdialog.dismiss()
    }
}
