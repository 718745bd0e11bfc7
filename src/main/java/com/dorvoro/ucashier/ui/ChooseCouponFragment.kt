/*
 * Shows a titled list of coupons passed in the arguments and returns the tapped position to the
 * caller. handleArguments stores the starting index and the serialized list, and closes the screen
 * when there is nothing to choose. doViewCreate builds a CouponListAdapter from those values, and
 * CouponSelectListener sends the picked index back with RESULT_OK, then finishes.
 */
package com.dorvoro.ucashier.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.CouponListAdapter
import com.dorvoro.ucashier.data.CouponInfo
import com.dorvoro.ucashier.listener.OnItemSelectedListener

class ChooseCouponFragment : BaseFragment() {

    private lateinit var mTitleView: TitleBar
    private lateinit var mPayTypeList: RecyclerView
    /**
     * Null until handleArguments reads the "couponList" argument; a null or empty list makes the
     * fragment finish.
     */
    private var couponList: ArrayList<CouponInfo>? = null
    /**
     * Position highlighted when the list opens; it is 0 when the "index" argument is absent.
     */
    private var selectedIndex: Int = 0
    private val selectListener = CouponSelectListener()

    override fun doInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.xmp_cashier_bottom_dialog_list, container, false)
        mTitleView = view.findViewById<TitleBar>(R.id.xtv_bottom_dialog_list)
        mPayTypeList = view.findViewById<RecyclerView>(R.id.payTypeList)
        return view
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)

        val title = getString(R.string.xmp_cashier_wallet_choose_coupon)

        mTitleView.text = title

        val paySelectedAdapter = CouponListAdapter(requireActivity(), selectListener)
        paySelectedAdapter.setSelectedPosition(selectedIndex)
        mPayTypeList.adapter = paySelectedAdapter

        mPayTypeList.layoutManager = LinearLayoutManager(activity)
        paySelectedAdapter.setData(couponList)

        // The title bar's right button takes the back path, and setResult is not called here.
        mTitleView.setOnRightClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                doBackPressed()
            }

        })
        mTitleView.setText(R.string.xmp_cashier_wallet_choose_coupon)
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        selectedIndex = arguments.getInt("index", 0)
        @Suppress("UNCHECKED_CAST")
        couponList = arguments.getSerializable("couponList") as ArrayList<CouponInfo>?
        if (couponList.isNullOrEmpty()) {
            finish()
        }
    }

    inner class CouponSelectListener : OnItemSelectedListener {

        /**
         * The result bundle reuses the "index" key that handleArguments reads, so it can be passed
         * back in as the starting selection.
         */
        override fun onSelected(index: Int) {
            val bundle = Bundle()
            bundle.putInt("index", index)
            setResult(Activity.RESULT_OK, bundle)
            finish()
        }
    }

}
