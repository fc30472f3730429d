/*
 * Robolectric tests that drive StartActivity through its real views, toolbar menu, drawer and
 * dialogs, then check shown text, adapter counts, toasts, started intents and the stored
 * preferences. Each interaction helper idles the main looper afterwards, so work the app posts,
 * such as dialogs, recreations and filter results, has run before any assertion. Preferences
 * written before a later start() in the same test are still there, which is how restarts are
 * checked. getNextStartedActivity pops one queued intent per call, so each check reads the intent
 * of the action just before it.
 */
package com.ixranix.medizinblutwerte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Each feature used from StartActivity as the launcher starts it, through the app's own views. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Expected share text and target of the drawer's store entry; both are compared exactly.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.ixranix.medizinblutwerte";

    /**
     * Replaced by every start(); current() reads the newest controller, and no earlier one is
     * destroyed here.
     */
    private ActivityController<StartActivity> controller;

    private StartActivity start() {
        // setup() takes the activity through create, start, resume and visible; the idle in
        // current() then runs what it posted, so the welcome dialog can be checked straight away.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        return current();
    }

    /** The activity on screen, after a recreate() too. */
    private StartActivity current() {
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs only tasks already due; delayed ones stay queued, which is why tapHeadlineFiveTimes
        // uses idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(Context context) {
        // Must name the same file the activity writes, or reads would hit a separate, empty
        // preferences file.
        return context.getSharedPreferences("blutwertePrefs", Context.MODE_PRIVATE);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(StartActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(StartActivity activity) {
        return activity.findViewById(R.id.recyclerView1);
    }

    /**
     * Counts the adapter's items, not laid-out views, so rows below the visible area count too.
     */
    private static int rowCount(StartActivity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private static View row(StartActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only rows near
        // the top can be fetched; others would throw a NullPointerException here.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(StartActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Picks an entry of the single-choice dialog on screen. */
    private static void choose(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        // Position and id are both the index, counted from 0 in the dialog's list order.
        idle();
    }

    /**
     * performIdentifierAction fires the item as a user's selection would, with no flags.
     */
    private static void menu(StartActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void drawer(StartActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** A finger's tap on the row, through the list's touch listener. */
    private static void touch(View row) {
        // getX and getY are relative to the parent, so this is the row's centre in the
        // RecyclerView's coordinates, where the events are dispatched.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Down then up at the same point 50 ms apart stays well inside the long-press timeout, so
        // a gesture detector sees a single tap up.
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static int heart(Dialog dialog) {
        // Robolectric records the resource a drawable came from, so the heart's state is compared
        // by drawable id.
        return shadowOf(((ImageView) dialog.findViewById(R.id.gfav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsAllRowsAndTheWelcomeDialogOnce() {
        StartActivity activity = start();

        // Defaults on a fresh start: category "Alles", group "M >18 " with its trailing space, and
        // all 1064 rows.
        assertEquals("Blutwerte", activity.getSupportActionBar().getTitle());
        assertEquals("Alles", text(activity, R.id.tv1));
        assertEquals("M >18 ", text(activity, R.id.tv2));
        assertEquals(1064, rowCount(activity));
        View first = row(activity, 0);
        assertEquals("1", text(first, R.id.fcolumn1));
        assertEquals("Wert 1", text(first, R.id.fcolumn2));
        assertEquals(" W1", text(first, R.id.fcolumn3));
        assertEquals(" ", text(first, R.id.fcolumn4));
        // Column 9 shows the chosen group's value; the default group gives "b".
        assertEquals("b", text(first, R.id.fcolumn9));

        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.welcomescreenll).performClick();
        assertFalse(welcome.isShowing());

        // Reset so that a null latest dialog proves the second start showed no welcome at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void categoryChoiceShowsItsRangeAndComesBackAfterARestart() {
        StartActivity activity = start();
        tap(activity, R.id.tv1);
        // Category indexes used in these tests: 0 is favourites, 1 "Alles", 3 "Allergie", whose
        // range begins at row id 43.
        choose(3);
        assertEquals("Allergie", text(activity, R.id.tv1));
        assertEquals(22, rowCount(activity));
        assertEquals("43", text(row(activity, 0), R.id.fcolumn1));

        // A fresh start with the stored choice restores both the label and the filtered rows.
        activity = start();
        assertEquals("Allergie", text(activity, R.id.tv1));
        assertEquals(22, rowCount(activity));

        tap(activity, R.id.rl1);
        choose(1);
        assertEquals("Alles", text(activity, R.id.tv1));
        assertEquals(1064, rowCount(activity));
    }

    @Test
    public void groupChoiceIsStoredAndShowsThatGroupsColumn() {
        tap(start(), R.id.tv2);
        // Group indexes map to column 9 values: 0 gives "a", the default 1 gives "b" and 2 gives
        // "c".
        choose(2);
        // Re-fetched through current() so assertions read the activity now on screen, should the
        // choice have recreated it.
        StartActivity activity = current();
        assertEquals("F <18 ", text(activity, R.id.tv2));
        assertEquals("c", text(row(activity, 0), R.id.fcolumn9));

        tap(activity, R.id.rl2);
        choose(0);
        activity = current();
        assertEquals("M <18 ", text(activity, R.id.tv2));
        assertEquals("a", text(row(activity, 0), R.id.fcolumn9));
    }

    @Test
    public void searchFiltersIgnoringCaseAndAnEmptyQueryShowsAllAgain() throws InterruptedException {
        StartActivity activity = start();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();

        // Captured before the query, so its click lands while the list still shows the old rows.
        View second = row(activity, 1);
        // false sets the text without submitting; the mixed case checks that matching ignores
        // case.
        search.setQuery("wERT 17", false);
        // a tap on a row before the changed list is laid out again is ignored
        ShadowDialog.reset();
        second.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // 11 matching rows; the empty query after it must bring all 1064 back.
        awaitRows(activity, 11);
        search.setQuery("", false);
        awaitRows(activity, 1064);
    }

    /** The filter runs on its own thread and publishes on the main looper. */
    private static void awaitRows(StartActivity activity, int count) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, each idling so a result published from
        // the filter thread is delivered; the assert after the loop reports the actual count on
        // timeout.
        for (int i = 0; i < 250 && rowCount(activity) != count; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(count, rowCount(activity));
    }

    @Test
    public void rowTapShowsDetailsWithAHeartThatTogglesTheFavouriteAndAWebSearch() {
        StartActivity activity = start();
        // Goes through the list's touch listener, unlike the performClick further down, so both
        // ways of opening the details are covered.
        touch(row(activity, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wert 1", text(dialog.getWindow().getDecorView(), R.id.dialog2));
        assertEquals("b", text(dialog.getWindow().getDecorView(), R.id.dialog9));
        // The dark heart means row 1 is not yet a favourite.
        assertEquals(R.drawable.ic_favs_dark, heart(dialog));

        // One heart click both redraws the icon and writes the id, without closing the dialog.
        dialog.findViewById(R.id.gfav).performClick();
        assertEquals(R.drawable.ic_favs_red, heart(dialog));
        assertEquals("1", prefs(activity).getString("favs", null));

        // The web search uses the row's name, not its id, as the query.
        dialog.findViewById(R.id.gsearch1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Wert 1", search.getStringExtra(SearchManager.QUERY));

        // dialog8 closes the dialog; reopening it by a plain click shows the heart red, read back
        // from storage.
        dialog.findViewById(R.id.dialog8).performClick();
        assertFalse(dialog.isShowing());
        row(activity, 0).performClick();
        assertEquals(R.drawable.ic_favs_red, heart(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void longPressAddsAndRemovesTheRowsFavourite() {
        StartActivity activity = start();
        // none stored, as read back after a restart
        prefs(activity).edit().putString("favs", new String("")).commit();
        // A long press toggles: the first adds id 1 and toasts with the row's name, the second
        // removes it and leaves an empty string, not a missing key.
        row(activity, 0).performLongClick();
        assertEquals("Wert 1 zu Favoriten hinzugefügt.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs(activity).getString("favs", null));

        row(activity, 0).performLongClick();
        assertEquals("Wert 1 von Favoriten entfernt.", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs(activity).getString("favs", null));
    }

    @Test
    public void favouritesViewListsTheStoredRowsAndRefreshesOnEachRemoval() {
        StartActivity activity = start();
        prefs(activity).edit().putString("favs", new String("")).commit();
        // With nothing stored, the favourites view toasts and shows no rows.
        tap(activity, R.id.tv1);
        choose(0);
        assertEquals("Keine Favoriten gespeichert!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowCount(activity));

        // Rows follow the stored order, not id order, so position 2 holds id 7.
        prefs(activity).edit().putString("favs", "3,17,7,9").commit();
        tap(activity, R.id.tv1);
        choose(0);
        assertEquals(4, rowCount(activity));
        assertEquals("7", text(row(activity, 2), R.id.fcolumn1));

        // a middle id goes as a whole: 17 stays
        row(activity, 2).performLongClick();
        // Each removal refreshes the favourites view, so the activity and its rows are read anew.
        activity = current();
        assertEquals("3,17,9", prefs(activity).getString("favs", null));
        assertEquals(3, rowCount(activity));
        // the first id
        row(activity, 0).performLongClick();
        activity = current();
        assertEquals("17,9", prefs(activity).getString("favs", null));
        // the last id
        row(activity, 1).performLongClick();
        activity = current();
        assertEquals("17", prefs(activity).getString("favs", null));
        assertEquals("17", text(row(activity, 0), R.id.fcolumn1));
    }

    @Test
    public void deletingFavouritesAsksFirstAndOnlyJaClearsThem() {
        StartActivity activity = start();
        prefs(activity).edit().putString("favs", "3").commit();

        // m0 asks before deleting; the negative button leaves the stored ids untouched.
        menu(activity, R.id.m0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Favoriten löschen?", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("3", prefs(activity).getString("favs", null));

        menu(activity, R.id.m0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the positive button clears "favs", to an empty string rather than removing the key.
        assertEquals("", prefs(activity).getString("favs", null));
        assertEquals("Favoriten gelöscht.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSizeChoiceIsStoredAndReachesBoundRows() {
        // Text size index 2 sets 18 sp on column 2 and 16 sp on column 4, seen on a row bound
        // after the choice.
        menu(start(), R.id.m1);
        choose(2);
        StartActivity activity = current();
        View first = row(activity, 0);
        // Both sides are pixels: sp() converts with the test display's metrics, within 0.01 px.
        assertEquals(sp(activity, 18), ((TextView) first.findViewById(R.id.fcolumn2)).getTextSize(), 0.01);
        assertEquals(sp(activity, 16), ((TextView) first.findViewById(R.id.fcolumn4)).getTextSize(), 0.01);
    }

    private static float sp(Context context, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    @Test
    public void shareFromTheMenuAndTheDrawerOffersTheStoreLink() {
        StartActivity activity = start();
        // Menu m3 and drawer nav_share must both start a chooser around the same ACTION_SEND.
        menu(activity, R.id.m3);
        assertShare(shadowOf(activity).getNextStartedActivity());
        drawer(activity, R.id.nav_share);
        assertShare(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; the store link is its plain
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerOpensAboutTheLinksAndFeedbackOnlyWhereAMailAppIs() {
        StartActivity activity = start();
        // Drawer entries checked in turn: the about screen, an external web page, this app's store
        // page and the developer's store page.
        drawer(activity, R.id.nav_camera);
        assertEquals(ImpressumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer(activity, R.id.nav_gallery);
        assertEquals("https://www.amazon.de/dp/1797846523", shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(activity, R.id.nav_slideshow);
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(activity, R.id.nav_manage);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.getDataString());

        drawer(activity, R.id.nav_feedback);
        // With no activity handling a mailto SENDTO, feedback starts nothing rather than failing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // Registers a made-up mail composer with a default-category mailto filter, enough for a
        // handler lookup to find it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        drawer(activity, R.id.nav_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
    }

    @Test
    public void aboutScreenTogglesAdsOnFiveHeadlineTapsAndLeadsUpToTheStart() {
        StartActivity start = start();
        drawer(start, R.id.nav_camera);
        // The intent StartActivity used to open the about screen is reused to build that screen
        // directly.
        Intent about = shadowOf(start).getNextStartedActivity();

        assertEquals("Werbung entfernt!", tapHeadlineFiveTimes(about));
        // getInt defaults to -1 so a missing key can't pass for 0 or 1; each five-tap round flips
        // the stored flag and shows its toast.
        assertEquals(1, prefs(start).getInt("adsdisabled", -1));
        assertEquals("Werbung hinzugefügt!", tapHeadlineFiveTimes(about));
        assertEquals(0, prefs(start).getInt("adsdisabled", -1));

        ImpressumActivity activity = Robolectric.buildActivity(ImpressumActivity.class, about).setup().get();
        assertEquals("Impressum", activity.getSupportActionBar().getTitle());
        // the host doesn't carry out navigateUpTo, so this checks the arrow and where it leads
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        // The up arrow leads to StartActivity as the declared parent.
        assertEquals(StartActivity.class.getName(),
                NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    /** Returns the toast shown after the headline's delayed check, which opens StartActivity. */
    private static String tapHeadlineFiveTimes(Intent about) {
        ImpressumActivity activity = Robolectric.buildActivity(ImpressumActivity.class, about).setup().get();
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.anleitungheadline).performClick();
        }
        // Advances the clock 500 ms so the delayed check after the taps runs; a plain idle would
        // leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return ShadowToast.getTextOfLatestToast();
    }
}
