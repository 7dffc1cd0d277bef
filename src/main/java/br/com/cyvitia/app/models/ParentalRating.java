/*
 * A rating label paired with the age limit it carries.
 */
package br.com.cyvitia.app.models;

public class ParentalRating {
    public String id;
    public String label;
    public int age_limit;
    public Object deleted_at;
}
