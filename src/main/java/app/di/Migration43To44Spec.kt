package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 43 → 44. */
object Migration43To44Spec : AutoMigrationSpec
