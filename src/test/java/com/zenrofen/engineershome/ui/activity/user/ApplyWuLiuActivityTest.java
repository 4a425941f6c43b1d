package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrofen.engineershome.R;

import org.junit.Test;

import stubserver.Store;

public class ApplyWuLiuActivityTest extends FormTest {

    @Test
    public void publishesListsReloadsAndDeletesTheLogistics() throws Exception {
        member();
        ApplyWuLiuActivity form = open(ApplyWuLiuActivity.class);
        type(form.nameEdit, "顺达物流");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        click(form, R.id.rl_address);
        pick();
        pickPhotos(form, photo("w.png"));
        click(form, R.id.tv_confirm);
        // without an intro the form sends nothing (and says nothing)
        assertNull(Store.ownedBy(server.store().expresses, userId));

        type(form.introEdit, "同城配送，建材专线");
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        assertTrue(list("expressList", "顺达物流").contains("/uploads/"));

        ApplyWuLiuActivity again = open(ApplyWuLiuActivity.class);
        assertEquals("北京市北京市东城区", text(again.addressTv));
        assertEquals(2, again.gridView.getAdapter().getCount());
        click(again, R.id.tv_delete);
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("expressList", "顺达物流").contains("顺达物流"));
    }
}
