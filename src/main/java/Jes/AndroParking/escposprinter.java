package Jes.AndroParking;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * An ESC/POS printer on a Bluetooth serial port. Connecting, reading and writing run on their own
 * threads; the events (eventname_Connected, _NewData, _Error, _Terminated) reach the callback on
 * the main thread.
 */
public class escposprinter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "Jes.AndroParking.escposprinter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public android.bluetooth.BluetoothAdapter _adapter = null;
public volatile android.bluetooth.BluetoothSocket _socket = null;
public boolean _connected = false;
public String _connectederror = "";
public volatile java.util.concurrent.LinkedBlockingQueue<byte[]> _outqueue = null;
public String _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_connected = false;
_connectederror = "";
return "";
}
public String _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
return "";
}
public boolean _isbluetoothon() throws Exception{
return _adapter != null && _adapter.isEnabled();
}
public boolean _isconnected() throws Exception{
return _connected;
}
public String _connectederrormsg() throws Exception{
return _connectederror;
}
/**
 * Opens an RFCOMM socket on the serial port profile off the main thread, then raises
 * eventname_Connected(Success).
 */
public String _connectmacaddress(final String _macaddress) throws Exception{
new Thread(new Runnable() {
public void run() {
boolean _success = false;
try {
_socket = _adapter.getRemoteDevice(_macaddress).createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
_socket.connect();
_outqueue = new java.util.concurrent.LinkedBlockingQueue<byte[]>();
_startwriter(_socket.getOutputStream(), _outqueue);
_startreader(_socket, _socket.getInputStream());
_success = true;
} catch (Exception e) {
_connectederror = String.valueOf(e.getMessage());
}
final boolean _result = _success;
BA.handler.post(new Runnable() {
public void run() {
_connected = _result;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_Connected",(Object)(_result));
}
});
}
}).start();
return "";
}
/**
 * The printer's own thread writes the queued bytes in order, so a socket that blocks never blocks
 * the caller.
 */
public void _startwriter(final java.io.OutputStream _out,final java.util.concurrent.LinkedBlockingQueue<byte[]> _queue) {
new Thread(new Runnable() {
public void run() {
try {
while (true) {
byte[] _b = _queue.take();
if (_queue != _outqueue) return;
_out.write(_b);
_out.flush();
}
} catch (InterruptedException e) {
} catch (java.io.IOException e) {
if (_queue == _outqueue)
_raiseerror(e);
}
}
}).start();
}
public void _startreader(final android.bluetooth.BluetoothSocket _s,final java.io.InputStream _in) {
new Thread(new Runnable() {
public void run() {
byte[] _buffer = new byte[1024];
try {
for (int _n; (_n = _in.read(_buffer)) >= 0;) {
final byte[] _data = java.util.Arrays.copyOf(_buffer, _n);
BA.handler.post(new Runnable() {
public void run() {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_NewData",(Object)(_data));
}
});
}
if (_s == _socket)
BA.handler.post(new Runnable() {
public void run() {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Terminated");
}
});
} catch (java.io.IOException e) {
if (_s == _socket)
_raiseerror(e);
}
}
}).start();
}
/**
 * Raises eventname_Error on the main thread, with the failure as LastException.
 */
public void _raiseerror(final Exception _e) {
BA.handler.post(new Runnable() {
public void run() {
ba.setLastException(_e);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Error");
}
});
}
public String _disconnect() throws Exception{
android.bluetooth.BluetoothSocket _s = _socket;
java.util.concurrent.LinkedBlockingQueue<byte[]> _q = _outqueue;
_connected = false;
_socket = null;
_outqueue = null;
if (_q != null) {
// The writer wakes on the empty message and ends, since its queue is no longer the printer's.
_q.clear();
_q.add(new byte[0]);
}
if (_s != null) {
try {
_s.close();
} catch (java.io.IOException e) {
}
}
return "";
}
public String _write(byte[] _data) throws Exception{
if (_connected) {
_outqueue.add(_data);
}
return "";
}
public String _reset() throws Exception{
_write(new byte[]{27, 64});
return "";
}
public String _writestring(String _text) throws Exception{
_write(_text.getBytes("IBM437"));
return "";
}
/**
 * GS k in the format with a length byte: the type letter's code picks the symbology, so "H"
 * (72) is CODE93.
 */
