/*
 * Full show record holding identifiers, text, image references, ordering, rating and timestamps.
 * It also nests a category, category links, seasons, tags and a parental rating. The rating
 * appears both as flat parental_rating_id and parental_rating_label fields and as the nested
 * ParentalRating. A further nested Show field lets one Show wrap another.
 */
package br.com.cyvitia.app.models;

import java.util.Date;
import java.util.List;

public class Show{

    public String id;
    public String name;
    public String show_id;
    public String slug_name;
    public int category_id;
    public String description;
    public String teaser;
    public String logo;
    public String thumb_vertical;
    public String thumb_horizontal;
    public String search_weights;
    public String search_weights_tags;
    public int cms_show_id;
    public String author;
    public int order;
    public boolean master;
    public Object deleted_at;
    public String parental_rating_id;
    public String parental_rating_label;
    public Date created_at;
    public Date updated_at;
    public Category category;
    public List<Season> seasons;
    public List<CategoriesShow> categories_shows;
    public List<String> tags;
    public ParentalRating parental_rating;
    public Show show;
}
