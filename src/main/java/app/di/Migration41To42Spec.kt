package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 41 → 42. */
object Migration41To42Spec : AutoMigrationSpec
