/*
 * Plain data holder that links a profile_id and an episode_id to a nested EpisodeData, with
 * timing, rating and view fields; views starts at zero.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class EpisodeContent {
    public Date createdAt;
    public Date updatedAt;
    public String _id;
    public String profile_id;
    public String episode_id;
    public int duration;
    public int stopped_at;
    public String rating;
    public Date last_view;
    public int views;
    public boolean list;
    public EpisodeData episode;
    public EpisodeContent(){
        views = 0;
    }
}
