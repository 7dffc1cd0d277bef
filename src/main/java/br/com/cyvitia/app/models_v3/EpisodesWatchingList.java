/*
 * Paging fields plus one page of EpisodeContent entries; same shape as EpisodesMylistList, except
 * that nextPage and prevPage are int and default to zero.
 */
package br.com.cyvitia.app.models_v3;

public class EpisodesWatchingList {
    public int page;
    public int limit;
    public boolean hasNextPage;
    public boolean hasPrevPage;
    public int nextPage;
    public int pageCount;
    public int offset;
    public int prevPage;
    public int rowCount;
    public int pagingCounter;
    public java.util.List<EpisodeContent> episodes;
}
