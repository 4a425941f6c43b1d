/*
 * Publishes a job through ApplyEngineerActivity as a member. Worker types are chosen in
 * GongZhongEditActivity, which is started for a result with isSelect set. Its result is handed
 * back to the form through the activity shadow, and the form then shows one head-count row per
 * chosen type. A submit without region and time is refused; once both are picked the job is
 * published. The listing is then checked for the counts, today's end time and the picked district,
 * and the stored latitude is checked against the picked district.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.TimeUtils;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;

public class ApplyEngineerActivityTest extends FormTest {

    /** Worker types chosen in GongZhongEditActivity, head counts given, the job published and listed. */
    @Test
    public void choosesWorkerTypesAndPublishesTheJob() throws Exception {
        member();
        Constant.lat = 31.22; // published from Shanghai
        Constant.lng = 121.54;
        ApplyEngineerActivity form = open(ApplyEngineerActivity.class);
        click(form, R.id.rl_gongzhong);
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertTrue(chooser.intent.getBooleanExtra("isSelect", false));
        GongZhongEditActivity types = Robolectric.buildActivity(GongZhongEditActivity.class, chooser.intent).setup().get();
        idle();
        // Grid positions 0 and 2 are chosen, and the form shows them joined in grid order.
        types.gridView.performItemClick(null, 0, 0);
        types.gridView.performItemClick(null, 2, 2);
        click(types, R.id.tv_confirm);
        // The chooser finishes with result code 1001, and that code is passed on unchanged to the
        // form.
        assertEquals(1001, shadowOf(types).getResultCode());
        shadowOf(form).receiveResult(chooser.intent, 1001, shadowOf(types).getResultIntent());
        assertEquals("电工、木工", text(form.findViewById(R.id.tv_gongzhong)));

        LinearLayout rows = form.findViewById(R.id.ll_gongzhong);
        // The rows follow the order of the chosen types, so 2 belongs to the first type and 3 to
        // the second.
        type((EditText) rows.getChildAt(0).findViewById(R.id.edit_num), "2");
        type((EditText) rows.getChildAt(1).findViewById(R.id.edit_num), "3");
        type((EditText) form.findViewById(R.id.edit_title), "万达广场装修工程");
        type((EditText) form.findViewById(R.id.edit_phone), "13900001111");
        type((EditText) form.findViewById(R.id.edit_address), "建国路93号");
        type((EditText) form.findViewById(R.id.edit_details), "商场三层装修，工期两个月");
        click(form, R.id.tv_confirm);
        assertEquals("请填写完整信息", lastToast());

        click(form, R.id.rl_address);
        pick();
        click(form, R.id.rl_time);
        pick();
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        assertTrue(form.isFinishing());
        String listed = list("engineerList", "万达广场");
        assertTrue(listed, listed.contains("\"name\":\"电工\",\"p_number\":2")
                && listed.contains("\"name\":\"木工\",\"p_number\":3")
                && listed.contains("\"end_time\":\"" + TimeUtils.CoverToString(new Date()) + "\"")
                && listed.contains("\"district\":\"东城区\""));
        // placed in the picked district, not where it was published from
        assertEquals(39.9, Store.ownedBy(server.store().jobs, userId).get("lat").getAsDouble(), 0.1);
    }
}
