package app.di

import dralalio.launcher.savesystem.Database

/** The app's Room database as DatabaseLoader builds it. */
class DatabaseHolder(val database: Database)
