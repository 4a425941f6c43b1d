package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrofen.engineershome.R;

import org.junit.Test;

import stubserver.Store;

public class ApplyMachineActivityTest extends FormTest {

    /** The machine entry; its photos, sent as "image", come back as show_image when reopened. */
    @Test
    public void publishesListsReloadsAndDeletesTheMachine() throws Exception {
        member();
        ApplyMachineActivity form = open(ApplyMachineActivity.class);
        type(form.nameEdit, "三一挖掘机出租");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        type(form.introEdit, "20吨挖掘机按天出租");
        pickPhotos(form, photo("m.png"));
        click(form, R.id.tv_confirm);
        // without a region the form sends nothing (and says nothing)
        assertNull(Store.ownedBy(server.store().machines, userId));

        click(form, R.id.rl_address);
        pick();
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        assertTrue(list("machineList", "三一挖掘机").contains("\"area\":\"东城区\""));

        ApplyMachineActivity again = open(ApplyMachineActivity.class);
        assertEquals("三一挖掘机出租", text(again.nameEdit));
        assertEquals(2, again.gridView.getAdapter().getCount());
        click(again, R.id.tv_delete);
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("machineList", "三一挖掘机").contains("三一挖掘机"));
    }
}
