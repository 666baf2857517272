/*
 * Opens the contact screen through its static start method from a plain host activity, then closes
 * it with its back control.
 */
package com.renvivan.b_main.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /** Job 7: the contact screen opens through its public start and closes with its back control. */
    @Test
    public void openAndClose() {
        Activity host = AppHost.launch(new Intent(AppContext.getInstance(), Activity.class), 0);
        // AppHost.run(300) then returns the activity in front, which must be ContactActivity.
        ContactActivity.startContactActivity(host);
        Activity contact = AppHost.run(300);
        assertEquals(ContactActivity.class, contact.getClass());
        contact.findViewById(R.id.showDraw).performClick();
        // A zero-length run lets the finish from the back click take effect before the check.
        AppHost.run(0);
        assertTrue(contact.isFinishing());
    }
}
