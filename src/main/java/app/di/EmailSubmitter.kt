package app.di

import android.widget.EditText

class EmailSubmitter(
    private val owner: SignInHelper,
    private val binding: SignInBinding,
    private val input: EditText
) {

    suspend fun submit() {
        // Runs with owner as receiver, so submitEmail resolves as the SignInHelper member.
        with(owner) {
            submitEmail(binding.credentials, input)
        }
    }
}