public String _writebarcode(String _bartype,String _data) throws Exception{
byte[] _d = _data.getBytes("IBM437");
byte[] _cmd = java.util.Arrays.copyOf(new byte[]{29, 107, (byte) _bartype.charAt(0), (byte) _d.length}, 4 + _d.length);
System.arraycopy(_d, 0, _cmd, 4, _d.length);
_write(_cmd);
return "";
}
/**
 * The grey level (0 black to 255 white) of each pixel, row by row.
 */
public Jes.AndroParking.escposprinter._animage  _imagetobwimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
Jes.AndroParking.escposprinter._animage _ai = new Jes.AndroParking.escposprinter._animage();
_ai.Width = _bmp.getWidth();
_ai.Height = _bmp.getHeight();
_ai.Data = new byte[_ai.Width * _ai.Height];
for (int _y = 0; _y < _ai.Height; _y++) {
for (int _x = 0; _x < _ai.Width; _x++) {
int _c = _bmp.getObject().getPixel(_x, _y);
_ai.Data[_y * _ai.Width + _x] = (byte) (0.299 * android.graphics.Color.red(_c) + 0.587 * android.graphics.Color.green(_c) + 0.114 * android.graphics.Color.blue(_c));
}
}
return _ai;
}
/**
 * Black (0) where the grey level is below the threshold, white (255) elsewhere.
 */
public Jes.AndroParking.escposprinter._animage  _thresholdimage(Jes.AndroParking.escposprinter._animage _img,int _threshold) throws Exception{
Jes.AndroParking.escposprinter._animage _ai = new Jes.AndroParking.escposprinter._animage();
_ai.Width = _img.Width;
_ai.Height = _img.Height;
_ai.Data = new byte[_img.Data.length];
for (int _i = 0; _i < _img.Data.length; _i++) {
_ai.Data[_i] = (byte) ((_img.Data[_i] & 0xFF) < _threshold ? 0 : 255);
}
return _ai;
}
/**
 * Eight pixels a byte, the leftmost in the high bit, 1 for black; Width becomes the bytes of a row.
 */
public Jes.AndroParking.escposprinter._animage  _packimage(Jes.AndroParking.escposprinter._animage _img) throws Exception{
Jes.AndroParking.escposprinter._animage _ai = new Jes.AndroParking.escposprinter._animage();
_ai.Width = (_img.Width + 7) / 8;
_ai.Height = _img.Height;
_ai.Data = new byte[_ai.Width * _ai.Height];
for (int _y = 0; _y < _img.Height; _y++) {
for (int _x = 0; _x < _img.Width; _x++) {
if (_img.Data[_y * _img.Width + _x] == 0) {
_ai.Data[_y * _ai.Width + _x / 8] |= (byte) (0x80 >> (_x % 8));
}
}
}
return _ai;
}
/**
 * GS v 0 raster image: width in bytes and height in dots, low byte first, then the packed data.
 */
public String _printimage(Jes.AndroParking.escposprinter._animage _img) throws Exception{
byte[] _cmd = java.util.Arrays.copyOf(new byte[]{29, 118, 48, 0, (byte) _img.Width, (byte) (_img.Width >> 8), (byte) _img.Height, (byte) (_img.Height >> 8)}, 8 + _img.Data.length);
System.arraycopy(_img.Data, 0, _cmd, 8, _img.Data.length);
_write(_cmd);
return "";
}

@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        ba.sharedProcessBA.sender = sender;
        return BA.SubDelegator.SubNotFound;
    }
/**
 * A printer image: grey levels or packed bits, Width in pixels (bytes once packed) by Height rows.
 */
public static class _animage{
public int Width;
public int Height;
public byte[] Data;
}
}
