// View binding for R.layout.fragment_dialog_message, as the view-binding generator writes it.
package databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView aiv;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnThird;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only stores references, in the order given, so swapping two arguments of the same type would
     * bind the wrong views without any error.
     */
    public DialogMessageBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView aiv, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnThird, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.aiv = aiv;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnThird = btnThird;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
