/*
 * Plain data holder for a category together with the shows filed under it. Its fields are public
 * and set directly.
 */
package br.com.cyvitia.app.models;

import java.util.List;

public class CategoriesModel {
    public int id;
    public String name;
    public String slug_name;
    public String icon;
    public int order;
    public Object deleted_at;
    public List<Show> shows;
}
