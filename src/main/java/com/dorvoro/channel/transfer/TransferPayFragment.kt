/*
 * Shows a bank-transfer payment page with the bank account to pay into, an order header with a
 * countdown, and a list of payment records. The presenter pushes data in through
 * updateBankAccount, updateStatus, updatePageTitle, showProgress and returnResult, and the
 * fragment calls back through refresh and setExpired. updateStatus picks which of the two headers
 * is live from the paid fee and records the choice in mIsFirst. The pause, resume and cancel
 * helpers act only on that header. Lifecycle pause and resume reach the header through a Handler,
 * so resuming waits 500 ms, and pending messages are dropped on destroy. Every exit puts the last
 * known paid fee into the result bundle under "splitPaymentPaidFee".
 */
package com.dorvoro.channel.transfer

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvoro.base.BaseFragment
import com.dorvoro.channel.transfer.component.TransferInfoItemView
import com.dorvoro.channel.transfer.data.TransferBankAccountInfo
import com.norlatix.common.decorator.AutoSave
import com.norlatix.common.component.FullExpandedRecyclerView
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.component.XmpButton
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.CountDownHelper
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.ViewUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.cashier.adapter.PayRecordAdapter
import com.dorvoro.platform.cashier.component.FirstHeader
import com.dorvoro.platform.cashier.component.SecondHeader
import com.dorvoro.platform.cashier.data.PayRecordsResponse
import com.dorvoro.web.sdk.util.WebUtil

class TransferPayFragment : BaseFragment(), TransferPayContract.View, AutoSave {

