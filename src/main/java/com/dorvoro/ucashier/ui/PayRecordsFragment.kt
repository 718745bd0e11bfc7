/*
 * Shows pay records passed in through the fragment arguments, above a title bar whose right action
 * goes back and a phone row that dials a number from string resources. doInflateView wires both
 * click handlers and caches the RecyclerView. doViewCreate then attaches a vertical
 * LinearLayoutManager and a PayRecordAdapter and fills it from the "payRecords" argument. Because
 * recordsView is lateinit, doViewCreate must run after doInflateView.
 */
package com.dorvoro.ucashier.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.adapter.PayRecordAdapter
import com.dorvoro.ucashier.R

class PayRecordsFragment : BaseFragment() {

  private lateinit var recordsView:RecyclerView

  override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    AppMethodBeat.x(35360)
    val view = inflater.inflate(R.layout.xmp_cashier_pay_records, container, false)
    // The right-side action logs the click, then calls doBackPressed.
    view.findViewById<TitleBar>(R.id.xtv_pay_records).setOnRightClickListener(object : SimpleClickListener() {
      init {
        AppMethodBeat.x(35317)
        AppMethodBeat.B(35317)
      }

      override fun doClick(view: View?) {
        AppMethodBeat.x(35322)
        super.doClick(view)
        XmpLog.d(TAG, "back btn clicked")
        doBackPressed()
        AppMethodBeat.B(35322)
      }

    })
    recordsView=view.findViewById<RecyclerView>(R.id.ferv_pay_records)
    // Dials the number from xmp_cashier_pay_records_tel through Utils.dial; requireActivity throws
    // if the fragment is detached when the tap arrives.
    view.findViewById<View>(R.id.tv_tel_pay_records).setOnClickListener(object : SimpleClickListener() {
      init {
        AppMethodBeat.x(35328)
        AppMethodBeat.B(35328)
      }

      override fun doClick(view: View?) {
        AppMethodBeat.x(35340)
        super.doClick(view)
        XmpLog.d(TAG, "tel clicked")
        Utils.dial(requireActivity(),getString(R.string.xmp_cashier_pay_records_tel))

        AppMethodBeat.B(35340)
      }

    })

    AppMethodBeat.B(35360)
    return view
  }

  override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
    AppMethodBeat.x(35377)
    super.doViewCreate(view, savedInstanceState)
    // The adapter is attached before any data is given to it, so the list starts empty.
    val payRecordAdapter=PayRecordAdapter(requireActivity())
    recordsView.setLayoutManager(LinearLayoutManager(requireActivity()))
    recordsView.setAdapter(payRecordAdapter)
    // With no arguments the adapter keeps no data; with arguments but no "payRecords" entry,
    // update receives null.
    val arguments=getArguments()
    if(arguments!=null){

      val records=arguments.getSerializable("payRecords")
      payRecordAdapter.update(records as List<Nothing>?)
    }
    AppMethodBeat.B(35377)
  }

}
