/*
 * Checks READ_PHONE_STATE and CALL_PHONE together and asks the user for whichever are not granted.
 * Returns true only when both are already granted. Otherwise it starts the system permission
 * request with request code 1 and returns false at once, so the user's answer arrives later
 * through the activity's permission result callback for code 1.
 */
package br.com.cyvitia.nativeplayer.tools

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/***
 *
 * Check if the app has the right permissions and request the missing ones if needed.
 *
 * @param activity App's activity
*/
fun checkAndRequestPermissions(activity: Activity): Boolean {
    val permissionReadPhoneState: Int = ContextCompat.checkSelfPermission(
        activity,
        android.Manifest.permission.READ_PHONE_STATE
    )
    val permissionCallPhone: Int = ContextCompat.checkSelfPermission(
        activity,
        android.Manifest.permission.CALL_PHONE
    )

    val listPermissionsNeeded = ArrayList<String>()

    if (permissionReadPhoneState != PackageManager.PERMISSION_GRANTED) {
        listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE)
    }
    if (permissionCallPhone != PackageManager.PERMISSION_GRANTED) {
        listPermissionsNeeded.add(android.Manifest.permission.CALL_PHONE)
    }

    // If only CALL_PHONE is missing, the request contains just that one permission.
    if (listPermissionsNeeded.isNotEmpty()) {
        var listPermissions: Array<String> = listPermissionsNeeded.toTypedArray()

        ActivityCompat.requestPermissions(activity, listPermissions, 1)
        return false
    }
    return true
}
