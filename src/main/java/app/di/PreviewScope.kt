package app.di

import kotlinx.coroutines.CoroutineScope

/** The scope a row loads its preview in: the row's own, cancelled when the row is bound again. */
interface PreviewScope : CoroutineScope
