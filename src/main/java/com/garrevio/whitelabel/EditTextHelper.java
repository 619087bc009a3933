/*
 * Gives every field passed in the same editor-action listener. That listener reacts only to
 * IME_ACTION_DONE, by hiding the keyboard for the field's window and dropping the field's focus.
 */
package com.garrevio.whitelabel;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Form fields' keyboard handling: IME Done hides the soft keyboard and clears the field's focus. */
public class EditTextHelper {
    private final InputMethodManager inputMethodManager;

    public EditTextHelper(Context context) {
        // Fetched once from the given context and shared by every listener attached later.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The action is not consumed, so a listener the caller sets afterwards still handles its own. */
    public void attach(EditText... fields) {
        for (EditText field : fields) {
            // A field holds a single editor-action listener, so this replaces any listener the
            // field already had.
            field.setOnEditorActionListener((view, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Flag 0 hides the keyboard however it was opened.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }
                return false;
            });
        }
    }
}
