/*
 * Links a show to a category by ID, with an ordering value and the nested Category.
 */
package br.com.cyvitia.app.models;

public class CategoriesShow {
    public String id;
    public int category_id;
    public int order;
    public String show_id;
    public Object deleted_at;
    public Category category;
}
