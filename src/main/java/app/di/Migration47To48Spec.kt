package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 47 → 48. */
object Migration47To48Spec : AutoMigrationSpec
