/*
 * Carries a login response: error and status codes with a message, the token and id, then the
 * user's profile data and timestamps.
 */
package br.com.cyvitia.app.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Jackson skips the two named properties instead of treating them as unknown, which would fail the
 * read under its default settings.
 */
@JsonIgnoreProperties({"codibge", "codestado"})
public class LoginModel {
    public int errorCode;
    public int statusCode;
    public String message;

    public String token;
    public String id;
    
    public String email;
    public String cpf;
    public String name;
    public String city;
    public String state;
    public String first_name;
    public String last_name;
    public String login_user_agent;
    public String register_user_agent;
    public boolean newsletter;
    public boolean terms;
    public boolean is_migrated;
    public Object password_reset_token;
    public Date birthdate;
    public Date last_login;
    public Date updated_at;
    public Date created_at;
    public int gender_id;
}
