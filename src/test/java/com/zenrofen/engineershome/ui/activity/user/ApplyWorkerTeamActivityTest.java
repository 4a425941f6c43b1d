/*
 * Runs a member through the worker-team form: a submit without the team size stores nothing,
 * adding it publishes, reopening reloads the saved size, and deleting removes the team from the
 * public list.
 */
package com.zenrofen.engineershome.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrofen.engineershome.R;

import org.junit.Test;

import stubserver.Store;

public class ApplyWorkerTeamActivityTest extends FormTest {

    @Test
    public void publishesListsReloadsAndDeletesTheTeam() throws Exception {
        member();
        ApplyWorkerTeamActivity form = open(ApplyWorkerTeamActivity.class);
        type(form.nameEdit, "李建国");
        type(form.phoneEdit, "13900001111");
        click(form, R.id.rl_address);
        // Confirms the address picker that the tap above opened.
        pick();
        click(form, R.id.tv_confirm);
        // without the team size the form sends nothing (and says nothing)
        assertNull(Store.ownedBy(server.store().teams, userId));

        type(form.numEdit, "12");
        click(form, R.id.tv_confirm);
        assertEquals("发布成功", lastToast());
        // The public list answers in JSON, and the size appears there as a number.
        assertTrue(list("workerTeamList", "李建国").contains("\"team_size\":12"));

        // A second open of the form loads the member's saved team back into its fields.
        ApplyWorkerTeamActivity again = open(ApplyWorkerTeamActivity.class);
        assertEquals("12", text(again.numEdit));
        click(again, R.id.tv_delete);
        acceptTips();
        assertTrue(again.isFinishing());
        assertFalse(list("workerTeamList", "李建国").contains("李建国"));
    }
}
