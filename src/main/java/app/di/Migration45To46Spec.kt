package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 45 → 46. */
object Migration45To46Spec : AutoMigrationSpec
