/*
 * Bare category record, with the same fields as CategoriesModel but without its shows list.
 */
package br.com.cyvitia.app.models;

public class Category {
    public int id;
    public String name;
    public String slug_name;
    public String icon;
    public int order;
    public Object deleted_at;
}
