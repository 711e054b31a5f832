package app.di

/**
 * Marks a SuspendableTaskHost whose task is launched as soon as it registers and keeps running
 * when its pending refresh is cleared (instead of waiting for attach()).
 */
interface RelaunchableTask
