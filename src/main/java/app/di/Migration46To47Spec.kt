package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 46 → 47. */
object Migration46To47Spec : AutoMigrationSpec
