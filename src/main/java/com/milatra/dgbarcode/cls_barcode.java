/*
 * Validates EAN-13, EAN-8 and UPC-A digit strings, computes their check digits, and draws them as
 * barcodes on Android bitmaps. A caller runs _initialize, may adjust the scale and colours, and
 * then calls _drawbarcode to fill an ImageView or _generatebitmap to get a bitmap sized to the
 * code. The digits are checked by _iscodevalid, turned into a string of '0'/'1' modules by
 * _makeean13 or _makeean8 using the pattern tables, and painted one module column at a time by
 * _bm_ean or _bm_upc; invalid input gets the cross drawn by _bm_error. The entry points set _codew
 * and _codeh just before each drawing call, and the drawing methods read them. All sizes become
 * pixels through the screen's dots per millimetre.
 */
package com.milatra.dgbarcode;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_barcode extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it,
     * and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance. In shell mode it raises CREATE and returns early.
     * Otherwise it raises class_globals, which resets the fields and allocates the pattern arrays
     * that _initialize then fills.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.milatra.dgbarcode.cls_barcode");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.milatra.dgbarcode.cls_barcode", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Numeric type identifiers; every public method takes one of these as _bctype.
 */
public com.milatra.dgbarcode.cls_barcode._barcodetype _symbologies = null;
/**
 * Ten rows, one per digit, each with three 7-character module patterns picked by column.
 */
public String[][] _eantab = null;
/**
 * Ten 6-character parity strings. Each character is a column index into _eantab.
 */
public String[] _eantabsx = null;
/**
 * Module width in millimetres, 0.33 times _scalef. It is multiplied by dots per millimetre to get
 * pixels.
 */
public float _codew = 0f;
/**
 * Bar height in millimetres: 22.85 or 18.23 times _scalef, depending on the type.
 */
public float _codeh = 0f;
/**
 * Multiplier for both _codew and _codeh; _initialize starts it at 1.
 */
public float _scalef = 0f;
/**
 * Colour of '1' modules and of the error cross; light is used for '0' modules and the background.
 */
public int _darkcolor = 0;
public int _lightcolor = 0;
/**
 * Paints a 95-module (EAN-13) or 67-module (EAN-8) string from the top-left corner. It sizes by
 * _codew and _codeh, not by the bitmap, so anything past the bitmap's edge does not appear. It
 * expects the caller to have set _codew and _codeh for the type.
 */
