package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 48 → 47. */
object Migration48To47Spec : AutoMigrationSpec
