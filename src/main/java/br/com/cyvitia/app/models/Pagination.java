/*
 * Paging counters for a list response. page is kept as a String, while the counts are ints.
 */
package br.com.cyvitia.app.models;

public class Pagination {

    public String page;
    public int pageCount;
    public int rowCount;
    public int limit;
}
