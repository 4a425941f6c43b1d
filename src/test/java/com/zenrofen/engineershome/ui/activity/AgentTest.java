package com.zenrofen.engineershome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.engineershome.AppTest;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.RetrofitClient;
import com.zenrofen.engineershome.network.bean.ApplyRecordListData;
import com.zenrofen.engineershome.ui.activity.user.AgentActivity;
import com.zenrofen.engineershome.ui.activity.user.HeZuoConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.MultipartBody;

public class AgentTest extends AppTest {

    @Test
    public void sharePageShowsTheInviteCode() throws Exception {
        login("13800000000");
        String code = server.store().user(1).get("invite_code").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentActivity.class)
                .putExtra("code", code).putExtra("image", server.store().user(1).get("qr_code").getAsString())
                .putExtra("head", "").putExtra("name", (String) null);
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_code)).getText().toString().contains(code));
        activity.findViewById(R.id.tv_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Fills and submits one of the application forms (activity_apply_form). */
    private static void submit(Activity form) {
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000000");
        ((EditText) form.findViewById(R.id.edit_address)).setText("北京市朝阳区");
        form.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    private static ApplyAgentFirstActivity first(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAgentFirstActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ApplyAgentFirstActivity.class, intent).setup().get();
    }

    @Test
    public void applicationsAppearInTheRecords() throws Exception {
        int userId = login("13800000000").getUser_id();
        Activity agentFirst = first(1);
        agentFirst.findViewById(R.id.tv_confirm).performClick();
        submit(next(agentFirst, ApplyAgentActivity.class));

        Activity decorFirst = first(2);
        decorFirst.findViewById(R.id.tv_confirm).performClick();
        ZhuangXiuActivity decor = next(decorFirst, ZhuangXiuActivity.class);
        decor.findViewById(R.id.tv_confirm).performClick();
        submit(next(decor, ZhuangXiuConfirmActivity.class));

        submit(Robolectric.buildActivity(HeZuoConfirmActivity.class).setup().get());

        List<ApplyRecordListData.ListBean> records = RetrofitClient.create(agentFirst, IBaseApi.class)
                .applyRecord(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", String.valueOf(userId)).addFormDataPart("page", "1")
                        .addFormDataPart("limit", "10").build()).blockingFirst().getData().getList();
        assertEquals(3, records.size());
        assertEquals("合作申请", records.get(0).getTitle());
        assertEquals("装修申请", records.get(1).getTitle());
        assertEquals("代理商申请", records.get(2).getTitle());
    }

    /** The activity that `from` started last, started with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }
}
