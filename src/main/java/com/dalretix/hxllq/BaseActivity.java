/*
 * Base screen for the app's activities: onCreate optionally switches to a title-less full-screen
 * window, hands content setup to the subclass through initContent, then plays the forward
 * transition and shows the action bar's up arrow. Backing out, whether by the back key or by the
 * up arrow, finishes through onBackPressed and plays the reverse transition.
 */
package com.dalretix.hxllq;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.dalretix.hxllq.config.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    public abstract void initContent(Bundle bundle);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the reverse pair pre_in/pre_leave replaces the default
        // exit animation, mirroring next_in/next_leave used on entry.
        overridePendingTransition(R.anim.pre_in, R.anim.pre_leave);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept as a field so subclasses can pass the activity wherever a Context is needed.
        this.context = this;
        // "1030" holds the full-screen preference
        if (AppUtils.getPreferenceBoolean(this.context,"1030",false)) {
            // Android only accepts window features before content is added, so this must stay
            // ahead of initContent, where a subclass is expected to set its layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Subclasses build their views here, after the window flags are final and before the
        // action bar is configured.
        initContent(bundle);
        enterTransition();
        enableHomeUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled here; every other item goes to the default handling so
        // subclasses can still react to it.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    private void enterTransition() {
        overridePendingTransition(R.anim.next_in, R.anim.next_leave);
    }

    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null for themes without an action bar, so the up arrow is
        // only enabled when one exists.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
