/*
 * Sorts Temporadas by anoDeLancamento, latest first, because the arguments are swapped; any null
 * years go last.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.contentApiModel.Temporadas

class ShowFragmentTemporadasComparator1<T> : Comparator<T> {
    override fun compare(t: T, t1: T): Int {
        return compareValues((t1 as Temporadas).anoDeLancamento,(t as Temporadas).anoDeLancamento)
    }
}
