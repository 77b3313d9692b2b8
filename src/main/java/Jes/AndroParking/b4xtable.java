package Jes.AndroParking;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A table custom view: columns with a title and a type, rows set as arrays of values. The base
 * panel shows the header line and one line a row.
 */
public class b4xtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "Jes.AndroParking.b4xtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _column_type_text = 0;
public int _column_type_numbers = 0;
public anywheresoftware.b4a.objects.collections.List _columns = null;
public anywheresoftware.b4a.objects.collections.List _data = null;
public Object _mcallback = null;
public String _meventname = "";
public android.widget.ArrayAdapter<String> _lines = null;
public String _class_globals() throws Exception{
_column_type_text = 1;
_column_type_numbers = 2;
_columns = new anywheresoftware.b4a.objects.collections.List();
_columns.Initialize();
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_mcallback = new Object();
_meventname = "";
return "";
}
public String _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
/**
 * The lines are shown in a list that fills the base panel.
 */
public String _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mbase = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _base);
android.widget.ListView _lv = new android.widget.ListView(ba.context);
_lines = new android.widget.ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1);
_lv.setAdapter(_lines);
_lv.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mbase.AddView(_lv, 0, 0, -1, -1, 0);
return "";
}
public String _clear() throws Exception{
_columns.Initialize();
_data.Initialize();
_refresh();
return "";
}
public Jes.AndroParking.b4xtable._b4xtablecolumn  _addcolumn(String _title,int _columntype) throws Exception{
Jes.AndroParking.b4xtable._b4xtablecolumn _c = new Jes.AndroParking.b4xtable._b4xtablecolumn();
_c.Title = _title;
_c.ColumnType = _columntype;
_columns.Add((Object)(_c));
_refresh();
return _c;
}
/**
 * Each item of _rows is an array with one value a column, in the columns' order.
 */
public String _setdata(anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
_data = _rows;
_refresh();
return "";
}
public int _getsize() throws Exception{
return _data.getSize();
}
/**
 * The row of that id (the first row is 1) as a map from column title to value.
 */
public anywheresoftware.b4a.objects.collections.Map  _getrow(long _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
Object[] _row = (Object[]) _data.Get((int) (_id - 1));
_m.Initialize();
for (int _i = 0; _i < _columns.getSize(); _i++) {
_m.Put((Object)(((Jes.AndroParking.b4xtable._b4xtablecolumn) _columns.Get(_i)).Title), _row[_i]);
}
return _m;
}
/**
 * The header line, then a line a row; numbers are shown as B4A writes them.
 */
public String _refresh() throws Exception{
if (_lines == null) {
return "";
}
_lines.clear();
StringBuilder _header = new StringBuilder();
for (int _i = 0; _i < _columns.getSize(); _i++) {
_header.append(_i > 0 ? " | " : "").append(((Jes.AndroParking.b4xtable._b4xtablecolumn) _columns.Get(_i)).Title);
}
_lines.add(_header.toString());
for (int _r = 1; _r <= _getsize(); _r++) {
StringBuilder _line = new StringBuilder();
Object[] _row = (Object[]) _data.Get(_r - 1);
for (int _i = 0; _i < _columns.getSize(); _i++) {
Jes.AndroParking.b4xtable._b4xtablecolumn _c = (Jes.AndroParking.b4xtable._b4xtablecolumn) _columns.Get(_i);
_line.append(_i > 0 ? " | " : "").append(_c.ColumnType == _column_type_numbers ? BA.NumberToString(BA.ObjectToNumber(_row[_i])) : BA.ObjectToString(_row[_i]));
}
_lines.add(_line.toString());
}
return "";
}

@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        ba.sharedProcessBA.sender = sender;
        return BA.SubDelegator.SubNotFound;
    }
public static class _b4xtablecolumn{
public String Title;
public int ColumnType;
}
}
