/*
 * Builds the Room database file "DataBase" with a fixed list of schema migrations and wraps the
 * built instance in a DatabaseHolder for the caller.
 */
package app.di

import android.content.Context
import androidx.room.Room
import dralalio.launcher.savesystem.Database

class DatabaseLoader(private val context: Context) {
    suspend operator fun invoke(): DatabaseHolder {
        // Only the 42-to-43 spec takes this helper; the other specs are passed without being
        // constructed here.
        val databaseMigrations = DatabaseMigrations(context)
        // Room chains these pairs to reach the current version; the 48-to-47 and 52-to-51 entries
        // let a database step down, for example an install at 52 opened by code expecting 51.
        val db =  Room
            .databaseBuilder(context, Database::class.java, "DataBase")
            .addMigrations(
                DatabaseMigrations.Migration(40, 41, Migration40To41Spec),
                DatabaseMigrations.Migration(41, 42, Migration41To42Spec),
                DatabaseMigrations.Migration(42, 43, Migration42To43Spec(databaseMigrations)),
                DatabaseMigrations.Migration(43, 44, Migration43To44Spec),
                DatabaseMigrations.Migration(44, 45, Migration44To45Spec),
                DatabaseMigrations.Migration(45, 46, Migration45To46Spec),
                DatabaseMigrations.Migration(46, 47, Migration46To47Spec),
                DatabaseMigrations.Migration(47, 48, Migration47To48Spec),
                DatabaseMigrations.Migration(48, 47, Migration48To47Spec),
                DatabaseMigrations.Migration(48, 49, Migration48To49Spec),
                DatabaseMigrations.Migration(49, 50, Migration49To50Spec),
                DatabaseMigrations.Migration(50, 51, Migration50To51Spec),
                DatabaseMigrations.Migration(51, 52, Migration51To52Spec),
                DatabaseMigrations.Migration(52, 51, Migration52To51Spec),
                DatabaseMigrations.Migration(52, 53, Migration52To53Spec),
            )
        // No destructive fallback is set, so a version with no migration path makes Room throw
        // when the database is opened.
        return  DatabaseHolder(db.build())
    }
}
