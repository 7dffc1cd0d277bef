/*
 * Callback with separate methods for a home press and a long home press.
 */
package br.com.cyvitia.app.utils;

public interface OnHomePressedListener {
    void onHomePressed();
    void onHomeLongPressed();
}
