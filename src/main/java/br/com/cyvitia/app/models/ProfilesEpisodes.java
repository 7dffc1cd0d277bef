/*
 * Ties a profile to one episode with its rating and view count, plus the nested Episode. duration,
 * stopped_at and list are typed Object, so they accept a value of any type.
 */
package br.com.cyvitia.app.models;

public class ProfilesEpisodes {
    public String id;
    public String profile_id;
    public int episode_id;
    public String rating;
    public int views;
    public Object duration;
    public Object stopped_at;
    public Object list;
    public Episode episode;
}
