// Stand-in for the Basic4Android runtime, written for this app: a list of single lines, each with an optional value.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Only single-line rows exist in this stub; the library's ListView also offers two-line rows and
 * rows with a bitmap.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final SingleLineLayout singleLine = new SingleLineLayout();

    public static class SingleLineLayout {
        public final LabelWrapper Label = new LabelWrapper();
        private int itemHeight = AbsListView.LayoutParams.WRAP_CONTENT;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** The lines of one ListView; each row is a TextView styled as SingleLineLayout.Label. */
    public class Lines extends BaseAdapter {
        public final ArrayList<CharSequence> texts = new ArrayList<>();
        public final ArrayList<Object> values = new ArrayList<>();

        public int getCount() {
            return texts.size();
        }

        public Object getItem(int position) {
            return values.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            TextView style = getSingleLineLayout().Label.getObject();
            row.setText(texts.get(position));
            row.setTextSize(0, style.getTextSize());
            row.setTextColor(style.getCurrentTextColor());
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, singleLine.itemHeight));
            return row;
        }
    }

    public SingleLineLayout getSingleLineLayout() {
        if (singleLine.Label.getObject() == null)
            singleLine.Label.setObject(new TextView(getObject().getContext()));
        return singleLine;
    }

    public Lines lines() {
        Lines lines = (Lines) getObject().getAdapter();
        if (lines == null)
            getObject().setAdapter(lines = new Lines());
        return lines;
    }

    public void AddSingleLine(CharSequence text) {
        AddSingleLine2(text, text);
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        Lines lines = lines();
        lines.texts.add(text);
        lines.values.add(value);
        lines.notifyDataSetChanged();
    }

    public void Clear() {
        Lines lines = lines();
        lines.texts.clear();
        lines.values.clear();
        lines.notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }

    public int getSize() {
        return lines().getCount();
    }
}
