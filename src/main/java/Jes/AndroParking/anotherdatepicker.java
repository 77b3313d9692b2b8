/*
 * A date field shown as a label: when the designer creates the view, the label is styled and fills
 * the base panel, and a tap on it calls _show. _show opens a DatePickerDialog on the local day of
 * _date. A pick stores the start of that day in _date, writes it to the label and calls the
 * callback's eventname_Closed. _initialize must run first, since it creates ba, which the dialog
 * needs. _designercreateview must run before any _setdate that updates the label, because it is
 * what sets _lbl.
 */
package Jes.AndroParking;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A date field custom view: its label shows the date; a tap opens a date picker, and the date
 * picked raises eventname_Closed(Cancelled, Date) with the ticks of that day's start.
 */
public class anotherdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance fills it and later ones reuse
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "Jes.AndroParking.anotherdatepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on every _initialize, so _date goes back to the current time each time.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
public long _date = 0L;
public String _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
// The current time, including the time of day, until a date is set or picked.
_date = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
}
public String _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl1,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mbase = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _base);
_lbl = _lbl1;
_lbl.setGravity(android.view.Gravity.CENTER);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.getObject().setOnClickListener(new android.view.View.OnClickListener() {
public void onClick(android.view.View v) {
_show();
}
});
// Width and height of -1 make the label fill the base panel.
_mbase.AddView(_lbl.getObject(), 0, 0, -1, -1, 0);
return "";
}
/**
 * With _updatelabel false only _date changes, and the label keeps its old text.
 */
public String _setdate(long _newdate,boolean _updatelabel) throws Exception{
_date = _newdate;
if (_updatelabel) {
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_date)));
}
return "";
}
/**
 * Opens the picker on the current date.
 */
public String _show() {
// A Calendar in the default time zone, so the dialog opens on the local year, month and day of
// _date.
java.util.Calendar _c = java.util.Calendar.getInstance();
_c.setTimeInMillis(_date);
new android.app.DatePickerDialog(ba.activity, new android.app.DatePickerDialog.OnDateSetListener() {
public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
try {
// The dialog's month is zero-based, as GregorianCalendar's is, so it passes through unchanged; the
// hour, minute and second are zero, which gives local midnight.
_setdate(new java.util.GregorianCalendar(year, month, day).getTimeInMillis(), true);
} catch (Exception e) {
// onDateSet cannot throw checked exceptions, so the failure is wrapped.
throw new RuntimeException(e);
}
// Cancelled is always false, because this runs only on a pick; closing the dialog without picking
// raises nothing.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,_meventname+"_Closed",(Object)(false),(Object)(_date));
}
}, _c.get(java.util.Calendar.YEAR), _c.get(java.util.Calendar.MONTH), _c.get(java.util.Calendar.DAY_OF_MONTH)).show();
return "";
}

@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        ba.sharedProcessBA.sender = sender;
        return BA.SubDelegator.SubNotFound;
    }
}
