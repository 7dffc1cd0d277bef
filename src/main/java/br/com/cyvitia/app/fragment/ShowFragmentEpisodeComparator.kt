/*
 * Orders EpisodeContentFrag items by last_view, newest first, because the arguments are swapped;
 * other types throw.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.models_v3.EpisodeContentFrag

class ShowFragmentEpisodeComparator<T> : Comparator<T> {
    override fun compare(t: T, t1: T): Int {
        return compareValues((t1 as EpisodeContentFrag).last_view,(t as EpisodeContentFrag).last_view)
    }
}
