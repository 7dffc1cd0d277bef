/*
 * Plain data holder for one episode, nested by both EpisodeContent and Watching. Compared with
 * EpisodeContent2, it has no watching list but adds thumb_id, parental_rating_graph_id, deletedAt
 * and __v.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class EpisodeData{
    public String _id;
    public String show_id;
    public String title;
    public int episode_number;
    public String youtube_id;
    public String full_slug;
    public String thumb;
    public String thumb_id;
    public int strapiId;
    public String description;
    public Date createdAt;
    public Date updatedAt;
    public String parental_rating;
    public int age_limit;
    public int show_strapi_id;
    public int views;
    public String show_name;
    public String tags;
    public String thumb_url;
    /**
     * Boxed Boolean, so it stays null when unset, unlike the primitive deleted, which defaults to
     * false.
     */
    public Boolean self_classified;
    public String parental_rating_graph_id;
    public boolean deleted;
    public Object deletedAt;
    public int __v;
}