public String _bm_ean(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _data) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
float _xx = 0f;
float _yy = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
float _startx = 0f;
int _i = 0;
int _lettersnumb = 0;
int _guard = 0;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_xx = 0f;
_yy = 0f;
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// module width and bar height in pixels
_xx = (float) (_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_yy = (float) (_codeh*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_startx = 0f;
_i = 0;
_lettersnumb = 0;
_guard = 0;
// 95 modules is EAN-13, otherwise EAN-8
if (_data.length()==95) { 
// Width is 11 quiet modules, then 95 bars, then 7 quiet modules: 113. The height leaves 5 modules
// above the bars, then _yy, then 5 more modules for the longer guard bars and 1 spare module.
_rr.Initialize((int) (0),(int) (0),(int) (113*_xx),(int) ((11*_xx)+_yy));
 }else {
_rr.Initialize((int) (0),(int) (0),(int) (81*_xx),(int) ((11*_xx)+_yy));
 };
_cv.DrawRect(_rr.getObject(),_lightcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_xx));
// This value is used as the y start of the left quiet-zone lines below, not as an x offset.
_startx = (float) (5*_xx);
if (_data.length()==95) { 
_lettersnumb = (int) (10);}
else {
_lettersnumb = (int) (6);};
// left quiet zone
{
final int step74 = 1;
// Draws light columns 0 to _lettersnumb inclusive, that is 11 columns for EAN-13 or 7 for EAN-8,
// over the background.
final int limit74 = _lettersnumb;
for (_i = 0 ; (step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74); _i = ((int)(0 + _i + step74)) ) {
_cv.DrawLine((float) (_xx*_i),(float) (_startx),(float) (_xx*_i),(float) (_startx+_yy),_lightcolor,(float) (_xx));
 }
};
// Bars start right after the quiet zone: at 11 modules for EAN-13, or 7 for EAN-8.
_startx = (float) (_xx*(_lettersnumb+1));
if (_data.length()==95) { 
// Modules per half: 6 digits × 7 = 42 for EAN-13, 4 × 7 = 28 for EAN-8.
_guard = (int) (42);}
else {
_guard = (int) (28);};
{
final int step80 = 1;
final int limit80 = (int) (_data.length()-1);
for (_i = 0 ; (step80 > 0 && _i <= limit80) || (step80 < 0 && _i >= limit80); _i = ((int)(0 + _i + step80)) ) {
// start, centre and end guard bars are drawn longer
if (_data.charAt(_i)==BA.ObjectToChar(0)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_lightcolor,(float) (_xx));
// With _guard = 42, the long columns are 0–2 (start guard), 45–49 (centre) and 92–94 (end). With
// 28 they are 0–2, 31–35 and 64–66. Every module is first drawn at normal height, and only these
// columns are redrawn down to 10 modules plus _yy.
if ((_i==0 || _i==1 || _i==2) || (_i==_guard+3 || _i==_guard+4 || _i==_guard+5 || _i==_guard+6 || _i==_guard+7) || (_i==_guard*2+8 || _i==_guard*2+9 || _i==_guard*2+10)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((10*_xx)+_yy),_lightcolor,(float) (_xx));
 };
 }else {
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_darkcolor,(float) (_xx));
if ((_i==0 || _i==1 || _i==2) || (_i==_guard+3 || _i==_guard+4 || _i==_guard+5 || _i==_guard+6 || _i==_guard+7) || (_i==_guard*2+8 || _i==_guard*2+9 || _i==_guard*2+10)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((10*_xx)+_yy),_darkcolor,(float) (_xx));
 };
 };
 }
};
// For EAN-13, 11 + 95 puts this at 106 modules. The 7 columns below then reach the 113-module
// width; for EAN-8, 7 + 67 + 7 = 81.
_startx = (float) (_startx+_data.length()*_xx);
// right quiet zone
{
final int step95 = 1;
final int limit95 = (int) (6);
for (_i = 0 ; (step95 > 0 && _i <= limit95) || (step95 < 0 && _i >= limit95); _i = ((int)(0 + _i + step95)) ) {
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_lightcolor,(float) (_xx));
 }
};
return "";
}
/**
 * Fills the whole bitmap light and draws both diagonals in the dark colour, 5 dip wide. It uses
 * the bitmap's own size, so it works for any bitmap, including the 1 × 1 one _generatebitmap can
 * make.
 */
public String _bm_error(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rr.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
_cv.DrawRect(_rr.getObject(),_lightcolor,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// a cross over the whole bitmap marks invalid data
_cv.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)),(float) (_b.getWidth()),(float) (_b.getHeight()),_darkcolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
_cv.DrawLine((float) (_b.getWidth()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)),(float) (_b.getHeight()),_darkcolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
return "";
}
/**
 * Draws a UPC-A from the 95-module EAN-13 string of "0" plus the 11- or 12-digit code. It uses
 * 9-module quiet zones on both sides, so the total stays 9 + 95 + 9 = 113 modules, the same width
 * as EAN-13.
 */
