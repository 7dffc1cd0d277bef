/*
 * Describes an episode together with nested view records (Episode2) and list entries (List), both
 * declared as inner classes holding IDs, counters and timestamps.
 */
package br.com.cyvitia.app.models;

import java.util.Date;

public class EpisodesWatched {

    public String _id;
    public String  show_name;
    public int episode_number;
    public int views;
    public String thumb_url;
    public String thumb_id;
    public String  title;
    public String  description;
    public String full_slug;
    public String  tags;
    /**
     * age_limit is held as a String here, while Episode holds it as an int.
     */
    public String age_limit;
    public String  parental_rating;
    public String  youtube_id;
    public String  graph_id;
    public Date createdAt;
    public Date updatedAt;
    public boolean deleted;
    /**
     * java.util.List is written out in full because the nested class List shadows that simple name
     * throughout this class.
     */
    public java.util.List<List> list;


    public java.util.List<Episode2> episode;

    /**
     * Episode2 and List are non-static, so their instances can only be created through an
     * enclosing EpisodesWatched instance.
     */
    public class Episode2{
        public String _id;
        public String episode_id;
        public String rating;
        public int views;
        public int duration;
        public int stopped_at;
        public Date createdAt;
        public Date updatedAt;
        public boolean deleted;
    }

    public class List{
        public String  _id;
        public String  episode_id;
        public Date createdAt;
        public Date updatedAt;
        public boolean deleted;
    }
}
