/*
 * Paging fields plus one page of EpisodeContent entries; nextPage and prevPage are typed Object,
 * so they can be null, unlike in EpisodesWatchingList.
 */
package br.com.cyvitia.app.models_v3;

public class EpisodesMylistList {
    public int page;
    public int limit;
    public boolean hasNextPage;
    public boolean hasPrevPage;
    public Object nextPage;
    public int pageCount;
    public int offset;
    public Object prevPage;
    public int rowCount;
    public int pagingCounter;
    public java.util.List<EpisodeContent> episodes;
}
