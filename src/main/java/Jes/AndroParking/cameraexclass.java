/*
 * Opens one camera and shows its preview on a SurfaceView added to a panel. _initialize picks the
 * camera id, opens it and works out the preview rotation from the display. When the surface
 * exists, the camera is bound to it, the rotation is applied, the parameters are read into
 * _parameters, and _Ready(Success) is raised. The setters only change _parameters, and nothing
 * reaches the camera until _commitparameters runs, so they need a _Ready(true) first.
 * _startpreview raises _Preview for each frame. _release undoes all of this and can be called
 * again safely.
 */
package Jes.AndroParking;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The camera (android.hardware.Camera) previewing on a surface inside a panel. It raises
 * eventname_Ready(Success) once the surface is there, and eventname_Preview(Data) for each frame
 * after StartPreview.
 */
@SuppressWarnings("deprecation")
public class cameraexclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "Jes.AndroParking.cameraexclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _target = null;
public String _event = "";
/**
 * True when the camera actually opened faces front, which can differ from what was asked.
 */
public boolean _front = false;
public int _previeworientation = 0;
public android.hardware.Camera _camera = null;
public android.hardware.Camera.Parameters _parameters = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public android.view.SurfaceView _surface = null;
public String _class_globals() throws Exception{
_target = new Object();
_event = "";
_front = false;
_previeworientation = 0;
return "";
}
/**
 * Opens the front or back camera (the other one when that side has none) on a surface that fills
 * the panel, behind its views.
 */
public String _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,boolean _frontcamera,Object _targetmodule,String _eventname) throws Exception{
innerInitialize(_ba);
_target = _targetmodule;
_event = _eventname;
_panel = _panel1;
// -1 means no camera has been chosen yet.
int _id = -1;
android.hardware.Camera.CameraInfo _info = new android.hardware.Camera.CameraInfo();
for (int _i = 0; _i < android.hardware.Camera.getNumberOfCameras(); _i++) {
android.hardware.Camera.getCameraInfo(_i, _info);
// The first camera becomes the fallback, and one on the wanted side replaces it and ends the loop.
// Example: back camera at 0, front at 1, front wanted. At 0 the id is -1, so the id becomes 0, but
// it faces back, so the loop goes on. At 1 the camera faces front, so the id becomes 1 and the
// loop stops.
if (_id == -1 || (_info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) == _frontcamera) {
_id = _i;
if ((_info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) == _frontcamera) break;
}
}
try {
// A RuntimeException from reading the info or opening raises _Ready(false) through a delayed call,
// and no surface is added.
android.hardware.Camera.getCameraInfo(_id, _info);
_camera = android.hardware.Camera.open(_id);
} catch (RuntimeException e) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,_event+"_Ready",(Object)(false));
return "";
}
_front = _info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
// getRotation gives 0 to 3, so this is 0, 90, 180 or 270 degrees.
int _degrees = ba.activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
if (_front) {
// Front camera: the angle is mirrored, e.g. orientation 270 and 90 degrees give (360 - 0) % 360 =
// 0. Back camera: orientation 90 and 270 degrees give (90 - 270 + 360) % 360 = 180.
_previeworientation = (360 - (_info.orientation + _degrees) % 360) % 360;
} else {
_previeworientation = (_info.orientation - _degrees + 360) % 360;
}
_surface = new android.view.SurfaceView(ba.context);
_surface.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
public void surfaceCreated(android.view.SurfaceHolder holder) {
// _camera is null here if _release ran before the surface appeared; _Ready(false) is raised then.
boolean _success = _camera != null;
try {
if (_success) {
_camera.setPreviewDisplay(holder);
_camera.setDisplayOrientation(_previeworientation);
// The only place _parameters is set, so every setter depends on this having run.
_parameters = _camera.getParameters();
}
} catch (java.io.IOException e) {
// The camera stays open after this failure; _release closes it.
_success = false;
}
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_Ready",(Object)(_success));
}
public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
}
public void surfaceDestroyed(android.view.SurfaceHolder holder) {
}
});
// Uses the panel's size at this moment; later resizes do not change the surface.
_panel.AddView(_surface, 0, 0, _panel.getWidth(), _panel.getHeight(), 0);
return "";
}
public String _setjpegquality(int _quality) throws Exception{
// Takes effect only at _commitparameters.
_parameters.setJpegQuality(_quality);
return "";
}
/**
 * Continuous focus for pictures, where the camera has it.
 */
public String _setcontinuousautofocus() throws Exception{
// Cameras without this mode keep their current focus mode.
if (_parameters.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
}
return "";
}
public String _commitparameters() throws Exception{
_camera.setParameters(_parameters);
return "";
}
public String _startpreview() throws Exception{
// Each frame's bytes go straight to _Preview; the callback stays until _release clears it.
_camera.setPreviewCallback(new android.hardware.Camera.PreviewCallback() {
public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_Preview",(Object)(data));
}
});
_camera.startPreview();
return "";
}
public Jes.AndroParking.cameraexclass._camerasize  _getpreviewsize() throws Exception{
Jes.AndroParking.cameraexclass._camerasize _cs = new Jes.AndroParking.cameraexclass._camerasize();
// Reads the camera's parameters again, so the result shows committed values, not pending changes
// in _parameters.
android.hardware.Camera.Size _size = _camera.getParameters().getPreviewSize();
_cs.Width = _size.width;
_cs.Height = _size.height;
return _cs;
}
/**
 * Stops the preview, frees the camera and takes its surface out of the panel. A closed camera
 * is left as it is.
 */
public String _release() throws Exception{
if (_camera != null) {
// The callback is cleared before stopping so that no _Preview arrives after release.
_camera.setPreviewCallback(null);
_camera.stopPreview();
_camera.release();
// Setting these to null makes a second _release do nothing.
_camera = null;
}
if (_surface != null) {
_panel.getObject().removeView(_surface);
_surface = null;
}
return "";
}

@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        ba.sharedProcessBA.sender = sender;
        return BA.SubDelegator.SubNotFound;
    }
public static class _camerasize{
public int Width;
public int Height;
}
}
