/*
 * Forwards each observed value, cast to ReplyData, to the ReplyHandler. Both branches of kind make
 * the same call.
 */
package app.di;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer {
    public final int kind;
    public final ReplyHandler target;

    public ObserverAdapter(ReplyHandler handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                this.target.handle((ReplyData) value);
                return;
            default:
                this.target.handle((ReplyData) value);
                return;
        }
    }
}
