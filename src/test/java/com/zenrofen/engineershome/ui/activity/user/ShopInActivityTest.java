/*
 * Runs the shop-entry form through the FormTest helpers. It is refused while fields are missing,
 * then filled by pickers and two photos and sent, after which the server's shop list carries the
 * new shop. Reopening the form loads the saved shop. Photo downloads are held by a latch so an
 * observer can be registered first and count the grid's updates. The shop is then deleted and is
 * gone from the list.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.View;

import com.zenrofen.engineershome.R;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class ShopInActivityTest extends FormTest {

    /** A member enters his shop: refused while incomplete, sent with its photos, listed, reloaded, deleted. */
    @Test
    public void entersListsReloadsAndDeletesTheShop() throws Exception {
        member();
        ShopInActivity form = open(ShopInActivity.class);
        // A new form hides delete; the reopened one shows it.
        assertEquals(View.GONE, form.deleteTv.getVisibility());
        type(form.nameEdit, "鑫达五金店");
        type(form.phoneEdit, "13900001111");
        type(form.addressEdit, "建国路1号");
        type(form.introEdit, "五金工具批发零售");
        // Typed texts alone are refused, because address, type and area are still unpicked.
        click(form, R.id.tv_confirm);
        assertEquals("请填写完整信息", lastToast());

        click(form, R.id.rl_address);
        pick();
        click(form, R.id.rl_type);
        pick();
        click(form, R.id.tv_area);
        pick();
        // Each picker's choice is written into its text view, and the address joins the levels
        // without separators.
        assertEquals("北京市北京市东城区", text(form.addressTv));
        assertEquals("五金工具", text(form.typeTv));
        assertEquals("电动工具", text(form.areaTv));
        pickPhotos(form, photo("a.png"), photo("b.png"));
        click(form, R.id.tv_confirm);
        assertEquals("提交成功", lastToast());
        assertTrue(form.isFinishing());
        String listed = list("shopList", "鑫达五金店");
        // The listed JSON is passed as the failure message so a failure shows it. It must name the
        // picked class and point photos at uploaded paths.
        assertTrue(listed, listed.contains("\"class_name\":\"五金工具\"") && listed.contains("/uploads/"));

        // Downloads are held before the form opens, so the observer below is registered before any
        // photo arrives and counts every update.
        CountDownLatch downloads = holdDownloads();
        ShopInActivity again = open(ShopInActivity.class);
        assertEquals("鑫达五金店", text(again.nameEdit));
        assertEquals("电动工具", text(again.areaTv));
        int[] told = {0};
        again.gridView.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        // Releasing the latch lets both downloads finish; await then polls until the grid has its
        // three cells.
        downloads.countDown();
        await(() -> again.gridView.getAdapter().getCount() == 3); // the two photos and the add cell
        assertEquals(2, told[0]); // each downloaded photo is told to the grid
        assertEquals(View.VISIBLE, again.deleteTv.getVisibility());
        click(again, R.id.tv_delete);
        // Deletion asks for confirmation, which is accepted before the form finishes.
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("shopList", "鑫达五金店").contains("鑫达五金店"));
    }
}
