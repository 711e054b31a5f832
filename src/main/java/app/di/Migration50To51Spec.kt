package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 50 → 51. */
object Migration50To51Spec : AutoMigrationSpec
