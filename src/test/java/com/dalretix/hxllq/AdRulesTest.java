/*
 * Drives the URL and JS rule screens the way a user reaches them, from the settings rows, and
 * checks that their rules land in the ad table under separate types. open first proves the row is
 * refused while its switch is off. It then builds the screen from the very Intent the row started,
 * so the test follows the real launch path. add types a rule and presses the add button, after
 * which the test reads toasts and list counts.
 */
package com.dalretix.hxllq;

import static com.dalretix.hxllq.Host.idle;
import static com.dalretix.hxllq.Host.text;
import static com.dalretix.hxllq.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.dalretix.hxllq.dao.AdDao;
import com.dalretix.hxllq.model.AdItem;
import com.dalretix.hxllq.model.IdLabelPair;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The URL and JS intercept rule screens, opened from the settings screen's own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /** Clicks the row: refused with a toast while the switch is off, then opens the screen. */
    private AdUrlActivity open(BrowserSetActivity settings, int switchId, int rowId, int refusal, Class<? extends AdUrlActivity> screen) {
        settings.findViewById(rowId).performClick();
        idle();
        assertEquals(text(refusal), toast());
        // The refused click must not have started any screen.
        assertNull(Host.nextStarted());
        ((Switch) settings.findViewById(switchId)).setChecked(true);
        settings.findViewById(rowId).performClick();
        Intent intent = Host.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the activity through creation and resume before it is returned, so its list
        // is already loaded.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void add(AdUrlActivity screen, String rule) {
        ((EditText) screen.findViewById(R.id.et_ad)).setText(rule);
        screen.findViewById(R.id.btn_add).performClick();
        idle();
    }

    private ListView list(AdUrlActivity screen) {
        return (ListView) screen.findViewById(R.id.lv_ad);
    }

    @Test
    public void urlRulesAreAddedListedAndDeleted() {
        AdUrlActivity screen = open(Host.openSettings(), R.id.set_ad, R.id.set_adset, R.string.please_open_url_intercept, AdUrlActivity.class);
        // A single space trims to empty, so it gets the empty-rule toast and adds nothing.
        add(screen, " ");
        assertEquals(text(R.string.not_empty_url), toast());
        add(screen, "ad.example.com");
        // The second identical rule is refused, leaving one row.
        add(screen, "ad.example.com");
        assertEquals(text(R.string.ad_exists), toast());
        assertEquals(1, list(screen).getCount());
        assertEquals("ad.example.com", ((IdLabelPair) list(screen).getItemAtPosition(0)).label);
        // The listener is called directly with position 0; it only reads the position, so the null
        // view is harmless.
        list(screen).getOnItemLongClickListener().onItemLongClick(list(screen), null, 0, 0);
        assertEquals(0, list(screen).getCount());
        // Confirms that the delete reached the table and did not only empty the list.
        assertTrue(new AdDao().queryByType(1).isEmpty());
    }

    @Test
    public void jsRulesHaveTheirOwnList() {
        BrowserSetActivity settings = Host.openSettings();
        AdUrlActivity js = open(settings, R.id.set_js, R.id.set_jsset, R.string.please_open_js_intercept, AdJsActivity.class);
        add(js, "track.js");
        assertEquals(1, list(js).getCount());
        ((Switch) settings.findViewById(R.id.set_ad)).setChecked(true);
        // The same text under the URL type is a separate rule. The URL list starts empty and
        // accepts track.js even though the JS list already holds it.
        settings.findViewById(R.id.set_adset).performClick();
        AdUrlActivity url = Robolectric.buildActivity(AdUrlActivity.class, Host.nextStarted()).setup().get();
        assertEquals(0, list(url).getCount());
        add(url, "track.js");
        assertEquals(1, list(url).getCount());
    }

    @Test
    public void adDaoKeepsRulesByType() {
        AdDao adDao = new AdDao();
        // One text stored under both types gives two rows. Each query, exists check and delete
        // sees only its own type.
        long id = adDao.insertAd("a.com", 1);
        adDao.insertAd("a.com", 2);
        List<AdItem> urlRules = adDao.queryByType(1);
        assertEquals(1, urlRules.size());
        assertEquals(id, urlRules.get(0).id);
        assertEquals("a.com", urlRules.get(0).url);
        assertEquals(1, urlRules.get(0).type);
        assertTrue(adDao.existsAd("a.com", 2));
        assertFalse(adDao.existsAd("b.com", 1));
        adDao.deleteAd("a.com", 1);
        assertFalse(adDao.existsAd("a.com", 1));
        assertTrue(adDao.existsAd("a.com", 2));
    }
}
