package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 52 → 51. */
object Migration52To51Spec : AutoMigrationSpec
