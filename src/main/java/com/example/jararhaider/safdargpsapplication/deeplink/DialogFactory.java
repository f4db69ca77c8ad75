/*
 * Builds and shows Android dialogs and hides the soft keyboard. The overloads that take string
 * resource ids resolve them with context.getString and then delegate to the String versions, which
 * hold the builder logic. The error and text-input dialogs use the support-library AlertDialog,
 * while the showDialog family uses the platform android.app.AlertDialog. The create methods return
 * dialogs that are not yet shown, so the caller must show them, whereas showDialog and
 * showEditTextDialog show theirs at once.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.jararhaider.safdargpsapplication.R;

public class DialogFactory {


    /**
     * The neutral OK button has a null listener. AlertDialog dismisses itself when a button is
     * clicked, so no listener is needed to close it.
     */
    public static Dialog createSimpleOkErrorDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.dialog_action_ok, null)
                .create();
    }

    public static Dialog createSimpleOkErrorDialog(Context context, @StringRes int title, @StringRes int message) {
        return createSimpleOkErrorDialog(context,
                context.getString(title),
                context.getString(message));
    }

    /**
     * Works like the title-and-message version, except that the title is always the shared error
     * title resource.
     */
    public static Dialog createSimpleOkErrorDialog(Context context, String errorMessage) {
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_error_title))
                .setMessage(errorMessage)
                .setNeutralButton(R.string.dialog_action_ok, null)
                .create();
    }

    public static Dialog createSimpleOkErrorDialog(Context context, @StringRes int errorMessage) {
        return createSimpleOkErrorDialog(context, context.getString(errorMessage));
    }

    /**
     * The dialog is not cancellable, so neither back press nor an outside tap closes it. The
     * caller must dismiss it when the work ends.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.processing));
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static ProgressDialog createProgressDialog(Context context, @StringRes int message) {
        return createProgressDialog(context, context.getString(message));
    }

    /**
     * The dialog is not cancellable, so the user must pick a button. The negative button is added
     * only when both its text and its listener are non-null, so passing one without the other
     * leaves the button out. The shown dialog is returned so the caller can dismiss it later.
     */
    public static android.app.AlertDialog showDialog(Context context, String textMessage, String positiveText,
                                         String negativeText, DialogInterface.OnClickListener positiveClick,
                                         DialogInterface.OnClickListener negativeClick) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        dialogBuilder.setMessage(textMessage)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveClick);
        if (negativeText != null && negativeClick != null) {
            dialogBuilder.setNegativeButton(negativeText, negativeClick);
        }
        android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Same rules as the message-only version, with a title set first.
     */
    public static android.app.AlertDialog showDialog(Context context, String title, String message, String positiveText,
                                         String negativeText, DialogInterface.OnClickListener positiveClick,
                                         DialogInterface.OnClickListener negativeClick) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveClick);
        if (negativeText != null && negativeClick != null) {
            dialogBuilder.setNegativeButton(negativeText, negativeClick);
        }
        android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        return dialog;
    }

    /**
     * The negative label is always the system cancel string. If negativeClick is null, the null
     * check in the delegate still drops the cancel button.
     */
    public static android.app.AlertDialog showDialog(Context context, @StringRes int title, @StringRes int textMessage, @StringRes int positiveText,
                                         DialogInterface.OnClickListener positiveClick,
                                         DialogInterface.OnClickListener negativeClick) {
        return showDialog(context, context.getString(title), context.getString(textMessage),
                context.getString(positiveText), context.getString(android.R.string.cancel), positiveClick, negativeClick);
    }

    /**
     * Supplies a cancel listener that only dismisses, so this overload always shows both buttons.
     */
    public static android.app.AlertDialog showDialog(Context context, String title, String textMessage, String positiveText,
                                         DialogInterface.OnClickListener positiveClick) {
        return showDialog(context, title, textMessage,
                positiveText, context.getString(android.R.string.cancel), positiveClick,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    public static android.app.AlertDialog showDialog(Context context, @StringRes int title, @StringRes int textMessage, @StringRes int positiveText,
                                         DialogInterface.OnClickListener positiveClick) {
        return showDialog(context, context.getString(title), context.getString(textMessage),
                context.getString(positiveText), positiveClick);
    }

    /**
     * Shows a single OK button, because the null negative text and listener fail the check in the
     * base overload.
     */
    public static android.app.AlertDialog showDialog(Context context, String textMessage, DialogInterface.OnClickListener okListener) {
        return showDialog(context, textMessage, context.getString(android.R.string.ok), null, okListener, null);
    }

    public static android.app.AlertDialog showDialog(Context context, @StringRes int textMessage, DialogInterface.OnClickListener okListener) {
        return showDialog(context, context.getString(textMessage), context.getString(android.R.string.ok), null, okListener, null);
    }

    /**
     * With no listener given, the OK button just dismisses the dialog.
     */
    public static android.app.AlertDialog showDialog(Context context, String textMessage) {
        return showDialog(context, textMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public static android.app.AlertDialog showDialog(Context context, @StringRes int textMessage) {
        return showDialog(context, context.getString(textMessage));
    }

    /**
     * The int title and message go straight to the builder's resource-id setters. The dialog is
     * not returned, so the caller cannot dismiss it from code.
     */
    public static void showDialog(Context context, int title, int textMessage, final DialogInterface.OnClickListener okListener) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        dialogBuilder.setMessage(textMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener);
        dialogBuilder.setTitle(title);
        dialogBuilder.create().show();
    }

    /**
     * The EditText is held only in a local variable and set as the dialog's view. The OK listener
     * receives the DialogInterface and button index, not the field. The Cancel label is a literal
     * string rather than the system cancel resource used by the other overloads.
     */
    public static void showEditTextDialog(Context context, String title, String hint, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setLines(5);
        editText.setMaxLines(5);
        editText.setGravity(Gravity.LEFT | Gravity.TOP);

        alert.setView(editText);

        alert.setPositiveButton(android.R.string.ok, okListener);
        alert.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alert.create().show();
    }

    /**
     * Unlike the resource-id version, any exception thrown while building or showing is caught and
     * printed, so it does not reach the caller.
     */
    public static void showDialog(Context context, String title, String textMessage, final DialogInterface.OnClickListener okListener) {
        try {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
            alert.setMessage(textMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, okListener);
            alert.setTitle(title);
            alert.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To hide the soft keyboard if a view currently has focus
     *
     * @param activity the activity in which the view resides
     */
    public static final void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus. The flags value 0 sets no hide restriction.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Uses the given view's window token rather than the focused view, so it works even when
     * nothing has focus. A failure, such as a null view, is only printed.
     */
    public static final void hideKeyboard(Activity activity, View view) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
