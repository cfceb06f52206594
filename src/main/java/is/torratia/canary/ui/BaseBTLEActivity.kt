/*
 * Hosts the fragment screens of a Bluetooth setup flow. Subclasses supply the header, keyboard and
 * navigation, while this class sizes the two header buttons, pops the back stack by class simple
 * name and guards the BLE session. Pausing schedules a session clear in five minutes. Resuming
 * cancels that clear and, with Bluetooth off, sends an app-close error to the top Bluetooth
 * screen.
 */
package `is`.torratia.canary.ui

import errors.ApiError
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.FindCanariesFragment
import `is`.torratia.canary.util.AppUtils
import java.util.concurrent.TimeUnit
import ble.BleManager
import app.dialogs.AppLog
import app.dialogs.DisplayUtils

abstract class BaseBTLEActivity : BaseActivity(), StackFragment.FragmentHost {

    abstract override fun setTitleText(title: String)

    /** A screen's setTitle(res) sets the header's title (FragmentHost), not the window's. */
    override fun setTitle(titleId: Int) = setHeaderTitle(titleId)

    abstract override fun hideKeyboard()

    abstract override fun setNavigationVisible(blocked: Boolean)

    abstract override fun setHeaderIcon(id: Int)

    abstract override fun setHeaderVisible(visible: Boolean)

    abstract override fun setStatusBarColor(colorResId: Int)

    abstract override fun setStepProgress(progress: Int)

    /**
     * Pop the added fragment from the stack (if there is one)
     */
    abstract override fun popFragment()

    abstract override fun refreshHeader()

    /**
     * Sets the action button visibility and enabled state
     */
    abstract override fun setActionButton(resId: Int, enabled: Boolean?)

    /**
     * Replace the current visible fragment.
     */
    abstract override fun showFragment(fragment: Fragment)

    /**
     * Replace the current visible fragment and add it to the back stack.
     */
    abstract override fun pushFragment(fragment: Fragment, withAnimation: Boolean)

    abstract override fun setHeaderTitle(resId: Int)

    abstract override fun setHeaderIconRes(backIcon: Int)

    abstract override fun showError(text: String, error: Boolean?)


    override fun setHeaderBackground(@ColorInt color: Int) {
        backgroundView?.setBackgroundColor(color)
    }

    /**
     * The four view fields start null; subclasses assign them, and the header and button methods
     * below read them.
     */
    @JvmField
    var titleView: TextView? = null

    @JvmField
    var backgroundView: View? = null
    @JvmField
    var primaryButton: Button? = null

    @JvmField
    var secondaryButton: Button? = null

