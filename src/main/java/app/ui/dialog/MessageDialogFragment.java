/*
 * Shows a bottom-sheet message dialog and turns each way of closing it into one result for
 * dismissCallback. The constructor fixes the texts and resolves button labels from flags;
 * onCreateView inflates the layout and stores the view binding, which onViewCreated then fills and
 * wires. Each visible button gets a DialogClickListener whose index picks its behaviour. The
 * listeners and onDismiss share dismissCallback: the listeners clear it before dismissing so that
 * onDismiss does not report a second result. onCreateDialog stops outside touches from closing the
 * sheet, and show adds the fragment under a fixed tag.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.rallaria.vpn.R;

import app.ads.control.DismissRunnable;
import app.util.AdUtil;

import databinding.DialogMessageBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet with a title, a message, an optional icon and up to three buttons. dismissCallback
 * gets TRUE from confirm, nothing from the third button, and FALSE from any other close that
 * reaches onDismiss.
 */
public final class MessageDialogFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Label of the third button; while null that button is hidden and disabled, and it must be
     * assigned before onViewCreated runs to take effect.
     */
    public CharSequence thirdText;
    /**
     * Null until onCreateView runs; onViewCreated reads it through null checks that throw if it is
     * missing.
     */
    public DialogMessageBinding binding;
    /**
     * Asked when the third button is clicked; only a TRUE answer closes the dialog.
     */
    public Function0<Boolean> resultProvider;
    public final String title;
    public final String message;
    public final Integer iconRes;
    public final String confirmText;
    public final String cancelText;
    public final String extraText;
    public Function1<? super Boolean, Boolean> dismissCallback;

    // The fragment manager recreates a dialog through this constructor; it comes back empty.
    public MessageDialogFragment() {
        // Flags 0 keep the null labels, so onViewCreated hides both confirm and cancel, and no
        // callback is attached.
        this("", "", null, null, null, null, null, 0);
    }

    public MessageDialogFragment(String title, String message, Integer iconRes, String s, String s1, String extraText, Function1<? super Boolean, Boolean> dismissCallback, int flags) {
        super();
        // Title and message must be non-null; the labels, extra text and callback may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");

        // Flag bits 8 and 16 replace the button labels with their defaults
        String confirmText = (flags & 8) != 0 ? "Confirm" : s;
        // Example: flags 24 sets both bits, giving Confirm and Cancel whatever s and s1 were;
        // flags 8 with s1 null leaves the cancel button hidden.
        String cancelText = (flags & 16) != 0 ? "Cancel" : s1;

        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.extraText = extraText;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog, not the container, takes the returned root.
        View inflate = inflater.inflate(R.layout.fragment_dialog_message, viewGroup, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that first missing view; a missing btnConfirm, for example, leaves i at
        // R.id.btnConfirm.
        int i = R.id.aiv;
        AppCompatImageView aiv = (AppCompatImageView) AdUtil.findChildViewById(inflate, R.id.aiv);
        if (aiv != null) {
            i = R.id.btnCancel;
            MaterialButton btnCancel = (MaterialButton) AdUtil.findChildViewById(inflate, R.id.btnCancel);
            if (btnCancel != null) {
                i = R.id.btnConfirm;
                MaterialButton btnConfirm = (MaterialButton) AdUtil.findChildViewById(inflate, R.id.btnConfirm);
                if (btnConfirm != null) {
                    i = R.id.btnThird;
                    MaterialButton btnThird = (MaterialButton) AdUtil.findChildViewById(inflate, R.id.btnThird);
                    if (btnThird != null) {
                        i = R.id.tvMessage;
                        AppCompatTextView tvMessage = (AppCompatTextView) AdUtil.findChildViewById(inflate, R.id.tvMessage);
                        if (tvMessage != null) {
                            i = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) AdUtil.findChildViewById(inflate, R.id.tvTitle);
                            if (tvTitle != null) {
                                // The layout's root must be a FrameLayout, or this cast throws.
                                FrameLayout root = (FrameLayout) inflate;
                                DialogMessageBinding binding = new DialogMessageBinding(root, aiv, btnCancel, btnConfirm, btnThird, tvMessage, tvTitle);
                                // Stored for onViewCreated, which runs after this method returns.
                                this.binding = binding;
                                Intrinsics.checkNotNull(binding);
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNull(binding);
        binding.tvTitle.setText(title);
        Intrinsics.checkNotNull(binding);
        binding.tvMessage.setText(message);

        // A handler on the main looper, handed with this fragment to the thread below so code on
        // that thread can post work to the UI thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        CharSequence extraText = this.extraText;
        // True for both a null and a zero-length extraText.
        boolean extraTextEmpty = !(extraText != null && extraText.length() != 0);
        if (!extraTextEmpty) {
            // With extraText present the icon is neither shown nor hidden here, so aiv keeps the
            // visibility the layout gives it.
            new Thread(new DismissRunnable(this, mainThreadHandler)).start();
        } else if (iconRes != null) {
            Intrinsics.checkNotNull(binding);
            AppCompatImageView aiv = binding.aiv;
            Intrinsics.checkNotNullExpressionValue(aiv, "binding.aiv");
            aiv.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(binding);
            binding.aiv.setImageResource(this.iconRes);
        } else {
            Intrinsics.checkNotNull(binding);
            AppCompatImageView aiv = binding.aiv;
            Intrinsics.checkNotNullExpressionValue(aiv, "binding.aiv");
            aiv.setVisibility(View.GONE);
        }

        Intrinsics.checkNotNull(binding);
        MaterialButton btnThird = binding.btnThird;
        Intrinsics.checkNotNullExpressionValue(btnThird, "binding.btnThird");
        // 0 and 8 are View.VISIBLE and View.GONE.
        btnThird.setVisibility(this.thirdText != null ? 0 : 8);
        Intrinsics.checkNotNull(binding);
        binding.btnThird.setEnabled(this.thirdText != null);
        // With a third button the labels get smaller sizes, in sp as setTextSize(float) uses: 10
        // for third and cancel, 12 for confirm.
        if (this.thirdText != null) {
            Intrinsics.checkNotNull(binding);
            binding.btnThird.setText(this.thirdText);
            Intrinsics.checkNotNull(binding);
            binding.btnThird.setTextSize(10.0F);
            Intrinsics.checkNotNull(binding);
            binding.btnCancel.setTextSize(10.0F);
            Intrinsics.checkNotNull(binding);
            binding.btnConfirm.setTextSize(12.0F);
        }
        Intrinsics.checkNotNull(binding);
        // Attached even when the button is hidden; the disabled state set above keeps it from
        // receiving clicks.
        binding.btnThird.setOnClickListener(new DialogClickListener(this, 0));
        CharSequence cancelText = this.cancelText;
        // A null or empty label hides and disables cancel and attaches no listener; confirm below
        // follows the same rule.
        if (!(cancelText != null && cancelText.length() != 0)) {
            Intrinsics.checkNotNull(binding);
            MaterialButton btnCancel = binding.btnCancel;
            Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnCancel");
            btnCancel.setVisibility(View.GONE);
            Intrinsics.checkNotNull(binding);
            binding.btnCancel.setEnabled(false);
        } else {
            Intrinsics.checkNotNull(binding);
            binding.btnCancel.setText(this.cancelText);
            Intrinsics.checkNotNull(binding);
            MaterialButton btnCancel = binding.btnCancel;
            Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnCancel");
            btnCancel.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(binding);
            binding.btnCancel.setEnabled(true);
            Intrinsics.checkNotNull(binding);
            // Index 1 closes without clearing dismissCallback, so onDismiss reports FALSE.
            binding.btnCancel.setOnClickListener(new DialogClickListener(this, 1));
        }
        CharSequence confirmText = this.confirmText;
        if (!(confirmText != null && confirmText.length() != 0)) {
            Intrinsics.checkNotNull(binding);
            MaterialButton btnConfirm = binding.btnConfirm;
            Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
            btnConfirm.setVisibility(View.GONE);
            Intrinsics.checkNotNull(binding);
            binding.btnConfirm.setEnabled(false);
            // Returning here skips the confirm listener, so no click can report TRUE.
            return;
        }
        Intrinsics.checkNotNull(binding);
        binding.btnConfirm.setText(this.confirmText);
        Intrinsics.checkNotNull(binding);
        MaterialButton btnConfirm = binding.btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        btnConfirm.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNull(binding);
        binding.btnConfirm.setEnabled(true);
        Intrinsics.checkNotNull(binding);
        // Index 2 reaches the listener's default branch, which reports TRUE.
        binding.btnConfirm.setOnClickListener(new DialogClickListener(this, 2));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        // Touching outside the sheet does not close it, so closing needs a button or another
        // cancel path, which onDismiss reports as FALSE.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // The fixed tag lets callers find the shown dialog with
        // findFragmentByTag("dialog_message").
        show(fragmentManager, "dialog_message");
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Does nothing beyond the null check; the result for a cancel is left to onDismiss, which
        // runs for it too.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // The confirm and third-button listeners clear dismissCallback before dismissing. FALSE
        // is reported only for the other closes, such as the cancel button.
        Function1<? super Boolean, Boolean> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
