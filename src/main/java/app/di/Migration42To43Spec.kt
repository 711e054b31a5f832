package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 42 → 43, given the app's DatabaseMigrations. */
class Migration42To43Spec(val migrations: DatabaseMigrations) : AutoMigrationSpec
