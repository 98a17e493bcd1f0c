/*
 * Routes clicks from the three buttons of MessageDialogFragment by index: 0 for the third button,
 * 1 for cancel, any other value for confirm. Each branch decides whether dismissCallback is
 * cleared before dismiss, and that decides what onDismiss reports.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final MessageDialogFragment dialog;

    public DialogClickListener(MessageDialogFragment dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (index) {
            case 0: {
                MessageDialogFragment dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0<Boolean> action = dialog.resultProvider;
                boolean b = false;
                // A null resultProvider counts as false, so the third button then leaves the
                // dialog open and does nothing.
                if ((action != null ? action.invoke() : false))
                    b = true;
                // The third button closes without an answer, so onDismiss reports nothing.
                if (b) {
                    dialog.dismissCallback = null;
                    dialog.dismiss();
                }
            }
            break;
            case 1: {
                MessageDialogFragment dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Leaves dismissCallback set, so onDismiss reports FALSE.
                dialog.dismiss();
            }
            break;
            default: {
                MessageDialogFragment dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                if (dialog.dismissCallback != null) {
                    // Reports TRUE here and clears the callback next, so onDismiss adds no FALSE.
                    dialog.dismissCallback.invoke(Boolean.TRUE);
                }
                dialog.dismissCallback = null;
                dialog.dismiss();
            }
            break;
        }
    }

}