    /**
     * True when the first header is live, meaning nothing has been paid yet. Until the first
     * status arrives it stays false, so the helpers act on the second header.
     */
    @AutoSave.AutoSavable
    private var mIsFirst = false
    private lateinit var mFirstHeader: FirstHeader
    private lateinit var mSecondHeader: SecondHeader
    private lateinit var mTitleView: TitleBar
    private lateinit var mAdapter: PayRecordAdapter
    private lateinit var mBankAccountIdView: TransferInfoItemView
    private lateinit var mBankAccountNameView: TransferInfoItemView
    private lateinit var mBankAddressView: TransferInfoItemView
    private lateinit var mRecordsContainer: View
    private lateinit var mRecordListView: FullExpandedRecyclerView
    private lateinit var mRefreshView: XmpButton
    private lateinit var mChoosePayTypeBtn: View
    private lateinit var mFaqView: View
    private lateinit var mCopyView: View
    @AutoSave.AutoSavable
    private var mFaqUrl: String? = null
    @AutoSave.AutoSavable
    private var mBankAccountInfo: TransferBankAccountInfo? = null
    @AutoSave.AutoSavable
    private var mExpired = false

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the fragment. It turns delayed pause and resume requests into header calls.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                MSG_RESUME_HEADER -> resumeHeader()
                MSG_PAUSE_HEADER -> pauseHeader()
            }
        }
    }

    /**
     * -1 marks that no status has been applied yet, so the first updateStatus with any other paid
     * fee takes the full-update branch. It is not auto-saved, so after state restore it is -1
     * again.
     */
    private var mPaidFee = -1L

    /**
     * Only the live header's countdown is cancelled; the hidden one was already cancelled when
     * updateStatus switched headers.
     */
    private fun cancelCountdown() {
        if (mIsFirst) {
            mFirstHeader.cancelPayCount()
        } else {
            mSecondHeader.cancelPayCount()
        }
    }

    private fun openWebPage(url: String?) {
        // A null or empty URL, for example before updateBankAccount has supplied an FAQ URL, does
        // nothing.
        if (!url.isNullOrEmpty()) {
            val activity = requireActivity()
            WebUtil.openPage(activity, url, 0, true)
        }
    }

    private fun pauseHeader() {
        if (mIsFirst) {
            // A countdown that is not running, because it finished or was never started, is left
            // alone.
            if (mFirstHeader.isCounting()) {
                mFirstHeader.pause()
            }
        } else {
            if (mSecondHeader.isCounting()) {
                mSecondHeader.pause()
            }
        }
    }

    private fun resumeHeader() {
        // Expired pages must not restart their timer. Because this runs 500 ms after doResume, the
        // fragment may no longer be visible by then.
        if (mExpired || !isVisible) {
            return
        }

        if (mIsFirst) {
            if (mFirstHeader.isPaused()) {
                mFirstHeader.resume()
            }
        } else {
            if (mSecondHeader.isPaused()) {
                mSecondHeader.resume()
            }
        }
    }

    /**
     * Shown when a refresh returns the same paid fee as before and the presenter asks for a
     * prompt. Help opens the FAQ URL; OK only dismisses.
     */
    private fun showNoRecordDialog(msg: String) {
        XmpLog.d(TAG, "is night : " + Utils.isNightMode(requireActivity()))
        val activity = requireActivity()
        val dialog = XmpAlertDialog.Builder(activity)
            .setTitle(getString(R.string.xmp_transfer_dialog_title))
            .setMessage(Utils.fromHtml(msg))
            .setNegativeButton(com.dorvoro.common.R.string.xmp_help) { _, _ ->
                openWebPage(mFaqUrl)
            }
            .setPositiveButton(com.dorvoro.common.R.string.xmp_ok, null)
            .create()
        dialog.show()
        dialog.setThemeInfo(XmpConfig.getThemeInfo())
    }

    private fun showTimeoutDialog() {
        XmpLog.d(TAG, "show timeout dialog")
        val activity = requireActivity()
        // Not cancelable, so the user has to choose Help or OK after the countdown ends.
        val dialog = XmpAlertDialog.Builder(activity)
            .setMessage(Utils.fromHtml(XmpConfig.getTimeoutTip()))
            .setCancelable(false)
            .setNegativeButton(com.dorvoro.common.R.string.xmp_help) { _, _ ->
                openWebPage(XmpConfig.getTimeoutFaqUrl())
            }
            .setPositiveButton(com.dorvoro.common.R.string.xmp_ok, null)
            .create()
        dialog.show()
        dialog.setThemeInfo(XmpConfig.getThemeInfo())
    }

    override fun doBackPressed() {
        XmpLog.d(TAG, "do back pressed")

        val bundle = Bundle()
        // Even when leaving by back, the caller learns how much of a split payment was already
        // paid (-1 if no status was ever shown).
        bundle.putLong("splitPaymentPaidFee", mPaidFee)
        setResult(Activity.RESULT_CANCELED, bundle)

        super.doBackPressed()
    }

    override fun doDestroy() {
        // Drops any pending resume message so resumeHeader cannot run on a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null)

        super.doDestroy()
    }

    override fun doDestroyView() {
        super.doDestroyView()

        // Stops the countdown once its views are gone, so onFinish cannot show a dialog for a dead
        // view.
        cancelCountdown()
    }

    override fun doInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every lateinit view field; doViewCreate and the presenter callbacks read them, so
        // this must run first.
        val view = inflater.inflate(R.layout.xmp_cashier_transfer_pay, container, false).apply {
            mTitleView = findViewById<TitleBar>(R.id.xtv_title_transfer_pay)
            mFirstHeader = findViewById<FirstHeader>(R.id.first_header_transfer_pay)
            mSecondHeader = findViewById<SecondHeader>(R.id.second_header_transfer_pay)
            mBankAccountIdView = findViewById<TransferInfoItemView>(R.id.tiiv_bank_id_transfer_pay)
            mBankAccountNameView = findViewById<TransferInfoItemView>(R.id.tiiv_bank_name_transfer_pay)
            mBankAddressView = findViewById<TransferInfoItemView>(R.id.tiiv_bank_address_transfer_pay)
            mRecordsContainer = findViewById<View>(R.id.cl_records_transfer_pay)
            mRecordListView = findViewById<FullExpandedRecyclerView>(R.id.rv_records_transfer_pay)
            mRefreshView = findViewById<XmpButton>(R.id.tv_refresh_transfer_pay)
            mChoosePayTypeBtn = findViewById<View>(R.id.tv_other_paytype_transfer_pay)
            mFaqView = findViewById<View>(R.id.iv_faq_transfer_pay)
            mCopyView = findViewById<View>(R.id.tv_copy_all_transfer_pay)
        }
        return view
    }

    override fun doPause() {
        super.doPause()
        // Pausing is queued without delay, so it runs before any resume that is still waiting.
        mHandler.sendEmptyMessage(MSG_PAUSE_HEADER)
    }

    override fun doResume() {
        super.doResume()
        // Resuming waits 500 ms; resumeHeader then checks again for expiry and visibility.
        mHandler.sendEmptyMessageDelayed(MSG_RESUME_HEADER, 500L)
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)

        mTitleView.setOnLeftClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "back clicked")
                doBackPressed()
            }
        })

        // Choosing another pay type just leaves this page with the same cancelled result as back.
        mChoosePayTypeBtn.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "choose other pay type clicked")
                doBackPressed()
            }
        })

        mRefreshView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "refresh clicked")
                (presenter as TransferPayContract.Presenter).refresh()
            }
        })

        // Enlarges the FAQ icon's touch area by 20 so the small icon is easier to tap.
        ViewUtils.setTouchDelegate(mFaqView, 20)
        mFaqView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "faq clicked")
                openWebPage(mFaqUrl)
            }
        })

        mCopyView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "copy all btn clicked")

                val info = mBankAccountInfo
                // Does nothing until updateBankAccount has stored account info.
                if (info != null && v != null) {
                    val context = v.context
                    // Builds three "label:value" lines for id, name and address. It uses the raw
                    // id, not the grouped form shown on screen.
                    val content = (context.getString(R.string.xmp_cashier_transfer_bank_account_id)
                            + ":" + info.id + "\n"
                            + context.getString(R.string.xmp_cashier_transfer_bank_account_name)
                            + ":" + info.name + "\n"
                            + context.getString(R.string.xmp_cashier_transfer_bank_address)
                            + ":" + info.address)
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("", content))
                    Utils.showToast(context, R.string.ucashier_copied)
                }
            }
        })

        // The adapter is created here, so updateStatus can only fill records after the view
        // exists.
        mAdapter = PayRecordAdapter(requireActivity())
        mRecordListView.setLayoutManager(LinearLayoutManager(requireActivity()))
        mRecordListView.setAdapter(mAdapter)
    }

    override fun onCreatePresenter(): IPresenter = TransferPayPresenter()

    override fun returnResult(code: Int, msg: String, args: Bundle?) {
        XmpLog.d(TAG, "return result code : $code ; msg : $msg")

        // Reuses the caller's bundle when given, then adds the paid fee before finishing.
        val bundle = if (args == null) Bundle() else args
        bundle.putLong("splitPaymentPaidFee", mPaidFee)
        setResult(code, bundle)
        finish()
    }

    override fun showProgress(show: Boolean) {
        XmpLog.d(TAG, "show progress : $show")

        if (show) {
            // Showing goes through showProgressDelayed with 500 ms and no message; false dismisses
            // it.
            showProgressDelayed("", 500L)
        } else {
            dismissProgress()
        }
    }

    override fun updateBankAccount(info: TransferBankAccountInfo, faqUrl: String?) {
        XmpLog.d(TAG, "update")

        // Kept for the copy button, the FAQ icon and the no-record dialog.
        mBankAccountInfo = info
        mFaqUrl = faqUrl

        // Shows the account id in groups of four characters
        mBankAccountIdView.setFormatter(object : TransferInfoItemView.IFormatter {
            // Each index divisible by 4 gets a leading space, then the result is trimmed. For
            // example, "123456789" gives " 1234 5678 9" and then "1234 5678 9". Strings shorter
            // than 4 characters are returned unchanged.
            override fun format(content: String): String {
                if (content.isEmpty() || content.length < 4) {
                    return content
                }

                return StringBuilder().apply {
                    for (i in 0 until content.length) {
                        if (i % 4 == 0) append(" ")
                        append(content[i])
                    }
                }.toString().trim { it <= ' ' }
            }

            override fun clean(content: String): String {
                // Reverses format by stripping every space.
                return content.replace(" ", "")
            }
        })
        mBankAccountIdView.setContent(info.id)
        mBankAccountNameView.setContent(info.name)
        mBankAddressView.setContent(info.address)
    }

    override fun updatePageTitle(title: String) {
        mTitleView.text = title
    }

    override fun updateStatus(result: PayRecordsResponse, needPrompt: Boolean) {
        XmpLog.d(TAG, "update status")

        // Only a change in paid fee rebuilds the page. An unchanged fee at most shows the
        // no-record prompt, and records and headers stay as they were.
        if (result.mPaidFee == mPaidFee) {
            if (needPrompt) {
                showNoRecordDialog(result.mWaitPayTip)
            }
        } else {
            mFirstHeader.setCountdownVisible(XmpConfig.isCountdownVisible())
            mSecondHeader.setCountdownVisible(XmpConfig.isCountdownVisible())

            mPaidFee = result.mPaidFee
            // Zero or negative paid fee means nothing has been paid yet, so the first header is
            // used. Any positive amount switches to the second header.
            mIsFirst = result.mPaidFee <= 0

            if (mIsFirst) {
                mFirstHeader.visibility = View.VISIBLE
                mSecondHeader.visibility = View.GONE
                // The hidden header's countdown is cancelled, so only one timer runs.
                mSecondHeader.cancelPayCount()

                // Long.MIN_VALUE means there is no deadline. The header then gets the shorter
                // no-countdown height and no timer.
                if (result.mRemainTime != Long.MIN_VALUE) {
                    mFirstHeader.setExpireTime(
                        result.mRemainTime - Math.round((System.currentTimeMillis() - result.mCreateTime) / 1000f),
                        object : CountDownHelper.CountDownListenerImpl() {
                            override fun onFinish() {
                                // The expired flag stops resumeHeader from restarting the timer.
                                // The presenter is told, and the timeout dialog follows.
                                mExpired = true
                                (presenter as TransferPayContract.Presenter).setExpired()
                                XmpLog.d(TAG, "first header timeout")
                                showTimeoutDialog()
                            }
                        }
                    )
                } else {
                    mFirstHeader.layoutParams.height = resources.getDimensionPixelOffset(
                        com.dorvoro.platform.cashier.R.dimen.xmp_cashier_header_height_no_count
                    )
                }
                mFirstHeader.setOrderDesc(result.mProductName)
                // Passes total and still-due amounts. For example, total 10000 with paid 0 gives
                // 10000 and 10000.
                mFirstHeader.update(result.mTotalFee.toDouble(), (result.mTotalFee - result.mPaidFee).toDouble())
            } else {
                mFirstHeader.visibility = View.GONE
                mFirstHeader.cancelPayCount()
                mSecondHeader.visibility = View.VISIBLE
                mSecondHeader.setPaidFee(result.mPaidFee.toDouble())
                // Pending is total minus paid. For example, 10000 total with 3000 paid shows 3000
                // paid and 7000 pending.
                mSecondHeader.setPendingFee((result.mTotalFee - result.mPaidFee).toDouble())
                mSecondHeader.setOrderDesc(result.mProductName)
                mSecondHeader.setExpireTime(
                    result.mRemainTime - Math.round((System.currentTimeMillis() - result.mCreateTime) / 1000f),
                    object : CountDownHelper.CountDownListenerImpl() {
                        override fun onFinish() {
                            mExpired = true
                            (presenter as TransferPayContract.Presenter).setExpired()
                            XmpLog.d(TAG, "second header timeout")
                            showTimeoutDialog()
                        }
                    }
                )
            }

            // The adapter is only updated when records exist; otherwise the whole records section
            // is hidden.
            if (result.mRecords.isNotEmpty()) {
                mRecordsContainer.visibility = View.VISIBLE
                mAdapter.update(result.mRecords)
            } else {
                mRecordsContainer.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Message codes for mHandler, which maps them to resumeHeader and pauseHeader.
         */
        private const val MSG_RESUME_HEADER = 1
        private const val MSG_PAUSE_HEADER = 2
    }
}
