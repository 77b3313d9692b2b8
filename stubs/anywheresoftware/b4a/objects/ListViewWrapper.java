package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** Stand-in for B4A's ListView: rows of two lines and a bitmap, styled from template labels. */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private TwoLinesLayout twoLines;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[3];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            Context c = parent.getContext();
            LinearLayout row = new LinearLayout(c);
            ImageView image = new ImageView(c);
            image.setImageBitmap((Bitmap) item[2]);
            // The picture is always 96 x 96 pixels in this stub, and rows copy only the template
            // labels' text size and colour, unlike B4A, whose TwoLinesAndBitmap also has an
            // ImageView and an ItemHeight.
            row.addView(image, new LinearLayout.LayoutParams(96, 96));
            LinearLayout lines = new LinearLayout(c);
            lines.setOrientation(LinearLayout.VERTICAL);
            lines.addView(line(c, getTwoLinesAndBitmap().Label, (CharSequence) item[0]));
            lines.addView(line(c, getTwoLinesAndBitmap().SecondLabel, (CharSequence) item[1]));
            row.addView(lines);
            return row;
        }
    };

    private static TextView line(Context c, LabelWrapper template, CharSequence text) {
        TextView t = new TextView(c);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getObject().getTextSize());
        t.setTextColor(template.getObject().getTextColors());
        t.setText(text);
        return t;
    }

    private static LabelWrapper template(Context c) {
        LabelWrapper l = new LabelWrapper();
        l.setObject(new TextView(c));
        return l;
    }

    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label;
        public LabelWrapper SecondLabel;
    }

    public static class TwoLinesLayout {
        public LabelWrapper Label;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        if (twoLinesAndBitmap == null) {
            twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
            twoLinesAndBitmap.Label = template(getObject().getContext());
            twoLinesAndBitmap.SecondLabel = template(getObject().getContext());
        }
        return twoLinesAndBitmap;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        if (twoLines == null) {
            twoLines = new TwoLinesLayout();
            twoLines.Label = template(getObject().getContext());
        }
        return twoLines;
    }

    @Override
    public void setObject(Object view) {
        super.setObject(view);
        getObject().setAdapter(adapter);
    }

    /** The item's value is its first line. */
    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        items.add(new Object[] {text1, text2, bitmap, text1});
        adapter.notifyDataSetChanged();
    }

    public Object GetItem(int index) {
        return adapter.getItem(index);
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
