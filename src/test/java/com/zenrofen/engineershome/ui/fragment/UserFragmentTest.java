/*
 * Checks UserFragment, the screen behind MainActivity's fifth tab: the profile and membership
 * figures, the grid entries a user's partner flag allows, visitors sent to the login screen, and a
 * resume after logging out. Users are logged in and given membership through AppTest's helpers,
 * and their stored record on the test server is changed before the tab is shown. show() opens the
 * tab on a fresh MainActivity and returns the UserFragment's view. The grid is measured and laid
 * out by hand so its view holders exist to be read.
 */
package com.zenrofen.engineershome.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.MainActivity;
import com.zenrofen.engineershome.ui.activity.user.HeZuoConfirmActivity;
import com.zenrofen.engineershome.ui.activity.user.LoginActivity;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserFragmentTest extends AppTest {

    /** Profile, membership days and times, and the grid entries the user's flags allow. */
    @Test
    public void showsProfileMembershipAndEntries() throws Exception {
        // a seed shop partner (if_shop = 1) without a real name
        int userId = login("13900000005").getUser_id();
        // Membership and times are set on the server before show(), so the profile request made
        // when the tab opens returns 30 days and 5 times.
        grantMembership(userId, 30);
        server.store().user(userId).addProperty("times", 5);
        View root = show();
        assertEquals("13900000005", text(root, R.id.tv_name));
        assertEquals("30", text(root, R.id.tv_days));
        assertEquals("5", text(root, R.id.tv_times));
        // The days figure is drawn in the app's red colour resource.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.red),
                ((TextView) root.findViewById(R.id.tv_days)).getCurrentTextColor());
        // This seed user has no real name, so the real-name mark is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.iv_real_name).getVisibility());

        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // The partner user's grid has ten entries; the last two are checked by position.
        assertEquals(10, grid.getAdapter().getItemCount());
        // measure(0, 0) asks for sizes with no limit, and layout to 1080x1920 makes the list
        // create view holders; without these, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("合作商结算", ((TextView) grid.findViewHolderForAdapterPosition(8).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        assertEquals("APP分享", ((TextView) grid.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    /** A user who is not a partner yet is offered 成为合作商, which opens the partner application. */
    @Test
    public void nonPartnerIsOfferedThePartnerApplication() throws Exception {
        login("13700000009");
        RecyclerView grid = show().findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 8 is the slot that shows 合作商结算 for a partner; a non-partner gets the
        // application entry there instead.
        View entry = grid.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("成为合作商", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        entry.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeZuoConfirmActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A visitor's taps lead to the login screen. */
    @Test
    public void visitorIsSentToLogin() {
        // Clearing the login data makes the user a visitor before the tab is opened.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        View root = show();
        // Only the record entry is tapped; other entries are not checked here.
        root.findViewById(R.id.ll_record).performClick();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Logged out (the tab still there), a resume asks for no profile of the last account. */
    @Test
    public void loggedOutResumeAsksForNoProfile() throws Exception {
        login("13900000005"); // without a real name
        // The activity is kept across the logout, so the user tab's fragment is still attached
        // when it resumes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_main_tab5).performClick();
        idle();
        // The logout happens while the user tab is on screen.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        // Pausing and resuming runs the fragment's resume path with no login data, which must end
        // in the log-in prompt toast.
        main.pause().resume();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call builds a new MainActivity; it returns the first UserFragment's view among the
     * attached fragments, or null if the tab made none.
     */
    private static View show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab5).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * This class extends AppTest rather than HomeTest, so it keeps its own copy of this helper.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
