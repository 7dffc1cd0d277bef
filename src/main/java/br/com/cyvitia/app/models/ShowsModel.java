/*
 * One page of shows together with the paging counters that describe it.
 */
package br.com.cyvitia.app.models;

import java.util.List;

public class ShowsModel {
    public Pagination pagination;
    public List<Show> shows;
}
