/*
 * Sets up process-wide services when the app process starts and exposes shared singletons through
 * the companion object. onCreate initialises Firebase and Paper, stores the application context,
 * configures and starts comScore analytics, and registers an activity lifecycle handler. The
 * database, repository and review manager are built lazily from the stored context on first
 * access. None of them may be read before onCreate has assigned context. Reading the repository
 * also opens the database, because it wraps it.
 */
package br.com.cyvitia.app

import android.app.Application
import android.content.Context
import br.com.cyvitia.app.dados.AppDatabase
import br.com.cyvitia.app.dados.ApplicationRepository
import br.com.cyvitia.app.utils.ActivityLifecycleHandler
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import io.paperdb.Paper

class MyApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException,
         * and so does first access to any of the lazy values below.
         */
        lateinit var context: Context

        var hasConnection: Boolean = false
        @JvmField
        var countRefresh = 0
        @JvmField
        var countRefreshMax = 2

        val database: AppDatabase by lazy {
            AppDatabase.getDatabase(context)
        }

        val repository: ApplicationRepository by lazy {
            ApplicationRepository(database)
        }

        val manager: ReviewManager by lazy {
            ReviewManagerFactory.create(context)
        }
    }
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        Paper.init(this)

        // Assigned before anything can touch the lazy database, repository or review manager,
        // which all read this context.
        context = applicationContext

        val publisherConfiguration: PublisherConfiguration =
                PublisherConfiguration.Builder().publisherId("YOUR_PUBLISHER_ID").build()
        Analytics.getConfiguration().addClient(publisherConfiguration)

        Analytics.getConfiguration().enableImplementationValidationMode()
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(20501)
        Analytics.start(applicationContext)

        this.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(this))
    }
}