public String _bm_upc(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _data) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
float _xx = 0f;
float _yy = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
float _startx = 0f;
int _i = 0;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_xx = 0f;
_yy = 0f;
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_xx = (float) (_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_yy = (float) (_codeh*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_startx = 0f;
_i = 0;
// Same 113-module by 11-module-plus-_yy frame as EAN-13; _xx and _yy come from _codew and _codeh.
_rr.Initialize((int) (0),(int) (0),(int) (113*_xx),(int) ((11*_xx)+_yy));
_cv.DrawRect(_rr.getObject(),_lightcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_xx));
_startx = (float) (5*_xx);
{
final int step26 = 1;
final int limit26 = (int) (8);
for (_i = 0 ; (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26)) ) {
_cv.DrawLine((float) (_xx*_i),(float) (_startx),(float) (_xx*_i),(float) (_startx+_yy),_lightcolor,(float) (_xx));
 }
};
// Bars begin after 9 quiet modules, not the 11 used for EAN-13.
_startx = (float) (9*_xx);
{
final int step31 = 1;
final int limit31 = (int) (_data.length()-1);
for (_i = 0 ; (step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31); _i = ((int)(0 + _i + step31)) ) {
// guard bars and the outer digits are drawn longer
if (_data.charAt(_i)==BA.ObjectToChar(0)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_lightcolor,(float) (_xx));
// Besides the guards (0–2, 45–49, 92–94), columns 3–9 and 85–91 are lengthened. These are the 7
// modules of the first and the last digit after the leading "0", which adds nothing to the
// pattern.
if ((_i<=9 || _i==45 || _i==46 || _i==47 || _i==48 || _i==49 || _i>=85)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((10*_xx)+_yy),_lightcolor,(float) (_xx));
 };
 }else {
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_darkcolor,(float) (_xx));
if ((_i<=9 || _i==45 || _i==46 || _i==47 || _i==48 || _i==49 || _i>=85)) { 
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((10*_xx)+_yy),_darkcolor,(float) (_xx));
 };
 };
 }
};
// 9 + 95 = 104 modules; the 9 light columns that follow end at 113.
_startx = (float) (_startx+_data.length()*_xx);
{
final int step50 = 1;
final int limit50 = (int) (8);
for (_i = 0 ; (step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50); _i = ((int)(0 + _i + step50)) ) {
_cv.DrawLine((float) ((_xx*_i)+_startx),(float) (5*_xx),(float) ((_xx*_i)+_startx),(float) ((5*_xx)+_yy),_lightcolor,(float) (_xx));
 }
};
return "";
}
/**
 * Runs through the class_globals event. It sets the type identifiers (NONE 0, EAN13 1, EAN8 2,
 * UPCA 3) and allocates _eantab as 10 × 3 and _eantabsx as 10 entries, filled with empty strings
 * until _makeeantab writes the patterns.
 */
public String _class_globals() throws Exception{
_symbologies = new com.milatra.dgbarcode.cls_barcode._barcodetype();
// symbology identifiers
_symbologies.NONE = 0;
_symbologies.EAN13 = 1;
_symbologies.EAN8 = 2;
_symbologies.UPCA = 3;
_eantab = new String[(int) (10)][];
{
int d0 = _eantab.length;
int d1 = (int) (3);
for (int i0 = 0;i0 < d0;i0++) {
_eantab[i0] = new String[d1];
java.util.Arrays.fill(_eantab[i0],"");
}
}
;
_eantabsx = new String[(int) (10)];
java.util.Arrays.fill(_eantabsx,"");
_codew = 0f;
_codeh = 0f;
_scalef = 0f;
_darkcolor = 0;
_lightcolor = 0;
return "";
}
/**
 * Sets _codeh for the type and returns the full pixel height: the bar height plus 11 modules of
 * margin. It returns 0 for any other type, leaving _codeh unchanged.
 */
public float _codeheight(int _bctype) throws Exception{
// The case order here is EAN13, UPCA, EAN8, so case 1 is UPC-A and case 2 is EAN-8, unlike in the
// other switches.
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.UPCA,_symbologies.EAN8)) {
case 0: case 1:
_codeh = (float) (22.85*_scalef);
// At scale 1 with 320 ydpi and 320 xdpi (12.598 dots/mm): 22.85 × 12.598 ≈ 287.9 px, plus 0.33 ×
// 12.598 × 11 ≈ 45.7 px, gives about 333.6 px.
return (float) ((_codeh*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False)+(_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)*11)));
case 2:
_codeh = (float) (18.23*_scalef);
return (float) ((_codeh*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False)+(_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)*11)));
default:
return (float) (0);
}
}
/**
 * Sets _codew and returns the pixel width: 113 modules for EAN-13 and UPC-A, 81 for EAN-8. With
 * 320 xdpi at scale 1 that is 0.33 × 12.598 × 113 ≈ 469.8 px.
 */
public float _codewidth(int _bctype) throws Exception{
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.UPCA,_symbologies.EAN8)) {
case 0: case 1:
_codew = (float) (0.33*_scalef);
return (float) (_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)*113);
case 2:
_codew = (float) (0.33*_scalef);
return (float) (_codew*_getdisplaymetrics(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)*81);
default:
return (float) (0);
}
}
/**
 * Takes the digits without a check digit (12, 7 or 11) and returns the check digit as a character
 * such as '7'. Input that _ispurecode rejects returns the Null conversion instead.
 */
