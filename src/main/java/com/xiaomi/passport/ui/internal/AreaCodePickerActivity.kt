/*
 * Shows the area-code picker fragment under a toolbar with an up arrow, no title and the help
 * button hidden; pressing up behaves like back.
 */
package com.xiaomi.passport.ui.internal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.xiaomi.passport.ui.R

class AreaCodePickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_account_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        with(supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // After recreation the restored fragment already carries the "area" tag, so skipping the
        // add keeps a second picker from stacking on it.
        if (supportFragmentManager.findFragmentByTag("area") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AreaCodePickerFragment(), "area")
                .commitAllowingStateLoss()
        }
        // The safe call leaves layouts without a help_center view untouched.
        findViewById<ImageView>(R.id.help_center)?.visibility = View.GONE
    }

    /**
     * Reports up navigation as handled after delegating to back handling.
     */
    override fun onSupportNavigateUp() = true.also { onBackPressed() }
}
