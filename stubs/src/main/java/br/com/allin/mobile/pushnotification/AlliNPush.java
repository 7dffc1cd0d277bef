/*
 * Stand-in for the Allin push SDK's entry point (br.com.allin.mobile.pushnotification.AlliNPush),
 * which no Maven registry serves. Only the members the app calls. It sends nothing: there is no
 * push registration, so the device token stays null, and the e-mail handed to logout is kept for a
 * test to read.
 */
package br.com.allin.mobile.pushnotification;

import android.content.Context;

public class AlliNPush {
    private static final AlliNPush INSTANCE = new AlliNPush();

    private String deviceToken;
    private String loggedOutEmail;

    public static AlliNPush getInstance() {
        return INSTANCE;
    }

    public static AlliNPush getInstance(Context context) {
        return INSTANCE;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void logout(String email) {
        loggedOutEmail = email;
    }

    public String getLoggedOutEmail() {
        return loggedOutEmail;
    }
}
