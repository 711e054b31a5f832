// Stands in for com.rockmods.msg.MyDialog, outside code that no registry serves. The home activity
// calls it on every resume; this stand-in shows nothing.
package com.rockmods.msg;

import android.app.Activity;

public final class MyDialog {
    private MyDialog() {
    }

    public static void ShowMyMsg(Activity activity) {
    }
}
