/*
 * Holds one episode's metadata, counters and flags as public fields with no behavior. Unset
 * numbers default to 0 and unset references to null, so an unset age_limit or episode_number reads
 * as 0 and cannot be told apart from an explicit zero.
 */
package br.com.cyvitia.app.models;

import java.util.Date;

public class Episode {
    public String _id;
    public int episode_id;
    public String full_slug;
    public String title;
    public String description;
    public String show_name;
    public String thumb_url;
    public String tags;
    public int episode_number;
    public int age_limit;
    public Object rating;
    public String youtube_id;
    public String graph_id;
    public String thumb_id;
    public Date createdAt;
    public Date updatedAt;
    public boolean deleted;
    public boolean list;
    public Object deletedAt;
    public int views;
    public String parental_rating;
    public String parental_rating_graph_id;
    public String thumb;
}
