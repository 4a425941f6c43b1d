/*
 * Drives the market screens through Robolectric. A MarketActivity opened with a special's id,
 * title and code shows that special's entries, and a tapped entry starts a ShopActivity with the
 * entry's id. A tapped shop then starts ShopDetailsActivity. Each screen is built from an explicit
 * intent, and idle() runs before each assertion so loaded rows are already in the adapter. shown()
 * forces a layout pass to count the rows actually on screen rather than those in the adapter.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MarketActivityTest extends AppTest {

    /** A home special opens its market entries; an entry lists that special's shops, and a shop its details. */
    @Test
    public void specialListsItsEntriesAndShops() {
        // The id 1 is reused at the end as the top special, whose shop list holds the shops of its
        // children.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class)
                .putExtra("id", 1).putExtra("title", "五金机电").putExtra("code", "special_wujin");
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
        idle();
        assertEquals("五金机电", ((TextView) market.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, market.findViewById(R.id.banner).getVisibility());
        RecyclerView entries = market.recyclerView;
        assertEquals(2, entries.getAdapter().getItemCount());
        // Loading more leaves the count at 2, so a second page adds no entries for this special.
        market.onLoadMore(market.refreshLayout);
        idle();
        assertEquals(2, entries.getAdapter().getItemCount());
        // This first layout pass creates row views, so the zero below shows that refresh removed
        // them, not that none were ever laid out.
        shown(entries);
        // The check comes before idle(), so it sees the list after clearing but before the reload
        // arrives.
        market.onRefresh(market.refreshLayout);
        assertEquals(0, shown(entries)); // no stale row to tap
        idle();

        // Only after idle() has reloaded the entries can the row at position 1 be tapped; its
        // entry carries id 12.
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent special = shadowOf(market).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(12, special.getIntExtra("id", 0));
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, special).setup().get();
        idle();
        assertEquals("电线电缆", ((TextView) shops.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = shops.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        shops.onRefresh(shops.refreshLayout);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(102, details.getIntExtra("id", 0));

        // the top special holds the shops of its children
        ShopActivity all = Robolectric.buildActivity(ShopActivity.class, special.putExtra("id", 1)).setup().get();
        idle();
        assertEquals(2, all.recyclerView.getAdapter().getItemCount());
    }

    /** The rows on screen after a layout pass. */
    private static int shown(RecyclerView list) {
        // The exact width 1080 and tall exact height 20000 let the few rows here fit, so
        // getChildCount gives the rows shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }
}
