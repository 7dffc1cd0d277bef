/*
 * Writes rows through MyApplication.database's DAOs and reads them back, through
 * MyApplication.repository's LiveData and through the DAO directly. io() runs Room work on a new
 * thread and joins it, so the writes finish before any read begins. await() then observes a
 * repository LiveData and idles the main looper until a value arrives. The first test stores one
 * row of each catalogue cache kind and checks one field of each, nested lists included. The second
 * test checks that two insertOrUpdate calls with the same idWatch leave one row holding the summed
 * time, and that delete removes only that row.
 */
package br.com.cyvitia.app.dados

import android.os.Looper
import androidx.lifecycle.LiveData
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.dados.models.AnalyticsWatchDB
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.dados.models.CategoriesDB
import br.com.cyvitia.app.dados.models.CategoryItem
import br.com.cyvitia.app.dados.models.EpisodesLatestsDB
import br.com.cyvitia.app.dados.models.FeaturesDB
import br.com.cyvitia.app.dados.models.FeaturesItem
import br.com.cyvitia.app.dados.models.HighLightsDB
import br.com.cyvitia.app.dados.models.HighlightsItem
import br.com.cyvitia.app.dados.models.Programs
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.RegionItem
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.dados.models.Top10DB
import br.com.cyvitia.app.dados.models.Top10Item
import br.com.cyvitia.app.dados.models.Watch
import br.com.cyvitia.app.dados.models.WatchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the application, so MyApplication.database and repository exist without a
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    // Room refuses the main thread, so writes and blocking reads run on a thread of their own, as
    // the view models do.
    private fun io(block: () -> Unit) = Thread(block).run { start(); join() }

    /**
     * The observer is never removed. The loop idles the main looper, where LiveData delivers
     * values, while nothing has arrived yet, for at most 500 rounds of 10 ms (about 5 s). If no
     * value arrives in that time, value!! throws.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        repeat(500) { if (value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return value!!
    }

    @Test
    fun catalogueCacheReadsBackEachKind() {
        val db = MyApplication.database
        // All writes happen in one io block, so every row is stored before the first await reads
        // anything.
        io {
            db.avatarDao().insertAll(AvatarDB(0, 1, listOf(AvatarItem("a1", "Azul", "a.png", "u1", true))))
            db.highlightsDao().insertAll(HighLightsDB(0, 2, listOf(HighlightsItem("h1", "sp", "show", null, "L", "Destaque", 0, "destaque", 4))))
            db.top10Dao().insertAll(Top10DB(0, 3, listOf(Top10Item("t1", null, "12", "Novela", "novela"))))
            db.episodesLatestsDao().insertAll(EpisodesLatestsDB(0, 4, mutableListOf(WatchItem("e1", "Ep 1", "1", null, null, null, "yt1", "novela/ep-1", "s1", 7, "L", false,
                mutableListOf(Watch("w1", "e1", 1200, true, "L", 300, 2, "p1"))))))
            db.featuresDao().insertAll(FeaturesDB(0, 5, listOf(FeaturesItem("f1", "Show", "", "sp", "show", null, null, null, null, 10, "2020", "show", 4, listOf("novela")))))
            db.categoriesDao().insertAll(CategoriesDB(0, 6, listOf(CategoryItem("c1", "Humor", "humor", "c.png", listOf(Programs("p1", "p.png", "Programa", "programa"))))))
            db.statesDao().insertAll(StatesApiDB(0, 1, 2, 3, 4, 5, 6, 7))
            db.regionDao().insertAll(RegionDB(0, 8, listOf(RegionItem("r1", "SP", "/unit", true, false, "v1", "g1", "m1", "youtube"))))
        }
        // Reading through the repository checks that its LiveData shows what the DAOs wrote, not
        // only that the DAOs can read their own rows.
        val repository = MyApplication.repository
        assertEquals("u1", repository.allAvatar.await().avatarList!![0].uid)
        assertEquals("destaque", repository.allHighLights.await().highlightsList!![0].slug)
        assertEquals("novela", repository.allTop10.await().top10List!![0].slug)
        val episode = repository.allEpisodesLatests.await().watchList!![0]
        // 300 comes from the Watch nested inside the WatchItem, so this checks two levels of list
        // survive the round trip.
        assertEquals(300, episode.watching!![0].stopped_at)
        assertEquals(listOf("novela"), repository.allFeatures.await().featuresList!![0].types_shows)
        assertEquals("programa", repository.allCategories.await().categoryList!![0].programs!![0].slug)
        // 7 is the last of StatesApiDB's eight numbers, and it reads back as Regiao.
        assertEquals(7L, repository.allStatesApi.await().Regiao)
        assertEquals("m1", repository.allRegion.await().regionList!![0].mobile_video_id)
    }

    @Test
    fun watchRecordIsStoredListedAndDeletedById() {
        val dao = MyApplication.database.analyticsWatchDao()
        var rows = emptyList<AnalyticsWatchDB>()
        io {
            // Same idWatch twice: the assertion below expects a single row with 50 = 30 + 20, not
            // the 20 of the later write.
            dao.insertOrUpdate(AnalyticsWatchDB("live-1", watchTime = 30, channelId = 2))
            dao.insertOrUpdate(AnalyticsWatchDB("live-1", watchTime = 20, channelId = 2))
            dao.insertOrUpdate(AnalyticsWatchDB("live-2", watchTime = 5))
            rows = dao.getAll()
        }
        assertEquals(50, rows.first { it.idWatch == "live-1" }.watchTime)
        io {
            // Deletes the row as getAll returned it; the second getAll then lists only live-2.
            dao.delete(rows.first { it.idWatch == "live-1" })
            rows = dao.getAll()
        }
        assertEquals(listOf("live-2"), rows.map { it.idWatch })
    }
}
