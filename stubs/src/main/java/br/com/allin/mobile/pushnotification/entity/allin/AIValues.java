/*
 * Stand-in for the Allin push SDK's list value (one column name and its value), which no Maven
 * registry serves. Only the members the app calls.
 */
package br.com.allin.mobile.pushnotification.entity.allin;

public class AIValues {
    private final String key;
    private final String value;

    public AIValues(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
