/*
 * Checks the details screen of job 403 for a user without and then with a membership. The member
 * test takes the pay button through two states, unlock and call, and follows the call popup to a
 * dial intent. It then checks the map link once a map app is installed, and the share popup.
 * nextStarted() and popup() read the next started intent and the latest popup's content from the
 * application shadow.
 */
package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.activity.user.RechargeActivity;
import com.zenrofen.engineershome.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EngineerDetailsActivityTest extends AppTest {

    /** Opens job 403 (海淀小区外墙粉刷) as a row of the engineer list does. */
    private EngineerDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineerDetailsActivity.class).putExtra("id", 403);
        EngineerDetailsActivity activity = Robolectric.buildActivity(EngineerDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns, so consecutive calls see consecutive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void withoutMembershipTheUnlockOpensRecharge() throws Exception {
        login("13800000000");
        // Without a membership, the unlock click is expected to start RechargeActivity instead of
        // unlocking.
        open().findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMemberUnlocksAndCallsAndOpensTheMapAndSharing() throws Exception {
        grantMembership(login("13800000000").getUser_id(), 30);
        EngineerDetailsActivity activity = open();
        TextView pay = (TextView) activity.findViewById(R.id.tv_pay);
        assertEquals("支付查看", pay.getText().toString());
        pay.performClick();
        idle();
        assertEquals("拨打电话", pay.getText().toString());
        // Once unlocked, the screen's own phone field shows the full number that the popup later
        // repeats.
        assertEquals("13900000005", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        pay.performClick();
        idle();
        assertEquals("13900000005", ((TextView) popup().findViewById(R.id.tv_phone)).getText().toString());
        // Confirming in the call popup must start ACTION_DIAL with a tel: URI for that number.
        popup().findViewById(R.id.tv_confirm).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000005", dial.getDataString());
        idle();

        // Installing a package with this name makes the map click use that app's URI scheme; the
        // expected destination carries the job's coordinates and street name.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        activity.findViewById(R.id.tv_map).performClick();
        assertTrue(nextStarted().getDataString().startsWith("baidumap://map/direction?destination=latlng:39.9613,116.2925|name:万柳中路5号"));
        idle();
        activity.findViewById(R.id.rl_share).performClick();
        // The share popup's URL field is expected to show Constant.share_url.
        assertEquals(Constant.share_url, ((TextView) popup().findViewById(R.id.tv_url)).getText().toString());
        idle();
    }
}
