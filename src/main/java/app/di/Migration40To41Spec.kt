package app.di

import androidx.room.migration.AutoMigrationSpec

/** The spec of DatabaseLoader's step 40 → 41. */
object Migration40To41Spec : AutoMigrationSpec
