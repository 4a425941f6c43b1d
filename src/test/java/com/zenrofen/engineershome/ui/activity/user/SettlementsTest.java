/*
 * Builds last month's invitation tree for user 1 directly in the stub store, then checks the
 * month-filtered settlement screens against it. The @Before hook logs in, moves a Calendar one
 * month back and writes invitees and their paid member orders dated the 10th of that month. Each
 * test opens a screen and reads its total and row count for the current month. It then turns the
 * month picker to last month and reads them again. Tapping a row leads to the next screen, which
 * AgentTest.next picks up.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static com.zenrofen.engineershome.ui.activity.AgentTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;

/** The settlements of user 1 for last month; this month has nothing. */
public class SettlementsTest extends AppTest {
    private final Calendar last = Calendar.getInstance();
    private String day;

    @Before
    public void lastMonthsOrders() throws Exception {
        login("13800000000");
        last.add(Calendar.MONTH, -1);
        // %tY gives the four-digit year and %<tm the two-digit month of the same Calendar, so day
        // is always the 10th of last month; Locale.US keeps the digits ASCII.
        day = String.format(Locale.US, "%tY-%<tm-10", last);
        // invited by 1 last month: 2 (sells), 6 (has a shop) and 4 (paid 50); under them 3 and 5 paid
        invite(2, 1, null).addProperty("if_sales", 1);
        invite(6, 1, null);
        invite(4, 1, "50.00");
        invite(3, 6, "30.00");
        invite(5, 2, "20.00");
    }

    /**
     * Makes userId an invitee of inviterId, created on that day. With a price it also adds a
     * member order with status 1, paid the same day. The order JSON has unquoted keys and values,
     * which JsonParser's lenient parsing accepts.
     */
    private JsonObject invite(int userId, int inviterId, String paid) {
        JsonObject user = server.store().user(userId);
        user.addProperty("inviter_id", inviterId);
        user.addProperty("create_time", day + " 09:00:00");
        if (paid != null) {
            server.store().orders.add(JsonParser.parseString("{user_id: " + userId + ", price: " + paid
                    + ", kind: member, status: 1, pay_time: '" + day + " 10:00:00'}").getAsJsonObject());
        }
        return user;
    }

    /** Turns the month picker's wheels (year, month) to last month and submits ("确定", the bar's last). */
    private void pickLastMonth(Activity activity) throws Exception {
        activity.findViewById(R.id.rl_time).performClick();
        // In the picker dialog's content, child 0 is the picker. The picker's child 1 is the row
        // of wheels, and its child 0 is the button bar whose third child is the submit text.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        // setValueInternal is NumberPicker's private setter, reached by reflection. Passing true
        // makes it notify the change listener as a user scroll would.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheels.getChildAt(0), last.get(Calendar.YEAR), true);
        // Calendar.MONTH is zero-based and is handed to the month wheel as it is.
        set.invoke(wheels.getChildAt(1), last.get(Calendar.MONTH), true);
        TextView submit = (TextView) ((ViewGroup) picker.getChildAt(0)).getChildAt(2);
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        idle();
    }

    /** The total and how many rows the list shows, e.g. "¥ 20.00 / 1"; tapRow then taps the first. */
    private static String shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An exact 1080x1920 layout makes rows exist for tapRow; the count returned comes from the
        // adapter, not from the laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) activity.findViewById(R.id.tv_all)).getText() + " / " + list.getAdapter().getItemCount();
    }

    private static void tapRow(Activity activity) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
    }

    @Test
    public void businessAndIncome() throws Exception {
        YewuMoneyActivity business = Robolectric.buildActivity(YewuMoneyActivity.class).setup().get();
        idle();
        // The current month has no money but one row.
        assertEquals("¥ 0.00 / 1", shown(business));
        pickLastMonth(business);
        // Last month's business total equals the 20.00 order seeded for user 5, invited by user 2.
        assertEquals("¥ 20.00 / 1", shown(business));
        business.findViewById(R.id.tv_tab2).performClick();
        idle();
        // Tab 2 totals 30.00, the order seeded for user 3 under user 6.
        assertEquals("¥ 30.00 / 1", shown(business));
        tapRow(business);

        PeopleMoneyActivity income = next(business, PeopleMoneyActivity.class);
        pickLastMonth(income);
        assertEquals("¥ 30.00 / 1", shown(income));
    }

    @Test
    public void partnerAgentAndMonthEntries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMoneyActivity.class).putExtra("type", 1);
        ShopMoneyActivity partner = Robolectric.buildActivity(ShopMoneyActivity.class, intent).setup().get();
        idle();
        assertEquals("统计人数：", ((TextView) partner.findViewById(R.id.text)).getText().toString());
        // With type 1 the screen counts people, and there are none this month.
        assertEquals("0人 / 0", shown(partner));
        pickLastMonth(partner);
        // Three people last month match the three direct invitees of user 1: users 2, 6 and 4.
        assertEquals("3人 / 1", shown(partner));
        tapRow(partner);
        // The row leads to HeZuoMoneyActivity, which shows the 50.00 paid by user 4.
        assertEquals("¥ 50.00 / 1", shown(next(partner, HeZuoMoneyActivity.class)));

        AgentMoneyActivity agent = Robolectric.buildActivity(AgentMoneyActivity.class).setup().get();
        idle();
        assertEquals("¥ 0.00 / 0", shown(agent));
        pickLastMonth(agent);
        // The agent screen also shows 50.00 for last month, against 0.00 and no rows for this
        // month.
        assertEquals("¥ 50.00 / 1", shown(agent));
    }
}
