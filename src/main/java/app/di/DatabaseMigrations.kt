package app.di

import android.content.Context
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps DatabaseLoader hands to Room. The code names each step and its spec but not the older
 * schemas, so a spec carries out only what is written in it; Room validates the result against
 * schema 53 after the chain has run.
 */
class DatabaseMigrations(val context: Context) {

    class Migration(from: Int, to: Int, private val spec: AutoMigrationSpec) :
        androidx.room.migration.Migration(from, to) {

        override fun migrate(db: SupportSQLiteDatabase) = spec.onPostMigrate(db)
    }
}
