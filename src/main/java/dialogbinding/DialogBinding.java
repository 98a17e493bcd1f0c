// View binding for R.layout.dialog_email, as the view-binding generator writes it.
package dialogbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final TextInputEditText edtEmail;

    /**
     * Only stores references; btnCancel and btnSubmit share a type, so their order is not checked.
     */
    public DialogBinding(@NonNull MaterialCardView root, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText edtEmail) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.edtEmail = edtEmail;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
