/*
 * Wraps a single Profiles object, which stays null until assigned.
 */
package br.com.cyvitia.app.models_v3;

public class User{
    public Profiles profiles;

}
