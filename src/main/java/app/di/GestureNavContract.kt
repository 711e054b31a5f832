package app.di

import android.graphics.RectF
import android.os.Message
import android.os.RemoteException

/**
 * The system's close-app animation contract (gesture_nav_contract_v1 on the home intent): the app
 * that closes, and the message to answer with where its icon is, so the window shrinks into it.
 */
class GestureNavContract(val key: ComponentKey, private val callback: Message) {
    /** Answers the system with the icon's place on screen. */
    fun sendEndPosition(position: RectF) {
        val reply = Message.obtain()
        reply.copyFrom(callback)
        reply.data.putParcelable(EXTRA_ICON_POSITION, position)
        try {
            callback.replyTo.send(reply)
        } catch (e: RemoteException) {
            DebugLog.log("gesture nav contract: $e")
        }
    }

    companion object {
        const val EXTRA_ICON_POSITION = "gesture_nav_contract_icon_position"
    }
}
