/*
 * Gives screens hosted by a BaseActivity a presenter that survives recreation, permission
 * handling, a progress dialog and keeping the UI mode and navigation bar in step with the system.
 * StepFragment calls the do* hooks in lifecycle order, and this class forwards each stage to the
 * presenter: attach on start, resume and pause, detach on stop, release on destroy. Presenters
 * live in the activity's presenter map under a per-view UUID that is written to and restored from
 * the saved state. A main-thread Handler carries the delayed progress dialog and the UI mode
 * check, and doDestroy clears both.
 */
package com.dorvoro.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.annotation.CallSuper
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.autoSave.AutoSaveUtils
import com.dorvoro.common.component.SimpleProgressDialog
import com.dorvoro.common.component.keyboard.SafeKeyboard
import com.dorvoro.common.data.Session
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.data.XmpSettings
import com.dorvoro.common.utils.NavBarUtils
import com.dorvoro.common.utils.PermissionUtils
import com.dorvoro.common.utils.StatusBarUtils
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IPresenterFactory
import com.dorvoro.mvp.IView

import java.util.UUID

/**
 * doAttach throws if the host activity is not a BaseActivity, so any subclass can only be placed
 * in one.
 */
@Suppress("unused")
abstract class BaseFragment : StepFragment(), ActivityCompat.OnRequestPermissionsResultCallback, IPresenterFactory,
    IView {
    /**
     * Assigned in doAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: BaseActivity
    /**
     * Key into the activity's presenter map: a random UUID on a fresh create, or the value stored
     * under "SAVE_VIEW_UUID" on recreation, so a recreated fragment finds the presenter the map
     * still holds.
     */
    private lateinit var mViewUuid: String
    /**
     * Asked for a presenter before this class's own onCreatePresenter is used.
     */
    private var mPrenterFactory: IPresenterFactory? = null

    private var mTitle: CharSequence? = null
    protected val title: CharSequence?
        get() = mTitle

    /**
     * Set true in doPause and false in doResume.
     */
    private var mIsPaused = false

    private var mProgressDialog: SimpleProgressDialog? = null
    private var mSession: Session? = null

    val session: Session?
        get() = mSession

    /**
     * Copy of the configuration taken in doCreate; onConfigurationChanged diffs against it and
     * updates it in place.
     */
    private lateinit var mConfiguration: Configuration
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first config change with a
     * defined orientation (e.g. 1, portrait) calls onOrientationChanged even if the device never
     * rotated.
     */
    private var mOrientation = 0

    protected val isPaused: Boolean
        get() = mIsPaused

    private val ACTION_PERM_SETTINGS = "miui.intent.action.APP_PERM_EDITOR"
    private val REQUEST_CODE_PERMISSIONS = 1
    private val REQUEST_CODE_APP_SETTING = 273
    private val KEY_EXTRA_PKG = "extra_pkgname"

    /**
     * Created with no Looper, so it uses the thread that built the fragment; doDestroy removes
     * every pending message so neither case runs after destroy.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            AppMethodBeat.x(67765)
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_PROGRESS_DIALOG -> showProgress(msg.obj.toString())
                // Posted once from doCreate; checks that the host is still alive before touching
                // it.
                MSG_CHECK_UI_MODE -> {
                    val uiMode: XmpConfig.UI_MODE = XmpConfig.getUiMode()
                    XmpLog.d(TAG, "uiMode : $uiMode")
                    val context = activity as BaseActivity
                    if (!context.isFinishing && !context.isDestroyed) {
                        val nightMode = Utils.isNightMode(context)
                        XmpLog.d(TAG, "context.uimode : $nightMode")
                        // A mismatch between the system's night mode and the app's stored setting
                        // makes the activity apply its UI mode again.
                        if (nightMode != XmpConfig.isNightMode(context)) {
                            XmpLog.d(TAG, "set uimode from fragment")
                            context.setUIMode()
                        }
                    }
                }
            }
            AppMethodBeat.B(67765)
        }
    }

    private var mPerms: Array<String> = arrayOf<String>()

    fun attachPresenterFactory(factory: IPresenterFactory) {
        mPrenterFactory = factory
    }

    protected open val name: String
        get() = ""

    protected open val parentName: String
        get() = ""

    protected open fun getRequestPermissions(): Array<String>? {
        return null
    }

    protected open fun getPermissionDescription(): String? {
        return null
    }

    /**
     * Hides the keyboard when nothing has focus or the focused view is not a text editor; run
     * after enter and back animations end.
     */
    protected open fun checkToHideSoftInputMethod() {
        if (!isAdded) {
            return
        }
        val focusView = view
        if (focusView != null) {
            val focus = focusView.findFocus()
            // && binds tighter than ||, so this reads: no focus, or focus that is neither an
            // EditText nor reports itself as a text editor.
            if (focus == null || focus !is EditText && !focus.onCheckIsTextEditor()) {
                Utils.collapseSoftInputMethod(mActivity, focusView)
            }
        }
    }

    protected open fun onPermissionGranted() {}
    protected open fun onPermissionDenied() {
        XmpLog.d(TAG, "user not granted permissions")
    }

    private fun checkIncognitoPermission(perms: Array<String?>?): Boolean {
        if (perms != null) {
            for (perm in perms) {
                if (Manifest.permission.CAMERA == perm || Manifest.permission.ACCESS_FINE_LOCATION == perm || Manifest.permission.RECORD_AUDIO == perm) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when PermissionUtils reports at least one of the given permissions as permanently
     * denied; false when the fragment has no activity.
     */
    private fun checkPermanentlyDenied(permissions: Array<String>): Boolean {
        val activity: FragmentActivity? = this.activity
        val deniedList =
            if (activity != null) PermissionUtils.getPermanentlyDeniedPermissions(activity, *permissions) else null
        return deniedList?.isNotEmpty() ?: false
    }

    /**
     * Opens the system details page for this app's package; the result arrives in doActivityResult
     * with the given request code.
     */
    private fun goToSettings(requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        startActivityForResult(intent.setData(Uri.fromParts("package", mActivity.packageName, null)), requestCode)
    }

    private fun showAppSettingDialog(permissionDescription: String?) {}

    /**
     * The 1 ms delay makes the check run on a later pass of the Handler's thread, after doCreate
     * has returned.
     */
    private fun checkUIMode() {
        XmpLog.d(TAG, "check ui mode")
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_UI_MODE, 1)
    }

    /**
     * Lookup order: the activity's map under mViewUuid, then the attached factory, then
     * onCreatePresenter. A non-null result is stored in the map; if all three give null, nothing
     * is stored and every later access tries to create one again.
     */
    @get:Suppress("UNCHECKED_CAST")
    val presenter: IPresenter?
        get() {
            var tPresenter = mActivity.getMPresenters()[mViewUuid]
            if (null != tPresenter) {
                return tPresenter as IPresenter?
            }
            if (null != mPrenterFactory) {
                tPresenter = mPrenterFactory?.onCreatePresenter()
            }
            if (null == tPresenter) {
                tPresenter = onCreatePresenter()
            }
            if (null != tPresenter) {
                mActivity.getMPresenters()[mViewUuid] = tPresenter
            }
            return tPresenter
        }

    override fun doAttach(activity: Activity) {
        super.doAttach(activity)
        try {
            mActivity = getActivity() as (BaseActivity)
        } catch (e: ClassCastException) {
            XmpLog.d("TAG", "BaseFragment should use within BaseActivity")
            throw e
        }
    }

    override fun onCreatePresenter(): IPresenter? {
        return null
    }

    /**
     * updateFrom copies the new values into mConfiguration and returns a mask of the changed
     * fields; only a screen size change triggers onScreenLayoutChanged. The navigation bar is
     * refreshed on every change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        XmpLog.d(TAG, "configuration changed")
        if (mConfiguration.updateFrom(newConfig) and ActivityInfo.CONFIG_SCREEN_SIZE != 0) {
            onScreenLayoutChanged(newConfig)
        }
        val oldOrientation = mOrientation
        val newOrientation = newConfig.orientation
        if (newOrientation != oldOrientation) {
            mOrientation = newOrientation
            onOrientationChanged(newOrientation)
        }
        updateNavigationBar()
    }

    protected open fun onOrientationChanged(orientation: Int) {}
    protected open fun onScreenLayoutChanged(newConfig: Configuration) {}

    /**
     * mViewUuid must be set before anything reads presenter, and the configuration copy must exist
     * before any config change. A saved state without "SAVE_VIEW_UUID" makes the !! throw.
     */
    override fun doCreate(savedInstanceState: Bundle?) {
        XmpLog.d(TAG, "${this.javaClass.simpleName} doCreate, saveInstance is null:  ${savedInstanceState == null}")
        mViewUuid = when (savedInstanceState) {
            null -> UUID.randomUUID().toString()
            else -> {
                AutoSaveUtils.restore(this, savedInstanceState)
                savedInstanceState.getString("SAVE_VIEW_UUID")!!
            }
        }
        mSession = mActivity.getSession()
        // Missing arguments become an empty Bundle, so handleArguments never sees null.
        handleArguments(this.arguments ?: Bundle())
        mConfiguration = Configuration(resources.configuration)
        super.doCreate(savedInstanceState)
        checkUIMode()
    }

    override fun onEnterAnimationEnd() {
        checkToHideSoftInputMethod()
    }

    override fun onBackAnimationEnd() {
        checkToHideSoftInputMethod()
    }

    /**
     * The presenter is fetched or created here. A SessionPresenter gets the session before attach,
     * and init gets the bundle saved under "KEY_SAVE_PRESENTER_DATA" (null on a fresh start).
     */
    @CallSuper
    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        XmpLog.d(TAG, "init do view create")
        presenter?.let { presenter ->
            val presenterData = savedInstanceState?.getBundle("KEY_SAVE_PRESENTER_DATA")
            XmpLog.d(TAG, "init presenter")
            if (presenter is SessionPresenter<*>) {
                presenter.setUp(mSession)
            }
            // Presenters address their view from onInit on, so the view is attached first.
            presenter.attach(this)
            presenter.init(mActivity, this.arguments ?: Bundle(), presenterData)
        }
        StatusBarUtils.setStatusColor(requireActivity(), true, true, Color.WHITE)
        SafeKeyboard.install(requireActivity())
    }

    /**
     * Writes the keys that doCreate and doViewCreate read back: the view UUID and the presenter's
     * own saved bundle.
     */
    override fun doSaveInstanceState(outState: Bundle) {
        super.doSaveInstanceState(outState)
        AutoSaveUtils.save(this, outState)
        outState.putString("SAVE_VIEW_UUID", mViewUuid)
        presenter?.let { presenter ->
            val presenterData = Bundle()
            presenter.save(presenterData)
            outState.putBundle("KEY_SAVE_PRESENTER_DATA", presenterData)
        }
    }

    override fun doOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button is handled as a back press and consumed.
            android.R.id.home -> {
                doBackPressed()
                true
            }
            else -> super.doOptionsItemSelected(item)
        }
    }

    override fun doFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.doFragmentResult(requestCode, resultCode, data)
        presenter?.handleResult(requestCode, resultCode, data)
    }

    /**
     * Every result goes to the presenter as the Intent's extras. Only code 273 rechecks the
     * permissions from getRequestPermissions and reports granted or denied, so a settings page
     * opened with another request code gives no permission callback.
     */
    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doActivityResult(requestCode, resultCode, data)
        presenter?.handleResult(requestCode, resultCode, data?.extras)
        if (requestCode == REQUEST_CODE_APP_SETTING) {
            val usedPerms = getRequestPermissions() ?: arrayOf()
            val leftPerms = PermissionUtils.getUngrantedPermissions(mActivity, *usedPerms)
            if (leftPerms == null || leftPerms.isEmpty()) {
                XmpLog.d(TAG, "permission granted in setting page")
                onPermissionGranted()
            } else {
                XmpLog.d(TAG, "permission denied in setting page")
                onPermissionDenied()
            }
        }
    }

    override fun doStart() {
        super.doStart()
        // The presenter is attached again on every start because doStop detaches it.
        presenter?.attach(this)
    }

    override fun doResume() {
        super.doResume()
        mIsPaused = false
        presenter?.resume(this)
        updateNavigationBar()
    }

    override fun doPause() {
        super.doPause()
        mIsPaused = true
        presenter?.pause()
    }

    override fun doStop() {
        super.doStop()
        presenter?.detach()
    }

    /**
     * Pending messages are removed first so a delayed progress dialog or UI mode check cannot run
     * on a destroyed fragment. Removing the presenter from the map means a later view with a new
     * UUID gets a fresh presenter.
     */
    override fun doDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        releaseDialog(mProgressDialog)
        super.doDestroy()
        XmpLog.d(TAG, "${this.javaClass.simpleName} doDestroy")
        presenter?.let { presenter ->
            presenter.release()
            mActivity.getMPresenters().remove(mViewUuid)
        }
    }

    protected open fun handleArguments(arguments: Bundle) {

    }

    protected fun setTitle(titleRes: Int) {
        setTitle(getString(titleRes))
    }

    protected fun setTitle(title: CharSequence) {
        mTitle = title
    }

    /**
     * A null result from getUngrantedPermissions is taken as nothing left to ask, and
     * onPermissionGranted is called at once; otherwise the system request uses code 1.
     */
    private fun doRequestPermissions(permissionList: Array<String>) {
        val usedPerms = PermissionUtils.getUngrantedPermissions(mActivity, *permissionList)
        if (usedPerms != null) {
            requestPermissions(usedPerms, REQUEST_CODE_PERMISSIONS)
        } else {
            onPermissionGranted()
        }
    }

    protected fun requestPermissions(vararg permissionList: String) {
        doRequestPermissions(permissionList as Array<String>)
    }

    protected open fun needRationaleDialog(): Boolean {
        return true
    }

    /**
     * The request code is not checked. onPermissionDenied is called only when some permission was
     * refused and either needRationaleDialog is false or none of them is permanently denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (XmpSettings.isDebugMode) {
            // permissions and grantResults are read as pairs by index.
            for (i in permissions.indices) {
                XmpLog.d(TAG, "permission result: ${permissions[i]}  ${grantResults[i]}")
            }
        }
        if (PermissionUtils.isAllGranted(grantResults)) {
            onPermissionGranted()
        } else {
            if (needRationaleDialog() && checkPermanentlyDenied(permissions)) {
                showAppSettingDialog(getPermissionDescription())
            } else {
                onPermissionDenied()
            }
        }
    }

    /**
     * 更新导航栏
     */
    private fun updateNavigationBar() {
        // Runs on resume and on every configuration change. In multi-window mode (API 24 and up)
        // the two-argument call with false is used, unless the system uses the three-button
        // navigation bar.
        if (isTransNavSupported()) {
            val multiWindowMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mActivity.isInMultiWindowMode
            if (!multiWindowMode || NavBarUtils.isThreeBtnNavBar(mActivity.contentResolver)) {
                NavBarUtils.updateNavigationBar(mActivity)
            } else {
                NavBarUtils.updateNavigationBar(mActivity, false)
            }
        }
    }

    protected open fun isTransNavSupported(): Boolean {
        return true
    }

    protected fun releaseDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Cancels a delayed show first, so a showProgressDelayed whose delay has not yet run never
     * appears.
     */
    protected fun dismissProgress() {
        mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG)
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * One dialog is created on first use, is cancelable, and is reused by later calls, which only
     * change its message.
     */
    protected fun showProgress(msg: String?) {
        if (mProgressDialog == null) {
            mProgressDialog = SimpleProgressDialog(requireActivity()).apply {
                setCancelable(true)
            }
        }
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(msg)
        }
        if (mProgressDialog != null) {
            mProgressDialog!!.show()
        }
    }

    /**
     * Example: with millis 500, a dismissProgress after 300 ms removes the message and the dialog
     * never shows; after 600 ms it dismisses the open dialog.
     */
    protected fun showProgressDelayed(msg: String, millis: Long) {
        val msgShow = mHandler.obtainMessage()
        msgShow.what = MSG_SHOW_PROGRESS_DIALOG
        msgShow.obj = msg
        mHandler.sendMessageDelayed(msgShow, millis)
    }

    fun updateSession(session: Session) {
        mSession = session
    }

    /**
     * Tries the permission editor action with the package name as an extra. If no activity
     * resolves it, falls back to the app details page. Launch failures are logged, not rethrown.
     */
    open fun goToPermSettings(requestCode: Int) {
        val innerIntent = Intent(ACTION_PERM_SETTINGS)
        innerIntent.putExtra(KEY_EXTRA_PKG, if (mActivity != null) mActivity.packageName else null)
        val componentName = if (mActivity != null) innerIntent.resolveActivity(
            mActivity.packageManager
        ) else null
        try {
            if (componentName != null) {
                startActivityForResult(innerIntent, requestCode)
            } else {
                goToSettings(requestCode)
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "open setting failed", e)
        }
    }

    /**
     * Null when there is no presenter or it is not a T.
     */
    inline fun <reified T : IPresenter> getOwnPresenter(): T? {
        return presenter as? T?
    }

    override fun doJumpBackResult(resultCode: Int, data: Bundle?) {
        super.doJumpBackResult(resultCode, data)
        XmpLog.d(TAG, "handle jump back result, resultCode: $resultCode")
    }

    /**
     * Message codes for mHandler: one shows the progress dialog with msg.obj as its text, the
     * other runs the UI mode check.
     */
    companion object {
        private const val MSG_SHOW_PROGRESS_DIALOG = 0x01
        private const val MSG_CHECK_UI_MODE = 0x02

    }
}
