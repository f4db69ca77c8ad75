/*
 * Robolectric tests of DialogFactory's dialogs and keyboard helpers against a real, set-up
 * Activity. The create methods return dialogs that stay hidden until the caller shows them, while
 * showDialog and showEditTextDialog show at once. The tests read titles, messages and buttons,
 * then click buttons and idle the main looper so the click runs. Finally they check which button
 * code reached the shared record listener.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jararhaider.safdargpsapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    private Activity activity;
    /**
     * Collects the which code of every click the record listener receives; JUnit makes a fresh
     * test instance per test, so the list starts empty each time.
     */
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener record = (dialog, which) -> clicks.add(which);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * findViewById only finds views once the dialog's content exists, so callers create or show
     * the dialog first.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void okErrorDialogsAreCreatedNotShown() {
        Dialog dialog = DialogFactory.createSimpleOkErrorDialog(activity, "Oops", "No route");
        // create() builds the views without showing the dialog. The appcompat alertTitle id finds
        // the title, and button3, the neutral button, carries OK.
        dialog.create();
        assertFalse(dialog.isShowing());
        assertEquals("Oops", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("No route", text(dialog, android.R.id.message));
        assertEquals("OK", text(dialog, android.R.id.button3));

        dialog = DialogFactory.createSimpleOkErrorDialog(activity, R.string.processing);
        dialog.create();
        // The overload that takes only a resource uses "Error" as its title.
        assertEquals("Error", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.processing), text(dialog, android.R.id.message));
    }

    @Test
    public void progressDialogIsNotCancelable() {
        ProgressDialog dialog = DialogFactory.createProgressDialog(activity, "Finding route");
        assertFalse(dialog.isShowing());
        // The title is the processing string, not the passed text, and the dialog cannot be
        // cancelled.
        assertEquals(activity.getString(R.string.processing), shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void resourceConfirmDialogShowsTitleMessageAndBothButtons() {
        AlertDialog dialog = DialogFactory.showDialog(activity, R.string.dialog_error_title, R.string.processing,
                R.string.dialog_action_ok, record, record);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.processing), shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Clicks are posted to the main looper, so it is idled before checking. BUTTON_NEGATIVE in
        // the list shows that the second listener serves the cancel button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void textConfirmDialogCancelDismisses() {
        AlertDialog dialog = DialogFactory.showDialog(activity, "Delete", "Delete this place?", "Yes", record);
        assertEquals("Delete", shadowOf(dialog).getTitle());
        assertEquals("Delete this place?", shadowOf(dialog).getMessage());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Here the only listener is on the positive button, so cancel just dismisses the dialog
        // and nothing is recorded.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void messageDialogHasOnlyOk() {
        AlertDialog dialog = DialogFactory.showDialog(activity, "Saved");
        assertTrue(dialog.isShowing());
        assertEquals("Saved", shadowOf(dialog).getMessage());
        assertEquals(activity.getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // An AlertDialog hides buttons that were given no text, so GONE shows that no cancel
        // button was set.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void editTextDialogShowsHintedInput() {
        DialogFactory.showEditTextDialog(activity, "Name", "Place name", record);
        // showEditTextDialog returns nothing, so the dialog is taken from Robolectric's record of
        // the latest dialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The input is the first child of the custom view panel.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("Place name", input.getHint());
        assertEquals("Name", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void hideKeyboardHidesSoftInput() {
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(field, 0);
        DialogFactory.hideKeyboard(activity);
        // The one-argument form needs a focused view, so here the keyboard stays visible.
        assertTrue("nothing has focus", shadowOf(manager).isSoftInputVisible());

        shadowOf(activity).setCurrentFocus(field);
        DialogFactory.hideKeyboard(activity);
        assertFalse(shadowOf(manager).isSoftInputVisible());

        manager.showSoftInput(field, 0);
        // The two-argument form takes the view to hide the keyboard for directly.
        DialogFactory.hideKeyboard(activity, field);
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