public char _computecheckdigit(int _bctype,String _data) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_ispurecode(_bctype,_data))) { 
return BA.ObjectToChar(anywheresoftware.b4a.keywords.Common.Null);
 }else {
// Cases 0 and 1 are EAN-13 and EAN-8, which share _eancheckdigit; case 2 is UPC-A.
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0: case 1:
return _eancheckdigit(_data);
case 2:
return _upccheckdigit(_data);
default:
return BA.ObjectToChar(anywheresoftware.b4a.keywords.Common.Null);
}
 }
}
/**
 * Divides by the 25.4 millimetres in an inch, so 254 dpi gives 10 dots per millimetre.
 */
public float _dpi2dpmm(float _val) throws Exception{
// dots per inch to dots per millimetre
return (float) (_val/(double)25.4);
}
/**
 * Validates the data, then sets _codew and _codeh for the type before drawing into a bitmap the
 * size of the ImageView. Invalid data, or an unlisted type that validation lets through, gets the
 * error cross instead.
 */
public String _drawbarcode(int _bctype,String _data,anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_iscodevalid(_bctype,_data))) { 
_errdraw(_iv);
 }else {
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0:
_codew = (float) (0.33*_scalef);
_codeh = (float) (22.85*_scalef);
_eandraw(_data,_iv);
 break;
case 1:
_codew = (float) (0.33*_scalef);
_codeh = (float) (18.23*_scalef);
_eandraw(_data,_iv);
 break;
case 2:
_codew = (float) (0.33*_scalef);
_codeh = (float) (22.85*_scalef);
// UPC-A is encoded as EAN-13 with a leading zero
_upcdraw("0"+_data,_iv);
 break;
default:
// Reached only for types that _iscodevalid does not list, since it returns True for those.
_codew = (float) (0);
_codeh = (float) (0);
_errdraw(_iv);
 break;
}
;
 };
return "";
}
/**
 * Weights digits from the right: the last digit and every second one to its left count ×3, and the
 * others ×1. The result is the digit that brings the sum to a multiple of 10. The input must be 12
 * digits, or else at least 7 are read.
 */
