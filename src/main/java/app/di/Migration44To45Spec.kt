package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 44 → 45. */
object Migration44To45Spec : AutoMigrationSpec
