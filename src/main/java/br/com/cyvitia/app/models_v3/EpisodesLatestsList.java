/*
 * Paging fields plus one page of EpisodeContent2 entries; page is a String here, unlike in the
 * other list types.
 */
package br.com.cyvitia.app.models_v3;

public class EpisodesLatestsList {
    public String page;
    public int offset;
    public int limit;
    public boolean hasPrevPage;
    public boolean hasNextPage;
    public int prevPage;
    public int nextPage;
    public int pageCount;
    public int rowCount;
    public java.util.List<EpisodeContent2> episodes;
}
