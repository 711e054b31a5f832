package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 51 → 52. */
object Migration51To52Spec : AutoMigrationSpec
