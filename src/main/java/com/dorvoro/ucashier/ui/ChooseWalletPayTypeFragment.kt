/*
 * Lets the user pick one wallet sub pay type from a list passed in the fragment arguments and
 * returns the choice as the fragment result. handleArguments stores the list and the current
 * selection, or finishes at once when the list is missing or empty. doViewCreate then splits the
 * list into a top list (card item types 1 to 3) and a bottom list (type 4) and highlights the
 * current selection. Tapping a row in either list returns that type with RESULT_OK.
 */
package com.dorvoro.ucashier.ui

import android.app.Activity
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
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.WalletPayTypeListAdapter
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.listener.OnWalletItemSelectedListener

class ChooseWalletPayTypeFragment : BaseFragment() {

  private lateinit var titleView: TitleBar
  private lateinit var topListView: RecyclerView
  private lateinit var dividerView: View
  private lateinit var recommendTitleView: View
  private lateinit var bottomListView: RecyclerView

  /**
   * Full list from the "payTypes" argument. It stays null if handleArguments finished early, and
   * both list builders dereference it with !!, so they may run only after a non-null value is
   * stored.
   */
  private var payTypes: ArrayList<WalletSubPayType>? = null
  /**
   * Type to highlight on entry, from the "selectedPayType" argument; null means the first top row
   * is highlighted.
   */
  private var selectedPayType: WalletSubPayType? = null

  init {
    AppMethodBeat.x(35099)
  }

  /**
   * Shared by both adapters, so a tap in either list ends the screen the same way.
   */
  private val onWalletItemSelectedListener=object:OnWalletItemSelectedListener{
    init {
      AppMethodBeat.x(35068)
      AppMethodBeat.B(35068)
    }

    override fun onSelected(type: WalletSubPayType, position: Int) {
      AppMethodBeat.x(35075)
      val bundle=Bundle()
      // The returned value uses the same key the caller sends in, so the result bundle's value can
      // be passed back as the next incoming selection.
      bundle.putSerializable("selectedPayType",type)
      setResult(Activity.RESULT_OK,bundle)
      finish()
      AppMethodBeat.B(35075)
    }
  }

  init {
    AppMethodBeat.B(35099)
  }

  /**
   * Finds the first element that isSame matches and returns its position as given by indexOf;
   * returns -1 when nothing matches or the list is empty.
   */
  private fun indexOfSameType(
    subPayType: WalletSubPayType,
    subPayTypeList: List<WalletSubPayType>
  ): Int {
    AppMethodBeat.x(35102)
    subPayTypeList.forEach {
      if (it.isSame(subPayType)) {
        val index = subPayTypeList.indexOf(it)
        AppMethodBeat.B(35102)
        return index
      }
    }
    AppMethodBeat.B(35102)
    return -1
  }

  /**
   * Keeps only cardItemType 4 entries in input order, available ones first and unavailable ones
   * after; for example [C(unavailable), D(available)] yields [D, C].
   */
  private fun buildCardTypeFourList(): List<WalletSubPayType> {
    AppMethodBeat.x(35142)
    val finalPayTypes = ArrayList<WalletSubPayType>()
    val notAvailableTypeList = ArrayList<WalletSubPayType>()
    payTypes!!.forEach {
      if (it.cardItemType == 4) {
        if (it.isAvailable) {
          finalPayTypes.add(it)
        } else {
          notAvailableTypeList.add(it)
        }
      }
    }

    if (!notAvailableTypeList.isEmpty()) {
      finalPayTypes.addAll(notAvailableTypeList)
    }

    AppMethodBeat.B(35142)
    return finalPayTypes
  }

  /**
   * Groups types 1, 2 and 3 the same way. For input [A(1, unavailable), B(2, available), C(4,
   * available)] it yields [B, A], while C appears only in the bottom list; other types appear in
   * neither list.
   */
  private fun buildCardTypeOneToThreeList(): List<WalletSubPayType> {
    AppMethodBeat.x(35125)

    val finalPayTypes = ArrayList<WalletSubPayType>()

    val notAvailableTypeList = ArrayList<WalletSubPayType>()

    payTypes!!.forEach {
      if (it.cardItemType == 1 || it.cardItemType == 2 || it.cardItemType == 3) {
        if (it.isAvailable) {
          finalPayTypes.add(it)
        } else {
          notAvailableTypeList.add(it)
        }
      }
    }

    if (!notAvailableTypeList.isEmpty()) {
      finalPayTypes.addAll(notAvailableTypeList)
    }

    AppMethodBeat.B(35125)
    return finalPayTypes
  }

