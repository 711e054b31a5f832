package app.di

/** The store of the icon tiles offered in the tile sheet; handed to TileSheetAdapter. */
interface TileRepository
