/*
 * Checks MachineActivity's two-column list and MachineDetailsActivity for a guest and then for a
 * member. The list test types a keyword in two steps before any reply arrives and expects one
 * result. It also checks that a refresh empties the visible rows before its own reply lands. The
 * details test first clears the stored login, so the screen hides the contact fields and pay()
 * leads to login. After logging in and granting membership, a new screen shows a masked number
 * until pay() unlocks it, and a second pay() opens the call popup.
 */
package com.zenrofen.engineershome.ui.activity;

import static com.zenrofen.engineershome.ui.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MachineActivityTest extends AppTest {

    /** Two columns, banner, keyword search; a machine opens its details. */
    @Test
    public void listsSearchesAndOpens() {
        MachineActivity activity = Robolectric.buildActivity(MachineActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        // The list's layout manager must be a GridLayoutManager with two spans, otherwise the cast
        // fails.
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        activity.searchEdit.setText("汽"); // typed on before the first letter's answer
        activity.searchEdit.setText("汽车吊");
        idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // rows() is given the decor view, so it searches the whole window for the list.
        View root = activity.getWindow().getDecorView();
        // This call's result is not used; it runs before the refresh so the list holds rows that
        // the refresh must then remove.
        rows(root, R.id.recycler_view, R.id.tv_name);
        activity.onRefresh(activity.refreshLayout);
        // Checked before idle(): the refresh must clear the rows at once, so no row from the
        // earlier query can be tapped while the new request is pending.
        assertEquals(0, rows(root, R.id.recycler_view, R.id.tv_name).size()); // no stale row to tap
        idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachineDetailsActivity.class.getName(), details.getComponent().getClassName());
        // After the refresh's reply, the first row opens details with id 502.
        assertEquals(502, details.getIntExtra("id", 0));
    }

    /** Contact, address and map only when logged in; the number stays masked until a member unlocks and calls. */
    @Test
    public void detailsShowContactWhenLoggedIn() throws Exception {
        // Storing null login data makes the first details screen load as a guest.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDetailsActivity.class).putExtra("id", 501);
        MachineDetailsActivity guest = Robolectric.buildActivity(MachineDetailsActivity.class, intent).setup().get();
        idle();
        assertEquals("小松PC200挖掘机出租", guest.nameTv.getText().toString());
        assertEquals("登录后查看", guest.phoneTv.getText().toString());
        assertEquals("登录后查看", guest.addressTv.getText().toString());
        assertEquals(View.GONE, guest.mapTv.getVisibility());
        guest.pay();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        grantMembership(login("13900000001").getUser_id(), 30);
        // After logging in and granting membership, a new screen is built from the same intent.
        MachineDetailsActivity activity = Robolectric.buildActivity(MachineDetailsActivity.class, intent).setup().get();
        idle();
        // Before the unlock, the number's middle four digits are starred; after pay() the same
        // field shows it in full.
        assertEquals("139****0005", activity.phoneTv.getText().toString());
        assertTrue(activity.addressTv.getText().toString().startsWith("北京市北京市丰台区"));
        assertEquals(View.VISIBLE, activity.mapTv.getVisibility());
        activity.pay();
        idle();
        assertEquals("拨打电话", activity.payTv.getText().toString());
        assertEquals("13900000005", activity.phoneTv.getText().toString());
        activity.pay();
        idle();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing());
        assertEquals("13900000005", ((TextView) call.getContentView().findViewById(R.id.tv_phone)).getText().toString());
    }
}
