package app.di

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import dralalio.launcher.app.AppEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import dralalio.launcher.savesystem.Database
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun open() = runBlocking { DatabaseLoader(context)() }.database

    private fun app(pkg: String) = AppEntity().apply {
        packageName = pkg; className = "$pkg.Main"; user = 0; label = pkg; normalizedLabel = pkg; icon = ByteArray(0)
    }

    @Test
    fun firstQueryCreatesSchema53AndReopeningValidatesIt() = runBlocking(Dispatchers.IO) {
        val db = open()
        val id = db.oldAppDao().insert(app("a.b")).toInt()
        assertEquals(53, db.openHelper.readableDatabase.version)
        db.close()

        val reopened = open()
        assertEquals(id, reopened.oldAppDao().findId("a.b", "a.b.Main", 0))
        assertEquals("a.b", reopened.oldAppDao().lookup("a.b", "a.b.Main", 0)!!.label)
        reopened.oldAppDao().delete(listOf(id))
        assertNull(reopened.oldAppDao().findId("a.b", "a.b.Main", 0))
        reopened.close()
    }

    /** Leaves a file "DataBase" at [version] holding only [sql], as an older or foreign build would. */
    private fun existingDatabase(version: Int, vararg sql: String) {
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("DataBase")
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) = sql.forEach(db::execSQL)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }
    }

    private fun firstQueryError() = runCatching { open().oldAppDao().all() }.exceptionOrNull()

    @Test
    fun versionWithoutAMigrationPathIsRefused() = runBlocking(Dispatchers.IO) {
        existingDatabase(39)
        val error = firstQueryError()
        assertTrue(error is IllegalStateException && "39 to 53" in error.message!!)
    }

    @Test
    fun aSchema53OfAnotherShapeFailsValidation() = runBlocking(Dispatchers.IO) {
        existingDatabase(53, "CREATE TABLE `App` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        val error = firstQueryError()
        assertTrue(error is IllegalStateException && "App(dralalio.launcher.app.AppEntity)" in error.message!!)
    }

    @Test
    fun theApplicationsKoinServesTheDatabaseAndTheAppListSnapshot() = runBlocking(Dispatchers.IO) {
        val koin = GlobalContext.get()
        koin.loadModules(listOf(module { single(definition = DatabaseFactory); single(definition = SnapshotFactory) }))
        koin.get<Database>().oldAppDao().insert(app("a.b"))
        assertEquals(listOf("a.b"), koin.get<Snapshot>().rows.map { it.packageName })
        koin.get<Database>().close()
    }
}
