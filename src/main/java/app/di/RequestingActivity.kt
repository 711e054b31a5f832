package app.di

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The base of the app's activities: it lets the Timer post actions to it and passes permission
 * and activity results on to the PermissionController and the Timer.
 */
abstract class RequestingActivity : AppCompatActivity(), KoinComponent {
    private val timer: Timer by inject()
    private val permissions: PermissionController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.observeActivity(this)
    }

    /** Applies a new theme: the activity is recreated with it. */
    open fun applyThemeChange() {
        recreate()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.permissions.requestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timer.dispatchActivityResult(this, requestCode, resultCode, data)
    }
}
