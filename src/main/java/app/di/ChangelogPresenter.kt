package app.di

import dralalio.launcher.R

/** Shows a changelog entry in a dialog. */
class ChangelogPresenter(private val dialogs: DialogManager) {
    fun show(entry: Changelogs.Entry) {
        dialogs.showDialog {
            setTitleRes(entry.titleRes)
            setMessageRes(entry.messageRes)
            setPositiveButtonRes(R.string.button_great)
        }
    }
}
