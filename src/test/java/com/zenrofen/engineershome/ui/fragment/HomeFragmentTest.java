/*
 * Tests the home fragment's loading and paging against the stub server. The first case covers the
 * recommended lists for the located city and the header, flipper, polling list, grid and hot
 * keywords filled after a refresh. Further cases check that each tab pages its own list, and that
 * a failed load more or a refresh in flight leaves no stale state. Others cover the membership
 * dialogs for expired and absent membership, and reloading after a city is picked in
 * LocationActivity. Some tests grow the store by deep-copying a seeded record with new ids before
 * start(), so a full page is reached.
 */
package com.zenrofen.engineershome.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.LocationActivity;
import com.zenrofen.engineershome.ui.activity.ShopDetailsActivity;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class HomeFragmentTest extends HomeTest {

    /** Job 1: the located city's recommended shops (load more repeats none), the header, companies and workers. */
    @Test
    public void loadsHeaderAndRecommendedLists() throws Exception {
        login("13800000000");
        View home = start();
        RecyclerView recommended = list(home, R.id.recycler_view);
        assertEquals(2, recommended.getAdapter().getItemCount()); // Beijing's, not 浦东建材城
        assertEquals("京城五金机电", text(row(recommended, 0), R.id.tv_name));
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        // Load more asks for the next page; the count staying at 2 shows no shop is appended
        // twice.
        home().onLoadMore(refresh);
        idle();
        assertEquals(2, recommended.getAdapter().getItemCount());
        // The refresh reloads the header parts checked below.
        home().onRefresh(refresh);
        idle();
        assertEquals(3, ((ViewFlipper) home.findViewById(R.id.view_flipper)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_point).getVisibility());
        assertEquals(2, list(home, R.id.autoPollRecyclerView).getAdapter().getItemCount());
        GridView grid = home.findViewById(R.id.grid_view);
        assertEquals(12, grid.getAdapter().getCount());
        // The grid's items are HomeFragment.HomeTab objects, and the first carries the first tab
        // name.
        assertEquals("五金机电", ((HomeFragment.HomeTab) grid.getAdapter().getItem(0)).getTab());
        assertEquals("电工", text(row(list(home, R.id.recycler_view_hot), 0), R.id.text));

        // tab() takes the clicked tab view; tab 1 switches the shared list to companies and tab 2
        // to workers.
        home().tab(home.findViewById(R.id.rl_tab1));
        idle();
        assertEquals("北京筑诚建设工程有限公司", text(row(recommended, 0), R.id.tv_name));
        home().tab(home.findViewById(R.id.rl_tab2));
        idle();
        assertEquals("张师傅", text(row(recommended, 0), R.id.tv_name));
    }

    /** Each recommended list pages on its own: one shown after another's load more starts at its first page. */
    @Test
    public void eachTabPagesItsOwnList() {
        // Eleven copies plus the seeded company give 12 companies, more than the first page of 10
        // holds.
        for (int i = 1; i <= 11; i++) { // 12 recommended companies in Beijing
            JsonObject copy = server.store().companies.get(0).deepCopy();
            // Ids 901 to 911 make each copy a distinct record.
            copy.addProperty("id", 900 + i);
            server.store().companies.add(copy);
        }
        View home = start();
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        home().onLoadMore(refresh); // the shops' second page
        idle();
        // The companies tab starts at its own first page, showing 10 rows rather than a page count
        // carried over from the shops.
        home().tab(home.findViewById(R.id.rl_tab1));
        idle();
        RecyclerView recommended = list(home, R.id.recycler_view);
        assertEquals(10, recommended.getAdapter().getItemCount());
        // The companies' own load more then adds the last 2, making 12.
        home().onLoadMore(refresh);
        idle();
        assertEquals(12, recommended.getAdapter().getItemCount());
    }

    /** A failed load more is no load more for the next list: the companies' tab shows its list. */
    @Test
    public void failedLoadMoreLeavesNextTabItsList() {
        View home = start();
        // Stopping the server makes this load more fail. A new server is started before the tab
        // switch and assigned to the field that later store reads use.
        server.stop();
        home().onLoadMore(home.findViewById(R.id.refresh_layout));
        idle();
        server = StubServer.start();
        home().tab(home.findViewById(R.id.rl_tab1));
        idle();
        // The companies list shows its first row, so the failed load more was not counted as a
        // page for it.
        assertEquals("北京筑诚建设工程有限公司", text(row(list(home, R.id.recycler_view), 0), R.id.tv_name));
    }

    /** Pull to refresh empties the shown list at once: scrolling before the reply binds no old row. */
    @Test
    public void refreshEmptiesTheShownList() {
        // Eight copies plus the seeded shops give 10 shops, one full page.
        for (int i = 1; i <= 8; i++) { // 10 recommended shops in Beijing
            JsonObject copy = server.store().shops.get(0).deepCopy();
            copy.addProperty("id", 900 + i);
            server.store().shops.add(copy);
        }
        View home = start();
        RecyclerView shops = list(home, R.id.recycler_view);
        // A 300-pixel-high list holds only a few rows, so a 3000-pixel scroll would bind rows
        // further down.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 300);
        home().onRefresh(home.findViewById(R.id.refresh_layout));
        // The scroll comes while the refresh reply is still pending, before idle() lets it arrive;
        // the emptied list leaves nothing old to bind.
        shops.scrollBy(0, 3000);
        idle();
        // After the reply all 10 rows are back.
        assertEquals(10, shops.getAdapter().getItemCount());
    }

    /** Membership counts down from its start: 30 days bought 31 days ago have run out. */
    @Test
    public void expiredMembershipIsTold() throws Exception {
        int userId = login("13800000000").getUser_id();
        grantMembership(userId, 30);
        // member_time is in Unix seconds: now/1000 minus 31 × 86400 = 2,678,400 seconds, one day
        // past the 30 granted.
        server.store().user(userId).addProperty("member_time", System.currentTimeMillis() / 1000 - 31 * 86400);
        start();
        assertEquals("您的会员已到期，请及时续费", shadowOf(shownDialog()).getMessage().toString());

        // The expired member also cannot pay to unlock shop 101 and gets a toast to recharge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", 101);
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        idle();
        shop.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals("会员剩余时间不足，请先充值", ShadowToast.getTextOfLatestToast());
    }

    /** Job 2: a user without membership sees the dialog once a day; it leads to recharging. */
    @Test
    public void membershipDialogOnceADay() throws Exception {
        login("13800000000");
        start();
        AlertDialog dialog = shownDialog();
        assertEquals("您还不是会员，加入会员查看更多信息", shadowOf(dialog).getMessage().toString());
        // The positive button starts RechargeActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second start() the same day shows no dialog, so shownDialog() returns null.
        start();
        assertNull(shownDialog());
    }

    /** Job 3: a city found by search reloads the header and the list for that city. */
    @Test
    public void choosingCityReloads() {
        View home = start();
        // The keyword added here shows up only in the reloaded hot list, and is counted in its 7
        // entries.
        server.store().hot_keywords.add("钢筋");
        // city() starts LocationActivity for a result; that intent both builds the picker and
        // later carries its result back.
        home().city();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        idle();
        ((EditText) location.findViewById(R.id.edit_search)).setText("上");
        idle();
        row(location.findViewById(R.id.recycler_view), 0).performClick();
        // The picker's result intent is fed back to the host activity as if the picker had
        // finished.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        idle();
        assertEquals("上海", text(home, R.id.tv_city));
        assertEquals(7, list(home, R.id.recycler_view_hot).getAdapter().getItemCount());
        RecyclerView shops = list(home, R.id.recycler_view);
        // The new city has one recommended shop.
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("浦东建材城", text(row(shops, 0), R.id.tv_name));
    }
}
