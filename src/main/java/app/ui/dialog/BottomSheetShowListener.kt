/*
 * Once the dialog is shown, finds its design_bottom_sheet view, casts it to FrameLayout and sets
 * its background to transparent; the cast fails if that view is missing.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout

import com.rallaria.vpn.R

class BottomSheetShowListener(@JvmField val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(android.R.color.transparent)
    }
}
