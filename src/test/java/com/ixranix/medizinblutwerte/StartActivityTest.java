package com.ixranix.medizinblutwerte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startShowsAllRowsAndTheWelcomeDialogOnce() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Blutwerte", activity.getSupportActionBar().getTitle());
        assertEquals("Alles", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        assertEquals("M >18 ", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        assertEquals(1064, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("1", ((TextView) first.itemView.findViewById(R.id.fcolumn1)).getText().toString());
        assertEquals("Wert 1", ((TextView) first.itemView.findViewById(R.id.fcolumn2)).getText().toString());
        assertEquals(" W1", ((TextView) first.itemView.findViewById(R.id.fcolumn3)).getText().toString());
        assertEquals("b", ((TextView) first.itemView.findViewById(R.id.fcolumn9)).getText().toString());

        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.welcomescreenll).performClick();
        assertFalse(welcome.isShowing());

        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