    /**
     * Returns to a screen by class simple name, which is used both as the fragment tag and as the
     * back-stack entry name; with no such fragment, every entry is popped synchronously.
     */
    override fun openFragment(clazz: Class<out Fragment>) {
        hideKeyboard()

        val tag = clazz.simpleName
        AppLog.logDebug(this.tag, tag)

        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // Flags 0 pops the entries above the named one but keeps it, and this pop is queued
            // rather than immediate.
            supportFragmentManager.popBackStack(tag, 0)
        }
    }


    /**
     * Both buttons must already be assigned, since they are dereferenced with !!. Each gets a 32dp
     * height, a wrapped width and a 55dp minimum width; only the primary button also gets the
     * drawable and text colours.
     */
    override fun hideToolbar() {
        primaryButton?.background = ContextCompat.getDrawable(this, R.drawable.available_background)
        primaryButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.navi_text_color))

        var resizeParams = primaryButton!!.layoutParams as RelativeLayout.LayoutParams
        resizeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        resizeParams.height = DisplayUtils.dpToPx(this, 32f)
        primaryButton!!.minWidth = DisplayUtils.dpToPx(this, 55f)
        primaryButton!!.layoutParams = resizeParams

        resizeParams = secondaryButton!!.layoutParams as RelativeLayout.LayoutParams
        resizeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        resizeParams.height = DisplayUtils.dpToPx(this, 32f)
        secondaryButton!!.minWidth = DisplayUtils.dpToPx(this, 55f)

        setStatusBarColor(0)
    }

    override fun setTitleColor(@ColorInt color: Int) {
        titleView?.setTextColor(color)
    }

    /**
     * Applies headerHeight as the layout height of both buttons; a missing button or params is
     * skipped through the safe calls.
     */
    override fun setHeaderColor(headerHeight: Int) {
        var resizeParams: RelativeLayout.LayoutParams? = primaryButton?.layoutParams as RelativeLayout.LayoutParams?
        resizeParams?.height = headerHeight
        primaryButton?.layoutParams = resizeParams //set btn layout height

        resizeParams = secondaryButton?.layoutParams as RelativeLayout.LayoutParams?
        resizeParams?.height = headerHeight
        secondaryButton?.layoutParams = resizeParams //set btn layout height
    }

    /**
     * Clears each button's minimum width first so that a w below the 55dp minimum from hideToolbar
     * takes effect, then sets w as the layout width of both.
     */
    override fun setToolbarColor(w: Int) {
        primaryButton?.minWidth = 0
        var resizeParams  = primaryButton?.layoutParams as RelativeLayout.LayoutParams?
        resizeParams?.width = w
        primaryButton?.layoutParams = resizeParams //set btn layout width

        secondaryButton?.minWidth = 0
        resizeParams = secondaryButton?.layoutParams as RelativeLayout.LayoutParams?
        resizeParams?.width = w
        secondaryButton?.layoutParams = resizeParams
    }

    override fun startStackFragment(fragment: StackFragment, enterAnimations: Int) {
        val fragmentName = fragment.javaClass.simpleName
        AppUtils.addFragment(null, supportFragmentManager, fragment, fragmentName, enterAnimations, true)
    }

    /**
     * Clears the BLE session once the app has stayed paused for five minutes.
     */

    @JvmField
    val handler:Handler = Handler()

    /**
     * Returns the same Handler as the field; it was built on the thread that created the activity
     * and posts to that thread's looper.
     */
    fun getHandler(): Handler{
        return handler
    }

    override fun onPause() {
        super.onPause()
        // Each pause posts a new five-minute task; the session is cleared only if one still exists
        // when the task runs.
        handler.postDelayed({
            if(BleManager.hasSession(baseContext)) BleManager.clearSession()
        }, TimeUnit.MINUTES.toMillis(5));
    }

    override fun onResume() {
        super.onResume()
        // A null token removes every pending callback and message on this handler, so the clear
        // scheduled by any earlier pause is cancelled.
        handler.removeCallbacksAndMessages(null);

        // The open Bluetooth screen is told the flow was left only when Bluetooth is off on
        // return.
        if(!BleManager.getScanner().isBluetoothEnabled(applicationContext) /* btle on or off?*/){
            closeBtleFragmentOnAppClose()
        }
    }

    /**
     * If we have an open fragment that is part of the Bluetooth flow, get that fragment
     * and send it an error saying that we've left the flow
     */
    private fun closeBtleFragmentOnAppClose(){
        // This is the top entry's index; with an empty back stack it is -1 and nothing is done.
        val index = supportFragmentManager.backStackEntryCount - 1
        if(index == -1) {
            return
        }
        val backEntry = supportFragmentManager.getBackStackEntryAt(index)
        val tag = backEntry.name
        val fragment = supportFragmentManager.findFragmentByTag(tag)

        // FindCanariesFragment is excluded even though it is a BTLEBaseFragment, so only the other
        // Bluetooth screens get the APP_CLOSE error.
        if(fragment is BTLEBaseFragment && fragment !is FindCanariesFragment){
            fragment.onBleFailureEvent(ApiError(ApiError.PairingErrorType.APP_CLOSE))
        }
    }
}