  override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    AppMethodBeat.x(35176)
    val view = inflater.inflate(R.layout.xmp_cashier_choose_wallet_paytype, container, false)
    titleView = view.findViewById<TitleBar>(R.id.xtv_title_choose_wallet_paytype)
    topListView = view.findViewById<RecyclerView>(R.id.ferv_top_choose_wallet_paytype)
    dividerView = view.findViewById<View>(R.id.v_divider_choose_wallet_paytype)
    recommendTitleView = view.findViewById<View>(R.id.tv_recommend_title_choose_wallet_paytype)
    bottomListView = view.findViewById<RecyclerView>(R.id.ferv_bottom_choose_wallet_paytype)
    AppMethodBeat.B(35176)
    return view
  }

  override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
    AppMethodBeat.x(35284)
    super.doViewCreate(view, savedInstanceState)
    // This branch is reached when handleArguments finished early; the views stay empty instead of
    // the builders failing on !!.
    if (payTypes == null) {
      XmpLog.d(TAG, "payTypes is null")
      AppMethodBeat.B(35284)
      return
    }

    val topAdapter = WalletPayTypeListAdapter(requireActivity(),onWalletItemSelectedListener)
    topListView.setAdapter(topAdapter)
    topListView.setLayoutManager(LinearLayoutManager(requireActivity()))

    val topList = buildCardTypeOneToThreeList()
    topAdapter.updateData(topList)

    val bottomList = buildCardTypeFourList()

    val bottomAdapter = WalletPayTypeListAdapter(requireActivity(),onWalletItemSelectedListener)
    // When there are no type 4 entries, the divider, the recommend title and the bottom list are
    // all hidden, leaving only the top list.
    if (!bottomList.isEmpty()) {
      bottomListView.setAdapter(bottomAdapter)
      bottomListView.setLayoutManager(LinearLayoutManager(requireActivity()))
      bottomAdapter.updateData(bottomList)
    } else {
      dividerView.setVisibility(View.GONE)
      recommendTitleView.setVisibility(View.GONE)
      bottomListView.setVisibility(View.GONE)
    }

    // The top list is searched before the bottom list. For example, a selection found only at
    // index 2 of the bottom list gets setSelectedItem(2) there, and a selection found in neither
    // list falls back to top row 0.
    if (selectedPayType == null) {
      topAdapter.setSelectedItem(0)
    } else {
      //select item
      val positionInTopList = indexOfSameType(selectedPayType!!, topList)
      val positionInBottomList = indexOfSameType(selectedPayType!!, bottomList)
      if (positionInTopList != -1) {
        //select item

        topAdapter.setSelectedItem(positionInTopList)


      } else if (positionInBottomList != -1) {
        //select item

        bottomAdapter.setSelectedItem(positionInBottomList)


      } else {
        //select first item of top list
        topAdapter.setSelectedItem( 0)
      }
    }

    // The title bar's right action runs the normal back handling, so no result is set.
    titleView.setOnRightClickListener(object : SimpleClickListener() {
      init {
        AppMethodBeat.x(35053)
        AppMethodBeat.B(35053)
      }

      override fun doClick(view: View?) {
        AppMethodBeat.x(35059)
        doBackPressed()

        XmpLog.d(TAG, "back btn click")
        AppMethodBeat.B(35059)
      }
    })
    titleView.setText(R.string.xmp_cashier_wallet_choose_pay_type)
    AppMethodBeat.B(35284)
  }

  /**
   * selectedPayType is stored even when the list check then finishes the screen.
   */
  override fun handleArguments(arguments: Bundle) {
    AppMethodBeat.x(35156)
    super.handleArguments(arguments)
    val payTypes = arguments.getSerializable("payTypes") as ArrayList<WalletSubPayType>?
    selectedPayType = arguments.getSerializable("selectedPayType") as WalletSubPayType?
    if (payTypes == null || payTypes.isEmpty()) {
      finish()
      AppMethodBeat.B(35156)
      return
    }
    this.payTypes = payTypes
    AppMethodBeat.B(35156)

  }

}
