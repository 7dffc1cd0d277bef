/*
 * A show's season with its text, ordering, search weights and tags. It also holds a Show whose own
 * seasons list can hold Season objects, so the two types can reference each other in a cycle.
 */
package br.com.cyvitia.app.models;

import java.util.Date;
import java.util.List;

public class Season {
    public int id;
    public String show_id;
    public String title;
    public String description;
    public int order;
    public Object deleted_at;
    public String search_weights;
    public String search_weights_tags;
    public Date created_at;
    public Date updated_at;
    public Show show;
    public List<String> tags;
}
