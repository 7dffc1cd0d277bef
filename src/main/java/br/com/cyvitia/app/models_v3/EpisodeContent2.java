/*
 * Plain data holder for one episode, with public fields only. Unlike EpisodeData, it carries a
 * parental_rating_justification, a graph_id and a list of Watching records, and its constructor
 * starts views at zero.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class EpisodeContent2 {
    public String _id;
    public String show_id;
    public String title;
    public int episode_number;
    public String youtube_id;
    public String full_slug;
    public String thumb;
    public int strapiId;
    public String description;
    public Date createdAt;
    public Date updatedAt;
    public String parental_rating_justification;
    public String parental_rating;
    public int age_limit;
    public int show_strapi_id;
    public int views;
    public String show_name;
    public String tags;
    public String thumb_url;
    public Boolean self_classified;
    public String graph_id;
    /**
     * Stays null until assigned, because nothing in this class creates the list; each Watching
     * entry nests its own EpisodeData.
     */
    public java.util.List<Watching> watching;
    public boolean deleted;

    public EpisodeContent2(){
        views = 0;
    };
}
