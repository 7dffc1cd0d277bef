/*
 * Records one episode_id with timestamps; its name shadows java.util.List in this package.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class List {
    public Date createdAt;
    public Date updatedAt;
    public String _id;
    public String episode_id;
    public boolean deleted;
}
