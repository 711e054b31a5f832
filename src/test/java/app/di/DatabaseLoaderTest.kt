/*
 * Drives the app's Database through its container and checks either the schema version read back
 * or the error the first query raises. restart closes the database before stopping Koin and
 * starting the Application again, so the next get<Database> opens the same file anew.
 * existingDatabase writes a file named DataBase before any query runs, so the app's first open
 * meets that file.
 */
package app.di

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import dralalio.launcher.RunningApp.get
import dralalio.launcher.RunningApp.io
import dralalio.launcher.app.AppEntity
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.savesystem.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's Database as its own container serves it (DatabaseLoader), on a fresh install and on the next start. */
@RunWith(RobolectricTestRunner::class)
class DatabaseLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** The app's next start: the manifest's Application starts its container again, which opens the file again. */
    private fun restart() {
        // Closed first, so the file is released before the new container opens it again.
        get<Database>().close()
        stopKoin()
        (context as LauncherApplication).onCreate()
    }


    @Test
    fun firstQueryCreatesSchema53AndTheNextStartValidatesIt() {
        io { get<Database>().oldAppDao().insert(AppEntity().apply {
            packageName = "a.b"; className = "a.b.Main"; label = "a.b"; normalizedLabel = "a.b"; icon = ByteArray(0)
        }) }
        // The insert above forces the first open, which creates the schema; the version read here
        // is the one the app wrote.
        assertEquals(53, io { get<Database>().openHelper.readableDatabase.version })
        restart()
        assertEquals("a.b", io { get<Database>().oldAppDao().lookup("a.b", "a.b.Main", 0)!!.label })
    }

    /** Leaves a file "DataBase" at [version] holding only [sql], as an older or foreign build would. */
    private fun existingDatabase(version: Int, vararg sql: String) {
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("DataBase")
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) = sql.forEach(db::execSQL)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Reading writableDatabase runs onCreate once with the given statements, then close
        // releases the file for the app's own open.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }
    }

    /**
     * Null when the query succeeds, else the exception raised while the app opened or queried the
     * file.
     */
    private fun firstQueryError() = runCatching { io { get<Database>().feedDao().usedIds() } }.exceptionOrNull()

    @Test
    fun versionWithoutAMigrationPathIsRefused() {
        existingDatabase(39)
        val error = firstQueryError()
        assertTrue(error is IllegalStateException && "39 to 53" in error.message!!)
    }

    @Test
    fun aSchema53OfAnotherShapeFailsValidation() {
        existingDatabase(53, "CREATE TABLE `App` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        val error = firstQueryError()
        assertTrue(error is IllegalStateException && "App(dralalio.launcher.app.AppEntity)" in error.message!!)
    }
}
