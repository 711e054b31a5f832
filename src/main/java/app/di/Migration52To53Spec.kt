package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 52 → 53. */
object Migration52To53Spec : AutoMigrationSpec
