/*
 * Reuses the rule list screen for JS rules by returning type 2.
 */
package com.dalretix.hxllq;

/**
 * JS 拦截规则的页面：与 URL 拦截规则相同，只是规则类型不同。
 */
public class AdJsActivity extends AdUrlActivity {

    @Override
    protected int getAdType() {
        return 2;
    }
}
