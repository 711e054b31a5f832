package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 48 → 49. */
object Migration48To49Spec : AutoMigrationSpec
