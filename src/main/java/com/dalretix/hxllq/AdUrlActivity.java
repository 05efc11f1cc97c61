/*
 * Keeps one screen's list of intercept rules in step with the ad table for a single rule type.
 * Every change goes through AdDao first. loadRules then rebuilds the list from a fresh query and
 * tells the adapter, so the list never holds rows the table lacks. The type comes from getAdType,
 * which a subclass overrides to reuse the whole screen for another kind of rule.
 */
package com.dalretix.hxllq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dalretix.hxllq.adapter.TextAdapter;
import com.dalretix.hxllq.dao.AdDao;
import com.dalretix.hxllq.model.AdItem;
import com.dalretix.hxllq.model.IdLabelPair;

import java.util.ArrayList;

/**
 * URL 拦截规则的页面：列出、添加，长按删除。
 */
public class AdUrlActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<IdLabelPair> rules = new ArrayList<>();
    private TextAdapter adapter;
    private AdDao adDao;
    private EditText etAd;

    /**
     * 规则在 ad 表中的类型
     */
    protected int getAdType() {
        return 1;
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_ad);
        adDao = new AdDao();
        etAd = (EditText) findViewById(R.id.et_ad);
        adapter = new TextAdapter(rules);
        ListView lvAd = (ListView) findViewById(R.id.lv_ad);
        lvAd.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRule();
            }
        });
        lvAd.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletes by the rule text and the current type, not by id, then reloads.
                // Returning true consumes the long press, so no item click follows it.
                adDao.deleteAd(rules.get(position).label, getAdType());
                loadRules();
                return true;
            }
        });
        loadRules();
    }

    private void addRule() {
        String rule = etAd.getText().toString().trim();
        // The input is trimmed first, so text of only spaces counts as empty. A rule already
        // stored for this type is refused with a toast, and the field is cleared only after an
        // insert.
        if (TextUtils.isEmpty(rule)) {
            Toast.makeText(context, R.string.not_empty_url, Toast.LENGTH_SHORT).show();
        } else if (adDao.existsAd(rule, getAdType())) {
            Toast.makeText(context, R.string.ad_exists, Toast.LENGTH_SHORT).show();
        } else {
            adDao.insertAd(rule, getAdType());
            etAd.setText("");
            loadRules();
        }
    }

    private void loadRules() {
        rules.clear();
        for (AdItem item : adDao.queryByType(getAdType())) {
            rules.add(new IdLabelPair(item.id, item.url));
        }
        adapter.notifyDataSetChanged();
    }
}
