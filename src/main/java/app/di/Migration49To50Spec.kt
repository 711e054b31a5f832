package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 49 → 50. */
object Migration49To50Spec : AutoMigrationSpec
