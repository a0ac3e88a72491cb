// Stand-in for the outside input-dialog library of the Basic4Android runtime, written for this app: a box with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
    private String input = "";
    private EditText edit;

    public void setInputType(int type) {
        inputType = type;
    }

    public void setInput(String text) {
        input = text;
    }

    /** The text entered when the box was closed. */
    public String getInput() {
        if (edit != null)
            input = edit.getText().toString();
        return input;
    }

    /** Shows the box; its buttons raise Dialog_Result(DialogResponse) from the returned sender. */
    public Object ShowAsync(String message, String title, String positive, String cancel, String negative, BA ba,
            Bitmap icon, boolean cancelable) {
        // The icon argument is ignored here. The library shows it in the box.
        edit = new EditText(Common.activityOf(ba));
        edit.setInputType(inputType);
        edit.setText(input);
        Object[] sender = new Object[1];
        AlertDialog.Builder b = new AlertDialog.Builder(Common.activityOf(ba)).setTitle(title).setMessage(message).setView(edit);
        return sender[0] = Common.showDialog(b, ba, "dialog_result", sender, positive, cancel, negative, cancelable);
    }
}
