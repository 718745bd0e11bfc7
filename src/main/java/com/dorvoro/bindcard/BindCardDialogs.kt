/*
 * Builds and shows three dialogs for the card-binding flow: a failure notice the user cannot
 * cancel, a single-choice list of ID card types, and a list of agreements that opens the tapped
 * agreement in a web page. The two list dialogs inflate the same layout and fill in its title,
 * list and bottom button. They show the dialog and then attach click handlers. Item taps go to the
 * private helpers, which dismiss the dialog first and then act on the tapped position.
 */
package com.dorvoro.bindcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.data.Agreement
import com.dorvoro.web.sdk.util.WebUtil

object BindCardDialogs {
    private fun dismissAgreementDialog(dialog: XmpAlertDialog, view: View?) {
        // Every method here calls AppMethodBeat.x at entry and AppMethodBeat.B at exit with the
        // same number, and any early return calls B first, so the two calls stay paired on every
        // path.
        AppMethodBeat.x(5590)
        dialog.dismiss()
        AppMethodBeat.B(5590)
    }

    private fun openAgreementOnItemClick(dialog: XmpAlertDialog, agreementList: ArrayList<Agreement>, fragment: Fragment, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        AppMethodBeat.x(5597)
        dialog.dismiss()
        // The adapter's names were built from agreementList in the same order, so position picks
        // the matching agreement.
        val agreement = agreementList[position]
        WebUtil.openPage(fragment, agreement.url)
        AppMethodBeat.B(5597)
    }

    private fun selectIdCardTypeOnItemClick(
        dialog: XmpAlertDialog,
        idCardTypes: ArrayList<IDCardInfo>,
        idCard: IDCardInfo?,
        list: ListView,
        idIntegra: Int,
        listener: (Int, IDCardInfo) -> Unit,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        AppMethodBeat.x(5583)
        dialog.dismiss()
        val idCardInfo = idCardTypes[position]
        if (idCardInfo != idCard) {
            list.setItemChecked(idIntegra, true)
        }
        // The listener receives both the index and the entry after the dialog is gone, even when
        // the tapped type equals the current one.
        listener(position, idCardInfo)
        AppMethodBeat.B(5583)
    }

    private fun dismissIdCardDialog(dialog: XmpAlertDialog, view: View?) {
        AppMethodBeat.x(5571)
        dialog.dismiss()
        AppMethodBeat.B(5571)
    }

    fun showBindCardFailedDialog(context: Context, message: String) {
        AppMethodBeat.x(5612)
        // Back and outside touches cannot close this dialog, and its only button is given no click
        // listener.
        XmpAlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.xmp_bind_card_failed_title))
            .setMessage(message)
            .setCancelable(false)
            .setAlertDialogType(2)
            .setPositiveButton(context.resources.getString(com.dorvoro.common.R.string.xmp_i_know), null)
            .create().show()
        AppMethodBeat.B(5612)
    }

    fun showIdCardTypeDialog(context: Context, idCardTypes: ArrayList<IDCardInfo>, currentIDCard: IDCardInfo?, listener: (Int, IDCardInfo) -> Unit) {
        AppMethodBeat.x(5607)
        val names = ArrayList<String>()
        for (bean in idCardTypes) {
            names.add(bean.name)
        }
        // indexOf compares with equals. A null current card pre-checks row 0, a card equal to the
        // third entry gives 2, and a card not in the list gives -1.
        val checkedItem = if (currentIDCard != null) idCardTypes.indexOf(currentIDCard) else 0
        val layout = LayoutInflater.from(context).inflate(R.layout.xmp_bind_card_id_list_layout, null)
        val tvTitle = layout.findViewById<TextView>(R.id.alertTitle)
        val list = layout.findViewById<ListView>(R.id.list)
        val tvCancel = layout.findViewById<Button>(R.id.cancel_button)
        tvCancel.text = context.getString(com.dorvoro.common.R.string.xmp_button_cancel)
        tvTitle.text = context.getString(R.string.xmp_bank_card_select_id_type)
        // Single-choice mode lets setItemChecked below mark the current type as the one selected
        // row when the dialog opens.
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, R.layout.xmp_bind_card_id_list_item, R.id.list_title, names)
        list.setItemChecked(checkedItem, true)
        val dialog = XmpAlertDialog.Builder(context).setView(layout).create()
        dialog.show()
        // Cancel only dismisses the dialog and never calls the listener, so the caller's selection
        // is unchanged.
        tvCancel.setOnClickListener { view -> BindCardDialogs.dismissIdCardDialog(dialog, view) }
        list.setOnItemClickListener { parent, view, position, id ->
            selectIdCardTypeOnItemClick(
                dialog,
                idCardTypes,
                currentIDCard,
                list,
                checkedItem,
                listener,
                parent,
                view,
                position,
                id
            )
        }
        AppMethodBeat.B(5607)
    }

    fun showAgreementDialog(fragment: Fragment, agreementList: ArrayList<Agreement>) {
        AppMethodBeat.x(5625)
        // If the fragment has no context, no dialog is shown.
        val context = fragment.context ?: run {
            AppMethodBeat.B(5625)
            return
        }
        val size = agreementList.size
        val names = arrayOfNulls<String>(size)
        for (i in 0 until size) {
            // Each row is the agreement title inserted into a shared format string, which keeps
            // names[i] aligned with agreementList[i] for the click handler.
            names[i] = context.getString(com.dorvoro.common.R.string.xmp_format_agreement_title, agreementList[i].title)
        }
        val layout = LayoutInflater.from(context).inflate(R.layout.xmp_bind_card_id_list_layout, null)
        val tvTitle = layout.findViewById<TextView>(R.id.alertTitle)
        val list = layout.findViewById<ListView>(R.id.list)
        // The layout's cancel button is reused and relabelled as "agree", and tapping it only
        // dismisses the dialog.
        val tvConfirm = layout.findViewById<Button>(R.id.cancel_button)
        tvConfirm.text = fragment.getString(com.dorvoro.common.R.string.xmp_agree)
        tvTitle.text = fragment.getString(R.string.xmp_bank_card_select_agreement_title)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, R.layout.xmp_agreement_list_item, R.id.list_title, names)
        val dialog = XmpAlertDialog.Builder(context).setView(layout).create()
        dialog.show()
        tvConfirm.setOnClickListener { view -> BindCardDialogs.dismissAgreementDialog(dialog, view) }
        list.setOnItemClickListener { parent, view, position, id ->
            openAgreementOnItemClick(
                dialog,
                agreementList,
                fragment,
                parent,
                view,
                position,
                id
            )
        }
        AppMethodBeat.B(5625)
    }
}
