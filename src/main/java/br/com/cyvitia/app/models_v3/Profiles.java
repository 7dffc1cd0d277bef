/*
 * Plain data holder for one profile: name, avatar, birthdate, timestamps and a deleted flag.
 */
package br.com.cyvitia.app.models_v3;

import java.util.Date;

public class Profiles {
    public String name;
    public String _id;
    public String avatar;
    public Date birthdate;
    public Date createdAt;
    public Date updatedAt;
    public boolean deleted;
}
