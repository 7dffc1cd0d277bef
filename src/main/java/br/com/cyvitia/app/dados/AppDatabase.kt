/*
 * Declares the Room database behind the app's nine cached entity tables and hands out one shared
 * instance of it. Callers get the database through getDatabase, then reach each table through the
 * matching DAO accessor, whose implementation Room generates along with the subclass. The
 * companion keeps the built instance in a volatile field so later calls return it without taking a
 * lock.
 */
package br.com.cyvitia.app.dados

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import br.com.cyvitia.app.dados.converters.AvatarConverter
import br.com.cyvitia.app.dados.converters.CategoryConverter
import br.com.cyvitia.app.dados.converters.FeaturesConverter
import br.com.cyvitia.app.dados.converters.HighLightsConverter
import br.com.cyvitia.app.dados.converters.RegionItemConverter
import br.com.cyvitia.app.dados.converters.Top10Converter
import br.com.cyvitia.app.dados.converters.WatchItemConverter
import br.com.cyvitia.app.dados.interface_db.AnalyticsWatchDAO
import br.com.cyvitia.app.dados.interface_db.AvatarDAO
import br.com.cyvitia.app.dados.interface_db.CategoriesDAO
import br.com.cyvitia.app.dados.interface_db.EpisodesLatestsDAO
import br.com.cyvitia.app.dados.interface_db.FeaturesDAO
import br.com.cyvitia.app.dados.interface_db.HighLightsDAO
import br.com.cyvitia.app.dados.interface_db.RegionDAO
import br.com.cyvitia.app.dados.interface_db.StatesApiDAO
import br.com.cyvitia.app.dados.interface_db.Top10DAO
import br.com.cyvitia.app.dados.models.AnalyticsWatchDB
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.CategoriesDB
import br.com.cyvitia.app.dados.models.EpisodesLatestsDB
import br.com.cyvitia.app.dados.models.FeaturesDB
import br.com.cyvitia.app.dados.models.HighLightsDB
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.dados.models.Top10DB

/**
 * Raising version past 2 with no migration defined makes the destructive fallback below drop and
 * recreate every table, losing cached rows; exportSchema = false means no schema file is written.
 */
@Database(entities = [AvatarDB::class, HighLightsDB::class, Top10DB::class, EpisodesLatestsDB::class, FeaturesDB::class, CategoriesDB::class, StatesApiDB::class, RegionDB::class, AnalyticsWatchDB::class],version = 2, exportSchema = false)
@TypeConverters(AvatarConverter::class, CategoryConverter::class, FeaturesConverter::class, HighLightsConverter::class, RegionItemConverter::class, Top10Converter::class, WatchItemConverter::class)
abstract class AppDatabase  : RoomDatabase() {
        abstract  fun avatarDao() : AvatarDAO
        abstract  fun categoriesDao() : CategoriesDAO
        abstract  fun analyticsWatchDao() : AnalyticsWatchDAO
        abstract  fun highlightsDao() : HighLightsDAO
        abstract  fun top10Dao() : Top10DAO
        abstract  fun episodesLatestsDao() : EpisodesLatestsDAO
        abstract  fun featuresDao() : FeaturesDAO
        abstract  fun statesDao() : StatesApiDAO
        abstract  fun regionDao() : RegionDAO

        companion object {


                // Singleton prevents multiple instances of database opening at the
                // same time.
                @Volatile
                private var INSTANCE: AppDatabase? = null

                /**
                 * Returns the cached instance when one exists; otherwise builds one while holding
                 * the companion object's lock and stores it.
                 */
                fun getDatabase(context: Context): AppDatabase {
                        // Reading the volatile field once into a local keeps the null check and
                        // the return on the same value.
                        val tempInstance = INSTANCE
                        if (tempInstance != null) {
                                return tempInstance
                        }
                        synchronized(this) {
                                // applicationContext keeps the long-lived database from holding a
                                // caller's Activity; sbt_database is the name of the SQLite file
                                // on disk.
                                val instance = Room.databaseBuilder(
                                        context.applicationContext,
                                        AppDatabase::class.java,
                                        "sbt_database"
                                ).fallbackToDestructiveMigration()
                                        .addTypeConverter(WatchItemConverter())
                                        .build()
                                // Writing the volatile field makes the new instance visible to
                                // other threads' unlocked reads above.
                                INSTANCE = instance
                                return instance
                        }
                }
        }
}
