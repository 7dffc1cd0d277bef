/*
 * Has every EpisodeContent field plus restoredAt, deleted, deletedAt, user_agent and __v, along
 * with a nested EpisodeData. Its last_view is typed Object, not Date.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class Watching {
    public Date createdAt;
    public Date updatedAt;
    public Object restoredAt;
    public boolean deleted;
    public Object deletedAt;
    public String _id;
    public String profile_id;
    public String episode_id;
    public int duration;
    public int stopped_at;
    public Object user_agent;
    public String rating;
    public Object last_view;
    public int views;
    public boolean list;
    public int __v;
    public EpisodeData episode;
}
