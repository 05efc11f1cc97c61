/*
 * Checks the bookmark, history and search DAOs inside a Robolectric app: newest-first paging,
 * update and delete by the ids a page returns, stored times, whole-keyword lookup and the label
 * row made from a search record.
 */
package com.dalretix.hxllq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretix.hxllq.adapter.LabelAdapter;
import com.dalretix.hxllq.dao.BookmarkDao;
import com.dalretix.hxllq.dao.HistoryDao;
import com.dalretix.hxllq.dao.SearchDao;
import com.dalretix.hxllq.model.BookmarkItem;
import com.dalretix.hxllq.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bookmarks, history and search records through their DAOs' public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void bookmarkListedIsUpdatedAndDeletedByItsListedId() throws Exception {
        BookmarkDao dao = new BookmarkDao();
        dao.insertBookmark("http://a.com", "A");
        dao.insertBookmark("http://b.com", "B");
        // Page 1 of size 20 comes newest first, so B, inserted last, is at index 0 and A is at
        // index 1.
        List<BookmarkItem> page = dao.queryPage(1, 20);
        assertEquals("http://b.com", page.get(0).url);
        assertEquals("A", page.get(1).title);
        // The ids come from the listed rows, so this rewrites A's row to C and then removes B's,
        // which leaves one row.
        dao.updateBookmark(page.get(1).id, "http://c.com", "C");
        dao.deleteById(page.get(0).id);
        page = dao.queryPage(1, 20);
        assertEquals(1, page.size());
        assertEquals("http://c.com", page.get(0).url);
        assertEquals("C", page.get(0).title);
        dao.clearTable();
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void historyPagesNewestFirstWithItsTime() throws Exception {
        HistoryDao dao = new HistoryDao();
        long before = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            dao.insertHistory("http://a.com/" + i, "page " + i);
        }
        // With three rows and two per page, newest first puts items 3 and 2 on page 1 and only
        // item 1 on page 2.
        List<HistoryItem> second = dao.queryPage(2, 2);
        assertEquals(1, second.size());
        assertEquals("page 1", second.get(0).title);
        List<HistoryItem> first = dao.queryDefaultPage(1);
        assertEquals("http://a.com/3", first.get(0).url);
        // The third insert gets id 3, so ids count from 1 in this test's table.
        assertEquals(3, first.get(0).id);
        long time = Long.parseLong(first.get(0).time);
        assertTrue(time >= before && time <= System.currentTimeMillis());
        dao.clearTable();
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void searchRecordReachesItsKeywordAndTheLabelRow() throws Exception {
        SearchDao dao = new SearchDao();
        dao.insertSearch("天气预报");
        // existsSearch matches the whole keyword, so a prefix of a stored keyword is not found.
        assertTrue(dao.existsSearch("天气预报"));
        assertFalse(dao.existsSearch("天气"));
        LabelAdapter adapter = new LabelAdapter(new ArrayList(dao.queryPage(1, 20)));
        // With a null convertView, getView makes a new row; its root must be a TextView that holds
        // the keyword.
        TextView row = (TextView) adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("天气预报", row.getText().toString());
        assertEquals(1, dao.queryAll().size());
    }
}
