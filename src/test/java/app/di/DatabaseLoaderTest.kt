package app.di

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
import org.koin.core.context.stopKoin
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

    @Test
    fun versionWithoutAMigrationPathIsRefused() = runBlocking(Dispatchers.IO) {
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("DataBase")
            .callback(object : SupportSQLiteOpenHelper.Callback(39) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {}
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }

        val db = open()
        val error = runCatching { db.oldAppDao().all() }.exceptionOrNull()
        assertTrue(error is IllegalStateException && "39 to 53" in error.message!!)
    }
}