public char _eancheckdigit(String _data) throws Exception{
int _valeven = 0;
int _i = 0;
int _valodd = 0;
int _c = 0;
_valeven = (int) (0);
_valodd = (int) (0);
_i = 0;
// 12 digits for EAN-13, otherwise 7 digits for EAN-8
if (_data.length()==12) { 
{
final int step4 = -2;
final int limit4 = (int) (1);
// Indices 11, 9, …, 1 of a 12-digit EAN-13 body; 6, 4, 2, 0 for EAN-8 below.
for (_i = (int) (11) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_valeven = (int) (_valeven+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
 }else {
{
final int step8 = -2;
final int limit8 = (int) (0);
for (_i = (int) (6) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_valeven = (int) (_valeven+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
 };
// For "000000000001" only index 11 counts: 1 × 3 = 3. The odd sum is 0, so the check digit is 10 −
// 3 = 7.
_valeven = (int) (_valeven*3);
if (_data.length()==12) { 
{
final int step14 = -2;
final int limit14 = (int) (0);
for (_i = (int) (10) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_valodd = (int) (_valodd+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
 }else {
{
final int step18 = -2;
final int limit18 = (int) (1);
for (_i = (int) (5) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
_valodd = (int) (_valodd+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
 };
_c = 0;
// For EAN-8 "1234567": (7+5+3+1) × 3 = 48 plus 6+4+2 = 12 gives 60. 10 − 0 = 10, which becomes 0.
_c = (int) (10-((_valeven+_valodd) % 10));
if (_c==10) { 
_c = (int) (0);};
// the check digit as its character
return BA.ObjectToChar(_c);
}
/**
 * Uses the string length to choose: 13 characters means EAN-13, and any other length goes to
 * _makeean8. The caller must have validated the data and set _codew and _codeh.
 */
public String _eandraw(String _data,anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
String _codedata = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_codedata = "";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_data.length()==13) { 
_codedata = _makeean13(_data);}
else {
_codedata = _makeean8(_data);};
// The bitmap matches the ImageView. The barcode keeps its computed pixel size inside it and is
// drawn from the top-left.
_b.InitializeMutable(_iv.getWidth(),_iv.getHeight());
_bm_ean(_b,_codedata);
_iv.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_iv.setGravity(android.view.Gravity.NO_GRAVITY);
return "";
}
/**
 * Replaces the ImageView's image with the error cross, sized to the view.
 */
public String _errdraw(anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(_iv.getWidth(),_iv.getHeight());
_bm_error(_b);
_iv.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_iv.setGravity(android.view.Gravity.NO_GRAVITY);
return "";
}
/**
 * Returns a new bitmap sized to the code itself, not to any view, so it can be used without an
 * ImageView.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _generatebitmap(int _bctype,String _data) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The size is computed before validation. _codewidth and _codeheight also set _codew and _codeh,
// and give 0 × 0 for types they don't list, which get a 1 × 1 bitmap with the error drawing.
_b.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Max(1,_codewidth(_bctype))),(int) (anywheresoftware.b4a.keywords.Common.Max(1,_codeheight(_bctype))));
if (anywheresoftware.b4a.keywords.Common.Not(_iscodevalid(_bctype,_data))) { 
_bm_error(_b);
 }else {
// Sets _codew and _codeh again here, because the drawing methods read them. For UPC-A, _codeheight
// stored the EAN-13 height of 22.85, which matches this case.
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0:
_codew = (float) (0.33*_scalef);
_codeh = (float) (22.85*_scalef);
_bm_ean(_b,_makeean13(_data));
 break;
case 1:
_codew = (float) (0.33*_scalef);
_codeh = (float) (18.23*_scalef);
_bm_ean(_b,_makeean8(_data));
 break;
case 2:
_codew = (float) (0.33*_scalef);
_codeh = (float) (22.85*_scalef);
_bm_upc(_b,_makeean13("0"+_data));
 break;
default:
_codew = (float) (0);
_codeh = (float) (0);
_bm_error(_b);
 break;
}
;
 };
return _b;
}
/**
 * Reads xdpi or ydpi from the context's DisplayMetrics through reflection. Every call in this
 * class passes False for _dpi, so sizes are in dots per millimetre.
 */
public float _getdisplaymetrics(boolean _hori,boolean _dpi) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
float _x = 0f;
float _y = 0f;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetContext(ba);
_ref.Target = _ref.RunMethod("getResources");
_ref.Target = _ref.RunMethod("getDisplayMetrics");
_x = 0f;
_y = 0f;
_x = (float) (BA.ObjectToNumber(_ref.GetField("xdpi")));
_y = (float) (BA.ObjectToNumber(_ref.GetField("ydpi")));
// horizontal or vertical density, in dots per inch or per millimetre
if (_hori) { 
if (_dpi==anywheresoftware.b4a.keywords.Common.True) { 
return _x;}
else {
return _dpi2dpmm(_x);}
 }else {
if (_dpi==anywheresoftware.b4a.keywords.Common.True) { 
return _y;}
else {
return _dpi2dpmm(_y);}
 }
}
/**
 * Must be called before any other method. The order matters: innerInitialize raises class_globals,
 * which allocates the arrays that _makeeantab fills. The defaults are scale 1, black on white.
 */
public String _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_makeeantab();
_codew = (float) (0);
_codeh = (float) (0);
_scalef = (float) (1);
_darkcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_lightcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
/**
 * Takes the complete code including its check digit: 13 digits for EAN-13, 8 for EAN-8, 12 for
 * UPC-A. The last digit must equal the check digit computed over the others, so "4006381333931"
 * passes.
 */
public boolean _iscodevalid(int _bctype,String _data) throws Exception{
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0:
// The && chain short-circuits. The length and digits checks run first, so substring and the
// digit parsing only see 13 digits.
if ((_data.length()==13) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data) && (_data.charAt((int) (12))==_eancheckdigit(_data.substring((int) (0),(int) (12))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
case 1:
if ((_data.length()==8) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data) && (_data.charAt((int) (7))==_eancheckdigit(_data.substring((int) (0),(int) (7))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
case 2:
if ((_data.length()==12) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data) && (_data.charAt((int) (11))==_upccheckdigit(_data.substring((int) (0),(int) (11))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
default:
// other types are not rejected here
return anywheresoftware.b4a.keywords.Common.True;
}
}
/**
 * Same length and digit checks as _iscodevalid, but for the body without its check digit: 12, 7 or
 * 11 digits.
 */
public boolean _ispurecode(int _bctype,String _data) throws Exception{
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0:
if ((_data.length()==12) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
case 1:
if ((_data.length()==7) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
case 2:
if ((_data.length()==11) && anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[0-9]+",_data)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
default:
// other types are not rejected here
return anywheresoftware.b4a.keywords.Common.True;
}
}
/**
 * Builds the 95-module string from 13 digits: "101", six left digits of 7 modules each, "01010",
 * six right digits, then "101". Any other length returns the Null conversion.
 */
public String _makeean13(String _data) throws Exception{
String _r = "";
int _val = 0;
int _i = 0;
int _ls = 0;
if (_data.length()==13) { 
_r = "101";
// the first digit selects the parity pattern of the left half
_val = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt((int) (0))),(int) (10));
_i = 0;
_ls = 0;
{
final int step4 = 1;
final int limit4 = (int) (6);
for (_i = (int) (1) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
// Parity character i−1 of the first digit's row picks column 0 or 1 for digit i. A leading 0
// ("000000") gives column 0 for all six digits.
_ls = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_eantabsx[_val].charAt((int) (_i-1))),(int) (10));
_r = _r+_eantab[anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10))][_ls];
 }
};
// 3 + 6 × 7 = 45 modules so far; the centre guard brings this to 50.
_r = _r+"01010";
{
final int step11 = 1;
final int limit11 = (int) (12);
// Right-hand digits always use column 2. The string ends at 50 + 42 + 3 = 95 modules.
for (_i = (int) (7) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_r = _r+_eantab[anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10))][(int) (2)];
 }
};
_r = _r+"101";
 }else {
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
 };
return _r;
}
/**
 * Same layout for 8 digits: "101", four digits from column 0, "01010", four from column 2, "101",
 * which gives 3 + 28 + 5 + 28 + 3 = 67 modules. Any other length returns the Null conversion.
 */
public String _makeean8(String _data) throws Exception{
String _r = "";
int _i = 0;
if (_data.length()==8) { 
_r = "101";
_i = 0;
{
final int step5 = 1;
final int limit5 = (int) (3);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_r = _r+_eantab[anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10))][(int) (0)];
 }
};
_r = _r+"01010";
{
final int step10 = 1;
final int limit10 = (int) (7);
for (_i = (int) (4) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_r = _r+_eantab[anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10))][(int) (2)];
 }
};
_r = _r+"101";
 }else {
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
 };
return _r;
}
/**
 * Writes the fixed patterns into the arrays that _class_globals allocated. Before it runs they
 * hold empty strings, and _makeean13 and _makeean8 would produce short module strings.
 */
public String _makeeantab() throws Exception{
// digit patterns: column 0 odd parity, 1 even parity, 2 right half
_eantab[(int) (0)][(int) (0)] = "0001101";
_eantab[(int) (0)][(int) (1)] = "0100111";
_eantab[(int) (0)][(int) (2)] = "1110010";
_eantab[(int) (1)][(int) (0)] = "0011001";
_eantab[(int) (1)][(int) (1)] = "0110011";
_eantab[(int) (1)][(int) (2)] = "1100110";
_eantab[(int) (2)][(int) (0)] = "0010011";
_eantab[(int) (2)][(int) (1)] = "0011011";
_eantab[(int) (2)][(int) (2)] = "1101100";
_eantab[(int) (3)][(int) (0)] = "0111101";
_eantab[(int) (3)][(int) (1)] = "0100001";
_eantab[(int) (3)][(int) (2)] = "1000010";
_eantab[(int) (4)][(int) (0)] = "0100011";
_eantab[(int) (4)][(int) (1)] = "0011101";
_eantab[(int) (4)][(int) (2)] = "1011100";
_eantab[(int) (5)][(int) (0)] = "0110001";
_eantab[(int) (5)][(int) (1)] = "0111001";
_eantab[(int) (5)][(int) (2)] = "1001110";
_eantab[(int) (6)][(int) (0)] = "0101111";
_eantab[(int) (6)][(int) (1)] = "0000101";
_eantab[(int) (6)][(int) (2)] = "1010000";
_eantab[(int) (7)][(int) (0)] = "0111011";
_eantab[(int) (7)][(int) (1)] = "0010001";
_eantab[(int) (7)][(int) (2)] = "1000100";
_eantab[(int) (8)][(int) (0)] = "0110111";
_eantab[(int) (8)][(int) (1)] = "0001001";
_eantab[(int) (8)][(int) (2)] = "1001000";
_eantab[(int) (9)][(int) (0)] = "0001011";
_eantab[(int) (9)][(int) (1)] = "0010111";
_eantab[(int) (9)][(int) (2)] = "1110100";
// parity sequences of the left half, indexed by the first EAN-13 digit
_eantabsx[(int) (0)] = "000000";
_eantabsx[(int) (1)] = "001011";
_eantabsx[(int) (2)] = "001101";
_eantabsx[(int) (3)] = "001110";
_eantabsx[(int) (4)] = "010011";
_eantabsx[(int) (5)] = "011001";
_eantabsx[(int) (6)] = "011100";
_eantabsx[(int) (7)] = "010101";
_eantabsx[(int) (8)] = "010110";
_eantabsx[(int) (9)] = "011010";
return "";
}
/**
 * Returns the module string without drawing. UPC-A becomes EAN-13 of "0" plus the data, and
 * unlisted types return the Null conversion.
 */
public String _makesymbol(int _bctype,String _data) throws Exception{
switch (BA.switchObjectToInt(_bctype,_symbologies.EAN13,_symbologies.EAN8,_symbologies.UPCA)) {
case 0:
return _makeean13(_data);
case 1:
return _makeean8(_data);
case 2:
return _makeean13("0"+_data);
default:
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
}
}
/**
 * Takes two colour ints; _cd is used for bars and the error cross, _cl for background, spaces and
 * quiet zones.
 */
public String _setdrawingcolors(int _cd,int _cl) throws Exception{
_darkcolor = _cd;
_lightcolor = _cl;
return "";
}
/**
 * Changes only _scalef. The module and height fields are recomputed from it on the next
 * _drawbarcode, _generatebitmap, _codewidth or _codeheight call.
 */
public String _setscalefactor(float _sf) throws Exception{
// values outside 0.8 to 2 are ignored
if (_sf>=0.8 && _sf<=2) { 
_scalef = _sf;};
return "";
}
/**
 * Expects 11 digits. Indices 10, 8, …, 0 count ×3 and 9, 7, …, 1 count ×1. For "03600029145":
 * (0+6+0+2+1+5) × 3 = 42 and 3+0+0+9+4 = 16 make 58, so the check digit is 2.
 */
public char _upccheckdigit(String _data) throws Exception{
int _valeven = 0;
int _i = 0;
int _valodd = 0;
int _c = 0;
_valeven = (int) (0);
_valodd = (int) (0);
_i = 0;
{
final int step2 = -2;
final int limit2 = (int) (0);
for (_i = (int) (10) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_valeven = (int) (_valeven+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
_valeven = (int) (_valeven*3);
{
final int step5 = -2;
final int limit5 = (int) (1);
for (_i = (int) (9) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_valodd = (int) (_valodd+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(BA.ObjectToString(_data.charAt(_i)),(int) (10)));
 }
};
_c = 0;
// A sum already divisible by 10 gives 10 here, which is turned into 0.
_c = (int) (10-((_valeven+_valodd) % 10));
if (_c==10) { 
_c = (int) (0);};
// the check digit as its character
return BA.ObjectToChar(_c);
}
/**
 * Expects the 13-digit string of "0" plus the UPC-A code, and draws it with the UPC layout into a
 * bitmap the size of the ImageView.
 */
public String _upcdraw(String _data,anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
String _codedata = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_codedata = _makeean13(_data);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(_iv.getWidth(),_iv.getHeight());
_bm_upc(_b,_codedata);
_iv.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_iv.setGravity(android.view.Gravity.NO_GRAVITY);
return "";
}

@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender but handles no sub name itself; returning SubNotFound leaves the call
        // to the BA.
        ba.sharedProcessBA.sender = sender;
        return BA.SubDelegator.SubNotFound;
    }
/**
 * Holds the four type identifiers as plain ints; _class_globals assigns them directly.
 */
public static class _barcodetype{
public boolean IsInitialized;
public int NONE;
public int EAN13;
public int EAN8;
public int UPCA;
/**
 * Sets IsInitialized and resets all four identifiers to 0.
 */
public void Initialize() {
IsInitialized = true;
NONE = 0;
EAN13 = 0;
EAN8 = 0;
UPCA = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
