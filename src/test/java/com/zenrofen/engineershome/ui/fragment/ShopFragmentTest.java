/*
 * Drives ShopFragment through the home shortcuts' zone, its type, distance, area and keyword
 * filters, pull-to-refresh, paging and opening a shop's details, counting the rows the list shows
 * after each step. Each action is followed by idle() so replies queued on the main looper are
 * applied before the checks. choose() opens a tab's popup, checks the option whose text matches
 * and confirms it. The second test detaches and reattaches the fragment to see that a recreated
 * view lists the shops and zones once, and that typing fast leaves only the last keyword's result.
 */
package com.zenrofen.engineershome.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.ShopDetailsActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShopFragmentTest extends AppTest {

    /** The shop tab narrows by zone (as the home's shortcuts call it), type, distance, area and keyword. */
    @Test
    public void narrowsRefreshesAndPages() {
        // Constant.lat and Constant.lng are static, so this position is set before the fragment is
        // created and stays set for later tests in the same JVM.
        Constant.lat = 39.9259;
        Constant.lng = 116.4466;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShopFragment fragment = ShopFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The unfiltered first page of the seed data lists four shops.
        assertEquals(4, list.getAdapter().getItemCount());

        // The home's shortcuts narrow by zone through getData; here zone 1 leaves two shops, and
        // picking 无 on the zone tab brings all four back.
        fragment.getData(1);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        choose(fragment::tab4, "无");
        assertEquals(4, list.getAdapter().getItemCount());

        // The type tab's popup holds a GridView; clicking position 1 picks that type, and the
        // confirm button applies it.
        fragment.tab2();
        idle();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) types.getContentView().findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        types.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("海淀电线电缆批发", name(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());

        // After each refresh, the checks expect only the newly chosen filter to narrow the list.
        fragment.onRefresh(fragment.refreshLayout);
        idle();
        choose(fragment::tab3, "1km");
        assertEquals("京城五金机电", name(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        choose(fragment::tab3, "全部"); // distance 0 undoes the filter
        assertEquals(4, list.getAdapter().getItemCount());

        fragment.onRefresh(fragment.refreshLayout);
        idle();
        choose(fragment::tab1, "海淀区");
        assertEquals("海淀电线电缆批发", name(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());

        fragment.onRefresh(fragment.refreshLayout);
        idle();
        ((EditText) root.findViewById(R.id.edit_search)).setText("劳保");
        idle();
        assertEquals("徐汇劳保用品店", name(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the row opens ShopDetailsActivity with the shop's id, 104, in the "id" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(104, details.getIntExtra("id", 0));

        // 12 more shops: page 1 holds 15, load more brings the 16th
        for (int i = 1; i <= 12; i++) {
            // deepCopy keeps the seed shop unchanged when the copy gets its own id; the copies get
            // ids 901 to 912, which do not repeat.
            JsonObject copy = server.store().shops.get(3).deepCopy();
            copy.addProperty("id", 900 + i);
            server.store().shops.add(copy);
        }
        // The refresh asks for page 1 again; 4 seed shops plus 12 copies make 16, of which the
        // first page holds 15.
        fragment.onRefresh(fragment.refreshLayout);
        idle();
        assertEquals(15, list.getAdapter().getItemCount());
        // Load more appends the next page to the list, so the count grows instead of being
        // replaced.
        fragment.onLoadMore(fragment.refreshLayout);
        idle();
        assertEquals(16, list.getAdapter().getItemCount());
    }

    /** A recreated view lists the shops and zones once; quick typing lists only the last keyword's shops. */
    @Test
    public void recreatedViewAndQuickTyping() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShopFragment fragment = ShopFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        // Detaching and attaching destroys and recreates the fragment's view, so its view-setup
        // code runs a second time.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Four rows, not eight: the recreated view must not add the shops a second time.
        assertEquals(4, list.getAdapter().getItemCount());
        fragment.tab4();
        PopupWindow zones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Three zone options: the zone list must not grow with each view creation.
        assertEquals(3, ((ListView) zones.getContentView().findViewById(R.id.list_view)).getCount());
        // The popup is closed so it is not left on screen while the typing checks run.
        zones.dismiss();

        EditText search = fragment.getView().findViewById(R.id.edit_search);
        search.setText("劳");
        search.setText("劳保"); // before the reply for "劳"
        // name() idles first, letting the replies for both keywords run; the list must still end
        // with the single 劳保 shop.
        assertEquals("徐汇劳保用品店", name(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * If no option's text equals the one given, nothing is checked and confirm acts on whatever
     * was checked before; items are compared with equals, so they must be Strings.
     */
    private static void choose(Runnable tab, String option) {
        tab.run();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                // The confirm button then acts on the checked item.
                options.setItemChecked(i, true);
            }
        }
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static String name(RecyclerView list, int position) {
        // Idling first applies pending replies and layout; findViewHolderForAdapterPosition gives
        // null for a row not laid out, which would throw here.
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}
