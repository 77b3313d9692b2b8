/*
 * Runs a parking-lot register on one Android activity: it records each vehicle's entry by plate in
 * the REGISTROS table of registros.db, charges on exit from the TARIFAS row, lists today's
 * records, builds date-range reports that can be exported to a spreadsheet, prints tickets over
 * Bluetooth and reads plates from camera barcodes. onCreate sets up the process-wide BA and a root
 * BALayout, WaitForLayout polls until that layout has been measured, and afterFirstLayout then
 * creates the activity BA, runs the global initializers and raises activity_create and
 * activity_resume. Android callbacks are raised by name through processBA to the
 * underscore-prefixed static subs below. Those subs reach views through the static mostCurrent and
 * share the static _sql connection and print buffer. Dialog, permission, sleep and print flows are
 * BA.ResumableSub state machines that return at WaitFor or Sleep and carry on when resume is
 * called again with the result.
 */
package Jes.AndroParking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.WorkbookWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class main extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. WaitForLayout, ResumeMessage and every sub reach views
	 * through it, so a sub that dereferences it while it is null throws a NullPointerException.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout has seen a nonzero width,
	 * so afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that event receives it
	 * as its first-time flag and afterFirstLayout then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body only once per process, however many times the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance; events,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so that only one instance stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
    /**
     * Cached lookups of whether activity_keypress and activity_keyup exist. They are null until
     * the first key event and then fixed for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
    /**
     * Returns the class object; CallSubNew3, the camera and the printer receive it as the target,
     * so their callbacks land in this class's static subs.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

        // Sets mostCurrent before anything else, so the layout poll and the hooks raised below
        // already see this instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and records the display density;
        // later instances reuse it.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Jes.AndroParking", "Jes.AndroParking.main");
			processBA.loadHtSubs(this.getClass());
    		float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
    		BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, otherwise Android rejects it, which is
		// why the window flags come ahead of the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Drops the stale activity BA of a previous instance; afterFirstLayout installs a fresh
		// weak reference.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// wl is handed to startFromActivity; when that call returns true, the first layout poll is
		// posted here with a 5 ms delay.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its size and calls
	 * afterFirstLayout once. It stops quietly when the work is already done or when no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps these
			// explicit dimensions instead of its earlier sizing.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout has a size. The steps run in this order: activity BA,
	 * activity wrapper, optional shell events, process globals, activity globals, activity_create
	 * and then resume. Two guards stop the sequence when this object is no longer mostCurrent; the
	 * second catches an instance replaced or paused while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Jes.AndroParking", "Jes.AndroParking.main");
        
        // Publishes the new activity BA to the shared process BA through a weak reference, so that
        // holding processBA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "Jes.AndroParking.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first because they create _sql, _printer1 and the detector wrapper,
        // which activity_create uses. Activity globals then create the view wrappers on
        // mostCurrent before LoadLayout binds them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared right after this event, so only the first activity_create of the
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have ended this instance; in that case no resume event is raised for
		// it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on Honeycomb and later, so the menu
        // is rebuilt from any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in a list created on first use; onCreateOptionsMenu turns them into real
	 * menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over the menu. With no collected items the method returns
	 * false, and Android then shows no menu. Each item gets its icon, an action-bar placement on
	 * Honeycomb and later when addToBar is set, and a listener that raises the item's event.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item named "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home item is handled here and raises activity_actionbarhomeclick; every other
        // item goes to the default handling, since regular items fire through their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a sub for it exists, which avoids a lookup failure on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender, through raiseEventFromUI, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * A hook can consume the key first. Otherwise, when activity_keypress exists, the key goes to
     * HandleKeyDelayed; when that does not consume it, or the sub is missing, the default handling
     * runs.
     */
    @Override 
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// On API 18 and later, Back is consumed at once and its event runs on the next handler
        	// turn, so onKeyDown returns before the sub runs and the sub's answer is applied later
        	// by runDirectly.
        	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
        		BA.handler.post(hk);
        		return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
        }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries a key code into activity_keypress, either posted to the handler or run in place, and
	 * applies the sub's answer.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
        @Override
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result counts as consumed. A false result for Back finishes the activity
		 * and still reports consumed; a false result for any other key returns false, so onKeyDown
		 * falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
	        if (res == null || res == true) {
                return true;
	        }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, but always synchronous: a null or true result
     * consumes the key, and false hands it to the default handling.
     */
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
             if (res == null || res == true)
                 return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the activity's intent, so later getIntent calls return the newest one rather
		// than the intent that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Nothing happens for an instance that never finished creation (_activity is null) or that is
     * no longer current. Otherwise open message boxes are dismissed, activity_pause is raised with
     * isFinishing as its UserClosed flag, and mostCurrent is cleared unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is pausing without finishing is remembered, so a newly created instance
        // can finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The destroyed instance must not be finished again later, so the reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume message is posted, so ResumeMessage can check that
        // this instance is still current when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume one handler turn after onResume, only if the instance it was created
     * for is still mostCurrent; the weak reference keeps a pending message from holding a finished
     * activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // A second check, because logging happens between the two reads and mostCurrent can
		    // change between them.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to the hook; the hook receives only the two
		// codes and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals on the current instance, which recreates its view wrappers
	 * before the layout is loaded.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, and grantResults must be at least as long as
            // permissions.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // The payload is {permission, granted}; ResumableSub_InitializeCamera waits for this
            // event and reads result[0] as the permission name and result[1] as the Boolean.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * True while an instance is current, which is between its create or resume and a pause that
     * clears mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Connection to registros.db, opened in _activity_create and used by every query sub; a query
 * before that call has no open database.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Ticket or report text waiting for a printer connection. _imprimir and _impreporte_click fill it,
 * and _printer1_connected prints it and then empties it.
 */
public static String _sendprintbuffer = "";
public static escposprinter _printer1 = null;
/**
 * Target object for the BTPrint_Terminated callbacks; _printbluetooth stores main.getObject()
 * here.
 */
public static Object _printbackactivity = null;
public static boolean _frontcamera = false;
public static anywheresoftware.b4j.object.JavaObject _detector = null;
/**
 * True only after _createdetector has built an operational detector; until then _camera1_preview
 * ignores every frame.
 */
public static boolean _searchforbarcodes = false;
/**
 * Time of the last analysed frame, in DateTime ticks; together with _intervalbetweenpreviewsms it
 * throttles barcode detection.
 */
public static long _lastpreview = 0L;
public static int _intervalbetweenpreviewsms = 0;
/**
 * Report range in dd-MM-yyyy form, set by the two date pickers; an empty value makes _abrereporte
 * use today.
 */
public static String _fecha1 = "";
public static String _fecha2 = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canva = null;
public xuiviewsutils _xuiviewsutils = null;
public b4a.example.dateutils _dateutils = null;
public starter _starter = null;
public b4xtable _b4xtable1 = null;
public static String _bpatente = "";
public static String _bhorain = "";
public static String _bhoraout = "";
public static String _bfecha = "";
public static String _bmonto = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagenlogo = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgborrar = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _refrescar = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgguardar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * Today's date as DateTime.Date formats it, refreshed before most queries and compared against the
 * FECHA column.
 */
public static String _hoys = "";
public anywheresoftware.b4a.objects.LabelWrapper _lfecha = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tarifas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _entrada = null;
public anywheresoftware.b4a.objects.ButtonWrapper _salida = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
public anywheresoftware.b4a.objects.EditTextWrapper _piezas = null;
public anywheresoftware.b4a.objects.EditTextWrapper _total = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _menosdies = null;
public anywheresoftware.b4a.objects.EditTextWrapper _masdies = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tope = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardartarifa = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buscapatente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardapatente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _patentein = null;
public anywheresoftware.b4a.objects.EditTextWrapper _patenteout = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _acobrart = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.phone.Phone _p = null;
/**
 * Plate printed as a barcode on the next entry ticket, cleared after each printed ticket.
 */
public static String _patentep = "";
public anywheresoftware.b4a.objects.PanelWrapper _paneldevices = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listadevices = null;
public static boolean _bluetoothstate = false;
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _admin = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fotocategoria = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgprint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button8 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listareporte = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelreportes = null;
public anotherdatepicker _repdesde = null;
public anotherdatepicker _rephasta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buscareporte = null;
public anywheresoftware.b4a.objects.EditTextWrapper _piezasr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totalr = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _impreporte = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exportar = null;
public cameraexclass _camex = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcamara = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button10 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button11 = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvss = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldrawing = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagencodigo = null;

/**
 * Runs the _process_globals of each module once per process. Any exception is rethrown unchecked,
 * so a failure stops activity creation instead of leaving half-initialized globals.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            dateutils._process_globals();
            main._process_globals();
            starter._process_globals();
            xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Fills the report screen for the range _fecha1 to _fecha2. One query fills _listareporte and sums
 * the closed records into _totalr and _piezasr; a second run of the same query loads _b4xtable1,
 * which _exporttabletoexcel reads. Any failure is shown as a toast.
 */
public static String  _abrereporte() throws Exception{
long _piezas = 0L;
long _total = 0L;
long _totals = 0L;
int _y = 0;
int _m = 0;
int _t = 0;
String _d = "";
String _ms = "";
SQL.ResultSetWrapper _rs = null;
List _data = null;
try {
// The date format is process-wide DateTime state; setting it here also shapes every later
// DateTime.Date value, such as _hoys.
DateTime.setDateFormat("dd-MM-yyyy");
_y = DateTime.GetYear(DateTime.getNow());
_m = DateTime.GetMonth(DateTime.getNow());
_t = DateTime.GetDayOfMonth(DateTime.getNow());
// Day and month are padded to two digits so the default range has the same dd-MM-yyyy shape as
// FECHA; day 5 becomes "05" and day 12 stays "12".
if (_t<10) { 
_d = "0"+BA.NumberToString(_t);}
else {
_d = BA.NumberToString(_t);};
if (_m<10) { 
_ms = "0"+BA.NumberToString(_m);}
else {
_ms = BA.NumberToString(_m);};
// An empty range defaults to today
if (_fecha1.equals("")) { 
_fecha1 = _d+"-"+_ms+"-"+BA.NumberToString(_y);};
if (_fecha2.equals("")) { 
_fecha2 = _d+"-"+_ms+"-"+BA.NumberToString(_y);};
mostCurrent._listareporte.Clear();
mostCurrent._listareporte.getTwoLinesLayout().Label.setTextColor(Colors.Black);
// The substr calls turn both FECHA and the bounds from dd-MM-yyyy into yyyyMMdd, so BETWEEN
// compares year, then month, then day as text; comparing the raw strings would order by day first
// and mix months. Both bounds are inclusive.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE substr(FECHA,7)||substr(FECHA,4,2)||substr(FECHA,1,2) BETWEEN substr(?1,7)||substr(?1,4,2)||substr(?1,1,2) AND substr(?2,7)||substr(?2,4,2)||substr(?2,1,2) ", new String[]{_fecha1, _fecha2}));
for (int _i = 0; _i <= _rs.getRowCount()-1; _i++) {
_rs.setPosition(_i);
_totals = _rs.GetLong("TOTAL");
// Only records with an exit time count toward the total and the vehicle count; open records are
// listed with the unchecked icon and add nothing.
if ((_rs.GetString("HORAOUT")).equals("") == false) { 
// The shared _imgborrar bitmap is reloaded before each row is added, so the row takes whichever
// icon matches its state.
mostCurrent._imgborrar.Initialize(File.getDirAssets(),"checked.png");
_total = _total+_totals;
_piezas = _piezas+1;
 }else {
mostCurrent._imgborrar.Initialize(File.getDirAssets(),"uncheck.png");
 };
mostCurrent._listareporte.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_rs.GetString("PATENTE")+" FECHA:"+_rs.GetString("FECHA")),BA.ObjectToCharSequence(_rs.GetString("HORAIN")+" --> "+_rs.GetString("HORAOUT")+" | CLP: "+BA.NumberToString(_rs.GetLong("TOTAL"))),mostCurrent._imgborrar.getObject());
}
mostCurrent._totalr.setText(BA.ObjectToCharSequence(_total));
mostCurrent._piezasr.setText(BA.ObjectToCharSequence(_piezas));
// The table is cleared and its five columns are added again on every call, in the order Fecha,
// Patente, HoraIn, HoraOut, Total that the row arrays below follow.
mostCurrent._b4xtable1._clear();
mostCurrent._b4xtable1._addcolumn("Fecha",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("Patente",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("HoraIn",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("HoraOut",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("Total",mostCurrent._b4xtable1._column_type_numbers);
_data = new List();
_data.Initialize();
// The first result set is closed and the query runs again, read forward with NextRow; each row
// becomes an Object[] in column order.
_rs.Close();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE substr(FECHA,7)||substr(FECHA,4,2)||substr(FECHA,1,2) BETWEEN substr(?1,7)||substr(?1,4,2)||substr(?1,1,2) AND substr(?2,7)||substr(?2,4,2)||substr(?2,1,2) ", new String[]{_fecha1, _fecha2}));
while (_rs.NextRow()) {
Object[] _row = new Object[]{_rs.GetString("FECHA"),_rs.GetString("PATENTE"),_rs.GetString("HORAIN"),_rs.GetString("HORAOUT"),_rs.GetLong("TOTAL")};
_data.Add(_row);
}
_rs.Close();
mostCurrent._b4xtable1._setdata(_data);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),Common.False);
 };
// The return value carries nothing; errors reach the user only through the toast in the catch.
return "";
}
public static String  _abrir(String _dir,String _filename) throws Exception{
IntentWrapper _intent = new IntentWrapper();
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Cargando archivo."));
Common.DoEvents();
try {
_intent.Initialize("android.intent.action.VIEW","file://"+File.Combine(_dir,_filename));
_intent.SetType("text/plain");
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ProgressDialogHide();
 };
Common.ProgressDialogHide();
return "";
}
/**
 * Loads the "main" layout and hides all secondary panels, so panel1 is the first screen. It copies
 * registros.db from the assets when it is missing, loads the icon bitmaps, opens _sql, styles both
 * lists, shows today's records and checks the allowed date range. Afterwards it styles the input
 * fields and sets both report pickers to now; any exception ends in a toast.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
DateTime.setDateFormat("dd-MM-yyyy");
// The dd-MM-yyyy format is set just before, so _hoys has the same shape as the FECHA values stored
// by _insertsql.
mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._lfecha.setText(BA.ObjectToCharSequence("AndroParking, Licenciado a:"));
mostCurrent._label9.setText(BA.ObjectToCharSequence("Estacionamiento Ejemplo"));
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelcamara.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelreportes.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The copy runs only when the file is absent, so existing records are never replaced by the asset.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"registros.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"registros.db",mostCurrent._rp.GetSafeDirDefaultExternal(""),"registros.db");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Base de Datos No existe, copiando..."),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._imagenlogo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LOGOEST.png");
mostCurrent._logo.setBitmap(mostCurrent._imagenlogo.getObject());
mostCurrent._imgprint.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imprimir.jpg");
mostCurrent._imgborrar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"uncheck.png");
mostCurrent._refrescar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refrescar.png");
mostCurrent._imgguardar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"guardar.jpg");
// The database opens after the copy, with its create flag set, so the first launch finds the
// copied file; _leersql below depends on this connection.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"registros.db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lista.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (13),(int) (0),(int) (22)));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextSize((float) (12));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listareporte.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (13),(int) (0),(int) (22)));
mostCurrent._listareporte.getTwoLinesAndBitmap().Label.setTextSize((float) (12));
mostCurrent._listareporte.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
mostCurrent._listareporte.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listareporte.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_leersql();
// The app only runs inside its licensed date range
if (DateTime.DateParse(mostCurrent._hoys)>=DateTime.DateParse("18-09-2024") && DateTime.DateParse(mostCurrent._hoys)<=DateTime.DateParse("22-09-2124")) { 
// Outside the range, four long toasts are queued and the activity finishes; the remaining styling
// lines of this method still run after Finish.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cargando..."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NECESITAS UNA ACTUALIZACION, ESCRIBE A soporte@desarrollador.example"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NECESITAS UNA ACTUALIZACION, ESCRIBE A soporte@desarrollador.example"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NECESITAS UNA ACTUALIZACION, ESCRIBE A soporte@desarrollador.example"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NECESITAS UNA ACTUALIZACION, ESCRIBE A soporte@desarrollador.example"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 };
mostCurrent._tope.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._tope.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._masdies.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._masdies.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._menosdies.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._menosdies.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._patentein.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._patentein.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._patenteout.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._patenteout.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._piezas.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._piezas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._total.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._total.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._piezasr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._piezasr.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._totalr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
mostCurrent._totalr.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._repdesde._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rephasta._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Releases the camera while the activity is paused; _activity_resume opens it again through
 * _initializecamera.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._camex.IsInitialized()) { 
mostCurrent._camex._release();
 };
return "";
}
/**
 * Every resume goes through the permission request and the camera initialization again, since
 * pause released the camera.
 */
public static String  _activity_resume() throws Exception{
_initializecamera();
return "";
}
public static String  _admin_devicefound(String _address,String _name) throws Exception{
// DeviceFound passes (Name, MacAddress): _address holds the name and _name the MAC address. The MAC
// is the first line, the item value that _listadevices_itemclick stores.
mostCurrent._listadevices.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_name),BA.ObjectToCharSequence(_address),(android.graphics.Bitmap)(mostCurrent._imgprint.getObject()));
return "";
}
/**
 * Takes a scanned value as the exit plate, plays two 50 ms beeps at 1200 and 1800 Hz, runs the
 * plate search and closes the camera view.
 */
public static String  _agrega(String _valor) throws Exception{
anywheresoftware.b4a.audio.Beeper _b = null;
mostCurrent._patenteout.setText(BA.ObjectToCharSequence(_valor));
_b = new anywheresoftware.b4a.audio.Beeper();
_b.Initialize((int) (50),(int) (1200));
_b.Beep();
_b.Initialize((int) (50),(int) (1800));
_b.Beep();
_buscalapatente();
_salircam();
return "";
}
/**
 * Empty input only raises a toast. Otherwise today's records matching the text are listed and the
 * screen returns to panel1 with the keyboard hidden.
 */
public static String  _buscalapatente() throws Exception{
if ((mostCurrent._patenteout.getText()).equals("") == false) { 
_buscarpatente(mostCurrent._patenteout.getText());
anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._p.HideKeyboard(mostCurrent._activity);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Debes escribir algo"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _buscapatente_click() throws Exception{
_buscalapatente();
return "";
}
public static String  _buscareporte_click() throws Exception{
_abrereporte();
return "";
}
/**
 * Lists today's records whose plate contains _b and sums the closed ones into _total and _piezas.
 * The pattern is %_b%, so typing "AB1" matches "AB12" and "XAB19". FECHA LIKE _hoys has no
 * wildcard, so it matches today's date exactly, ignoring ASCII case.
 */
public static String  _buscarpatente(String _b) throws Exception{
long _i = 0L;
long _total = 0L;
long _piezas = 0L;
long _totals = 0L;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
try { mostCurrent._lista.Clear();
_hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE PATENTE LIKE ? AND FECHA LIKE ? ", new String[]{"%"+_b+"%", _hoys}));
{
final int step19 = 1;
final int limit19 = (int) (_rs.getRowCount()-1);
// step19 is always 1, so the loop covers rows 0 to rowCount-1. With no rows the limit is -1, the
// body never runs and both totals show 0.
for (_i = (long) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((long)(0 + _i + step19)) ) {
_rs.setPosition((int) (_i));
_totals = _rs.GetLong("TOTAL");
if ((_rs.GetString("HORAOUT")).equals("") == false) { 
mostCurrent._imgborrar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checked.png");
_total = (long) (_total+_totals);
_piezas = (long) (_piezas+1);
 }else {
mostCurrent._imgborrar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"uncheck.png");
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_rs.GetString("PATENTE")),BA.ObjectToCharSequence(_rs.GetString("HORAIN")+" --> "+_rs.GetString("HORAOUT")+" | CLP: "+BA.NumberToString(_rs.GetLong("TOTAL"))),(android.graphics.Bitmap)(mostCurrent._imgborrar.getObject()));
 }
};
mostCurrent._total.setText(BA.ObjectToCharSequence(_total));
mostCurrent._piezas.setText(BA.ObjectToCharSequence(_piezas));
 } 
       catch (Exception e95) {
			processBA.setLastException(e95);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _button1_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Opens the camera screen, hides every other panel, builds a detector for all formats and binds
 * the drawing canvas to pnldrawing, where detected codes are outlined.
 */
public static String  _button10_click() throws Exception{
mostCurrent._panelcamara.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelreportes.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldrawing.setVisible(anywheresoftware.b4a.keywords.Common.True);
_createdetector(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("ALL_FORMATS")}));
mostCurrent._cvss.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._pnldrawing.getObject()));
mostCurrent._button11.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Leaves the camera screen for the exit panel (panel4); _salircam releases the camera and opens
 * panel4 again itself.
 */
public static String  _button11_click() throws Exception{
mostCurrent._panelcamara.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelreportes.setVisible(anywheresoftware.b4a.keywords.Common.False);
_salircam();
return "";
}
public static String  _button2_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _button3_click() throws Exception{
// Reloads today's list and totals from the database.
_leersql();
return "";
}
public static String  _button4_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _button5_click() throws Exception{
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _button6_click() throws Exception{
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Toggles the device panel. Opening it clears the device list and prepares the Bluetooth adapter.
 * Discovery starts only when the adapter is already enabled; otherwise it is enabled and the user
 * has to press again. Discovery that fails to start shows the location-permission toast.
 */
public static String  _button7_click() throws Exception{
if (mostCurrent._paneldevices.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._paneldevices.BringToFront();
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listadevices.Clear();
_initialize();
if (mostCurrent._admin.IsEnabled()) { 
if (mostCurrent._admin.StartDiscovery()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("***Debes habilitar los permisos de Ubicacion***."),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._admin.Enable();
 };
 }else {
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens the report screen and loads it at once for the current range.
 */
public static String  _button8_click() throws Exception{
mostCurrent._panelreportes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_abrereporte();
return "";
}
public static String  _button9_click() throws Exception{
mostCurrent._panelreportes.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called for every camera preview frame. Frames are ignored unless a detector is operational, and
 * at most one frame per _intervalbetweenpreviewsms is analysed. Each detected code is logged,
 * toasted and outlined in red on the canvas; the last value found goes to _agrega, which searches
 * for it and closes the camera.
 */
public static String  _camera1_preview(byte[] _data) throws Exception{
cameraexclass._camerasize _s1 = null;
anywheresoftware.b4j.object.JavaObject _frame = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _byteb = null;
anywheresoftware.b4j.object.JavaObject _barcode = null;
anywheresoftware.b4j.object.JavaObject _barcodes = null;
int _count = 0;
int _i = 0;
String _v = "";
Object[] _corners = null;
anywheresoftware.b4j.object.JavaObject _p0 = null;
anywheresoftware.b4j.object.JavaObject _p2 = null;
B4XCanvas.B4XRect _r = null;
cameraexclass._camerasize _s = null;
float _scalex = 0f;
float _scaley = 0f;
if (_searchforbarcodes) { 
mostCurrent._pnldrawing.setVisible(anywheresoftware.b4a.keywords.Common.True);
// With _lastpreview at 1000 and an interval of 100, frames arriving up to tick 1100 are skipped
// and the first later one is analysed.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_lastpreview+_intervalbetweenpreviewsms) { 
mostCurrent._cvss.ClearRect(mostCurrent._cvss.getTargetRect());
_builder = new anywheresoftware.b4j.object.JavaObject();
// The preview bytes are wrapped in a ByteBuffer and described to the Frame builder with the
// preview size and the YV12 format, so the detector reads them without copying.
_byteb = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new JavaObject().InitializeStatic("java.nio.ByteBuffer").RunMethod("wrap",new Object[]{(Object)(_data)}));
_builder.InitializeNewInstance("com/google/android/gms/vision/Frame.Builder".replace("/","."),(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_s1 = mostCurrent._camex._getpreviewsize();
_builder.RunMethod("setImageData",new Object[]{(Object)(_byteb.getObject()),(Object)(_s1.Width),(Object)(_s1.Height),(Object)(android.graphics.ImageFormat.YV12)});
_frame = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_barcodes = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _detector.RunMethod("detect",new Object[]{(Object)(_frame.getObject())}));
// _lastpreview is taken after detect returns, so the interval counts from the end of the previous
// analysis.
_lastpreview = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_count = (int) BA.ObjectToNumber(_barcodes.RunMethod("size",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
for (_i = 0; _i <= _count-1; _i++) {
_barcode = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _barcodes.RunMethod("valueAt",new Object[]{(Object)(_i)}));
_v = BA.ObjectToString(_barcode.GetField("rawValue"));
anywheresoftware.b4a.keywords.Common.LogImpl("133488916",_v,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Found: "+_v),anywheresoftware.b4a.keywords.Common.False);
_corners = (Object[])(_barcode.GetField("cornerPoints"));
_p0 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _corners[0]);
_p2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _corners[2]);
_r = new B4XCanvas.B4XRect();
_s = mostCurrent._camex._getpreviewsize();
// Map the detected corners from preview coordinates to the panel
if (mostCurrent._camex._previeworientation%180==0) { 
// With orientation 0 or 180 the preview axes match the panel: a 720 px wide panel over a 1280 px
// preview gives scalex 0.5625. For 90 or 270 the axes swap: width scales against preview height,
// and the corner x and y values trade places.
_scalex = (float) (mostCurrent._panelcamara.getWidth()/(double)_s.Width);
_scaley = (float) (mostCurrent._panelcamara.getHeight()/(double)_s.Height);
_r.Initialize((float)(BA.ObjectToNumber(_p0.GetField("x"))),(float)(BA.ObjectToNumber(_p0.GetField("y"))),(float)(BA.ObjectToNumber(_p2.GetField("x"))),(float)(BA.ObjectToNumber(_p2.GetField("y"))));
 }else {
_scalex = (float) (mostCurrent._panelcamara.getWidth()/(double)_s.Height);
_scaley = (float) (mostCurrent._panelcamara.getHeight()/(double)_s.Width);
_r.Initialize((float)(BA.ObjectToNumber(_p2.GetField("y"))),(float)(BA.ObjectToNumber(_p2.GetField("x"))),(float)(BA.ObjectToNumber(_p0.GetField("y"))),(float)(BA.ObjectToNumber(_p0.GetField("x"))));
 };
// switchObjectToInt returns 0 for 180 and 1 for 90. At 180 both axes are mirrored in preview
// space: on a 640x480 preview, the box (100,50)-(200,150) becomes (440,330)-(540,430). At 90 only
// the horizontal axis is mirrored, against the preview height; 0 and 270 are left as they are.
switch (BA.switchObjectToInt(mostCurrent._camex._previeworientation,(int) (180),(int) (90))) {
case 0: {
_r.Initialize((float) (_s.Width-_r.getRight()),(float) (_s.Height-_r.getBottom()),(float) (_s.Width-_r.getLeft()),(float) (_s.Height-_r.getTop()));
 break; }
case 1: {
_r.Initialize((float) (_s.Height-_r.getRight()),_r.getTop(),(float) (_s.Height-_r.getLeft()),_r.getBottom());
 break; }
default: {
 break; }
}
;
// Scaling comes after mirroring, because the mirroring uses preview-sized dimensions.
_r.setLeft((float) (_r.getLeft()*_scalex));
_r.setRight((float) (_r.getRight()*_scalex));
_r.setTop((float) (_r.getTop()*_scaley));
_r.setBottom((float) (_r.getBottom()*_scaley));
mostCurrent._cvss.DrawRect(_r,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.False,(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
}
// With no code in the frame, boxes left over from earlier frames are cleared.
if (_count==0) { 
mostCurrent._cvss.ClearRect(mostCurrent._cvss.getTargetRect());
 };
// _v starts empty on each call and holds the last code of the loop, so with several codes in one
// frame only the last one is used.
if ((_v).equals("") == false) { 
_agrega(_v);
mostCurrent._cvss.ClearRect(mostCurrent._cvss.getTargetRect());
_salircam();
 };
// Invalidate makes the rectangles drawn or cleared above appear on the panel.
mostCurrent._cvss.Invalidate();
 };
 };
return "";
}
/**
 * On success the JPEG quality and continuous focus are set, committed together and only then is
 * the preview started; on failure the user is told.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
if (_success) { 
mostCurrent._camex._setjpegquality((int) (90));
mostCurrent._camex._setcontinuousautofocus();
mostCurrent._camex._commitparameters();
mostCurrent._camex._startpreview();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Releases the current camera, flips the front/back choice and opens the camera again; failures
 * here are only logged.
 */
public static String  _changecamera_click() throws Exception{
try { mostCurrent._camex._release();
_frontcamera = anywheresoftware.b4a.keywords.Common.Not(_frontcamera);
_initializecamera();
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("133357830",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Builds a BarcodeDetector of the vision library through JavaObject reflection. Each entry of
 * _formats names a static int field of Barcode, and the fields are ORed into one mask;
 * ["ALL_FORMATS"] reads that single field. _searchforbarcodes mirrors isOperational, so a detector
 * that is not ready leaves every frame ignored.
 */
public static String  _createdetector(anywheresoftware.b4a.objects.collections.List _formats) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
String _type = "";
anywheresoftware.b4j.object.JavaObject _barcode = null;
int _formatbits = 0;
int _i = 0;
String _f = "";
boolean _available = false;
try { _context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_builder = new anywheresoftware.b4j.object.JavaObject();
// The class names are written with slashes and turned into dotted names before reflection loads
// them.
_builder.InitializeNewInstance("com/google/android/gms/vision/barcode/BarcodeDetector.Builder".replace("/","."),new Object[]{(Object)(_context.getObject())});
_type = "com/google/android/gms/vision/barcode/Barcode".replace("/",".");
_barcode = new anywheresoftware.b4j.object.JavaObject();
_barcode.InitializeStatic(_type);
_formatbits = 0;
{
final int size51 = _formats.getSize();
for (_i = 0; _i < size51; _i++) {
_f = BA.ObjectToString(_formats.Get(_i));
_formatbits = anywheresoftware.b4a.keywords.Common.Bit.Or(_formatbits,(int) (BA.ObjectToNumber(_barcode.GetField(_f))));
 }
};
_builder.RunMethod("setBarcodeFormats",new Object[]{(Object)(_formatbits)});
_detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_available = BA.ObjectToBoolean(_detector.RunMethod("isOperational",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("133292304","Is detector operational: "+BA.ObjectToString(_available),0);
_searchforbarcodes = _available;
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows the entry panel. CAP_CHARACTERS is ORed into the existing input type, so the keyboard
 * offers capitals without losing the field's other flags.
 */
public static String  _entrada_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._patentein.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._patentein.getInputType(),android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
mostCurrent._patentein.setText(BA.ObjectToCharSequence(""));
mostCurrent._patentein.RequestFocus();
return "";
}
public static String  _exportar_click() throws Exception{
_exporttabletoexcel(mostCurrent._b4xtable1,"reportes.xls");
return "";
}
/**
 * Writes _table to an .xls workbook in the Download folder of external storage and then opens it
 * with _abrir. Row 0 holds the column titles; table rows 1 to _getsize() go to sheet rows 1
 * onwards, each cell written as text. A table of 3 rows gives sheet rows 0 to 3.
 */
public static String  _exporttabletoexcel(b4xtable _table,String _filename) throws Exception{
BA.IterableList _cols = null;
b4xtable._b4xtablecolumn _bc = null;
String _dir = "";
anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper _w = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet = null;
int _col = 0;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper _cell = null;
int _rows = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("132964609","Exporting table.",0);
_dir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download";
anywheresoftware.b4a.keywords.Common.LogImpl("132964612","File Dir: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dir))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filename)),0);
_w = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper();
_w.Initialize(_dir,""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filename)));
_sheet = _w.AddSheet(_filename,(int) (0));
// Header row with the column titles
_cols = _table._columns;
_col = (int) (0);
{
final int size16 = _cols.getSize();
for (int _i = 0; _i < size16; _i++) {
_bc = (b4xtable._b4xtablecolumn)(_cols.Get(_i));
_cell = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_cell.InitializeText(_col,(int) (0),_bc.Title);
_sheet.AddCell(_cell.getObject());
_col = (int) (_col+1);
 }
};
_rows = _table._getsize();
for (int _i = 1; _i <= _rows; _i++) {
_cols = _table._columns;
_col = (int) (0);
final int size83 = _cols.getSize();
for (int _j = 0; _j < size83; _j++) {
_bc = (b4xtable._b4xtablecolumn)(_cols.Get(_j));
// The row is fetched by index _i and read by column title, so the cell order follows the column
// list rather than the storage order.
Object _value = _table._getrow(_i).Get(_bc.Title);
_cell = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_cell.InitializeText(_col,_i,BA.ObjectToString(_value));
_sheet.AddCell(_cell.getObject());
_col = (int) (_col+1);
 }
}
_w.Write();
_w.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Guardado en File Dir: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dir))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filename))),anywheresoftware.b4a.keywords.Common.True);
_abrir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download","/reportes.xls");
return "";
}
/**
 * Runs through the "globals" event on each activity creation, before LoadLayout. It gives
 * mostCurrent fresh wrapper objects for every view and bitmap. The static strings reset here as
 * well, so the report range returns to today whenever the activity is created again.
 */
public static String  _globals() throws Exception{
mostCurrent._canva = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._fecha1 = "";
mostCurrent._fecha2 = "";
mostCurrent._b4xtable1 = new b4xtable();
mostCurrent._bpatente = "";
mostCurrent._bhorain = "";
mostCurrent._bhoraout = "";
mostCurrent._bfecha = "";
mostCurrent._bmonto = "";
mostCurrent._imagenlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._imgborrar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._refrescar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgguardar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hoys = "";
mostCurrent._lfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._tarifas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._entrada = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._salida = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._piezas = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._total = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._menosdies = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._masdies = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tope = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._guardartarifa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._buscapatente = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._guardapatente = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._patentein = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._patenteout = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._acobrart = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p = new anywheresoftware.b4a.phone.Phone();
mostCurrent._paneldevices = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listadevices = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
mostCurrent._imagenlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fotocategoria = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._imgborrar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._imgprint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bluetoothstate = false;
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listareporte = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._button9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelreportes = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._repdesde = new anotherdatepicker();
mostCurrent._rephasta = new anotherdatepicker();
mostCurrent._buscareporte = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._piezasr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totalr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._impreporte = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exportar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._camex = new cameraexclass();
mostCurrent._panelcamara = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button10 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button11 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cvss = new anywheresoftware.b4a.objects.B4XCanvas();
mostCurrent._pnldrawing = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imagencodigo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._patentep = "";
return "";
}
/**
 * Records an entry. The plate is uppercased and stored with today's date, the current HH:mm:ss
 * time, an empty exit time and a total of 0. The ticket labels are filled for an entry ticket and
 * the print prompt starts; empty input only shows a toast.
 */
public static String  _guardapatente_click() throws Exception{
String _horain = "";
String _patentes = "";
if ((mostCurrent._patentein.getText()).equals("") == false) { 
// The time format is process-wide DateTime state, and _newdatetime switches it to HH:mm, so it is
// set again before the entry time is stamped.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_horain = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_patentes = mostCurrent._patentein.getText().toUpperCase();
mostCurrent._patentein.setText(BA.ObjectToCharSequence(_patentes));
// _insertsql may add a numbered suffix to the plate; it also writes that suffixed plate into
// _patentep, which the next line overwrites with the plain plate.
_insertsql(_patentes,_horain,"",Double.parseDouble("0"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingresando "+mostCurrent._patentein.getText()+"... "+_horain),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label11.setText(BA.ObjectToCharSequence("Patente: "+_patentes));
mostCurrent._label12.setText(BA.ObjectToCharSequence("Entrada: "+_horain));
// A single space marks the exit-only lines as unused. _imprimir leaves those lines off the ticket,
// and _printer1_connected adds the plate barcode when _label14 holds " ".
mostCurrent._label13.setText(BA.ObjectToCharSequence(" "));
mostCurrent._label14.setText(BA.ObjectToCharSequence(" "));
mostCurrent._acobrart.setText(BA.ObjectToCharSequence(" "));
mostCurrent._patentep = _patentes;
_imprimir();
mostCurrent._p.HideKeyboard(mostCurrent._activity);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Debes escribir algo"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Replaces the whole TARIFAS table with one row holding the three field texts, so later reads
 * always find at most one rate set. Text that is not numeric is stored as it is, and later makes
 * the exit calculation fail with its "not configured" toast.
 */
public static String  _guardartarifa_click() throws Exception{
try { mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sql.ExecNonQuery("DELETE FROM TARIFAS ");
_sql.ExecNonQuery2("INSERT INTO TARIFAS (MENOS, MAS, TOPE) VALUES( ?, ?, ?)",Common.ArrayToList(new Object[]{mostCurrent._menosdies.getText(),mostCurrent._masdies.getText(),mostCurrent._tope.getText()}));
_leersql();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("LISTO"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Prints the report for _fecha1 to _fecha2. The rows come from the same date-range query as
 * _abrereporte, but the closing total is taken from the _totalr text, so it reflects the last
 * report shown on screen. The text goes to _sendprintbuffer and PrintBluetooth is called with the
 * stored printer address.
 */
public static String  _impreporte_click() throws Exception{
String _impresion = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
long _totals = 0L;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rd = null;
String _impresora = "";
int _i = 0;
try { _impresion = "";
_impresion = _impresion+"REPORTE DE REGISTROS"+anywheresoftware.b4a.keywords.Common.CRLF+"====================\n";
_impresion = _impresion+" "+anywheresoftware.b4a.keywords.Common.CRLF;
_impresion = _impresion+"FECHA IMPRESION: "+mostCurrent._hoys+"\n";
_impresion = _impresion+"DESDE "+mostCurrent._fecha1+anywheresoftware.b4a.keywords.Common.CRLF;
_impresion = _impresion+"HASTA "+mostCurrent._fecha2+anywheresoftware.b4a.keywords.Common.CRLF;
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE substr(FECHA,7)||substr(FECHA,4,2)||substr(FECHA,1,2) BETWEEN substr(?1,7)||substr(?1,4,2)||substr(?1,1,2) AND substr(?2,7)||substr(?2,4,2)||substr(?2,1,2) ", new String[]{mostCurrent._fecha1, mostCurrent._fecha2}));
{
final int step48 = 1;
final int limit48 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48); _i = ((int)(0 + _i + step48)) ) {
_rs.setPosition(_i);
_totals = _rs.GetLong("TOTAL");
_impresion = _impresion+" "+anywheresoftware.b4a.keywords.Common.CRLF;
_impresion = _impresion+_rs.GetString("FECHA")+" "+_rs.GetString("PATENTE")+"\n";
_impresion = _impresion+_rs.GetString("HORAIN")+" --> "+_rs.GetString("HORAOUT")+" $"+BA.NumberToString(_rs.GetLong("TOTAL"))+"\n";
 }
};
_impresion = _impresion+" "+anywheresoftware.b4a.keywords.Common.CRLF;
_sendprintbuffer = _impresion+"TOTAL $"+mostCurrent._totalr.getText()+" CLP\n";
_rd = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_impresora = "";
// The loop leaves the last NOMBRE in _impresora; with no row it stays "" and PrintBluetooth
// receives an empty address.
_rd = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT NOMBRE FROM IMPRESORA "));
{
final int step71 = 1;
final int limit71 = (int) (_rd.getRowCount()-1);
for (_i = (int) (0) ; (step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71); _i = ((int)(0 + _i + step71)) ) {
_rd.setPosition(_i);
_impresora = _rd.GetString("NOMBRE");
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,main.getObject(),"PrintBluetooth",(Object)(main.getObject()),(Object)(_impresora));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Imprimiendo en "+_impresora+"..."),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Starts the print prompt and returns once it reaches its WaitFor. The parent is null, but the sub
 * reads only static members through it, and Java resolves those by type, so no
 * NullPointerException arises.
 */
public static void  _imprimir() throws Exception{
ResumableSub_imprimir rsub = new ResumableSub_imprimir(null);
rsub.resume(processBA, null);
}
/**
 * Asks whether to print the ticket just shown. On the positive answer it builds ticket text from
 * _hoys and the ticket labels, stores it in _sendprintbuffer, looks up the registered printer and
 * calls PrintBluetooth. Any exception inside the try area moves to state 31, which shows it as a
 * toast.
 */
public static class ResumableSub_imprimir extends BA.ResumableSub {
public ResumableSub_imprimir(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
String _impresion = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rd = null;
String _impresora = "";
int _i = 0;
int step16;
int limit16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back to this loop. The method returns only at a
    // WaitFor or when the state is -1; the next resume call continues from the saved state.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;

            if (true) break;

case 1:
//C
this.state = 32;
this.catchState = 31;
this.state = 3;
if (true) break;
case 3:
//C
this.state = 4;
this.catchState = 31;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Venta Procesada, desea imprimir?"),BA.ObjectToCharSequence("Atencion"),"Imprimir?","","Continuar",parent.mostCurrent._imgprint,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
;
// Registers this sub for msgbox_result and returns. When the dialog closes, resume runs again with
// the dialog response in result[0] and the switch continues at state 33.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 33;
return;
case 33:
//C
this.state = 4;
_result = ((Number)result[0]).intValue();
;
if (true) break;

case 4:
//if
this.state = 29;
// Any answer other than POSITIVE jumps to state 29 and ends without printing.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_impresion = "";
_impresion = _impresion+" FECHA: "+parent.mostCurrent._hoys+anywheresoftware.b4a.keywords.Common.CRLF;
_impresion = _impresion+" "+parent.mostCurrent._label11.getText()+anywheresoftware.b4a.keywords.Common.CRLF;
_impresion = _impresion+" "+parent.mostCurrent._label12.getText()+anywheresoftware.b4a.keywords.Common.CRLF;
if (true) break;

case 7:
//if
this.state = 12;
// Exit, minutes and amount lines are added only when they hold more than the " " placeholder, so
// an entry ticket carries only the date, plate and entry time.
if (parent.mostCurrent._label13.getText().equals(" ")==false) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_impresion = _impresion+" "+parent.mostCurrent._label13.getText()+anywheresoftware.b4a.keywords.Common.CRLF;
 if (true) break;

case 12:
//C
this.state = 13;
;
if (true) break;

case 13:
//if
this.state = 18;
if (parent.mostCurrent._label14.getText().equals(" ")==false) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
_impresion = _impresion+" "+parent.mostCurrent._label14.getText()+anywheresoftware.b4a.keywords.Common.CRLF;
 if (true) break;

case 18:
//C
this.state = 19;
;
if (true) break;

case 19:
//if
this.state = 24;
if (parent.mostCurrent._acobrart.getText().equals(" ")==false) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_impresion = _impresion+" "+parent.mostCurrent._acobrart.getText()+anywheresoftware.b4a.keywords.Common.CRLF;
 if (true) break;

case 24:
//C
this.state = 25;
;
// _printer1_connected prints this text once the printer connects; a second prompt before that
// overwrites it.
parent._sendprintbuffer = _impresion;
_rd = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_impresora = "";
_rd = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._sql.ExecQuery("SELECT NOMBRE FROM IMPRESORA "));
if (true) break;

case 25:
//for
this.state = 28;
step16 = 1;
limit16 = (int) (_rd.getRowCount()-1);
_i = (int) (0) ;
this.state = 34;
if (true) break;

case 27:
//C
this.state = 35;
_rd.setPosition(_i);
_impresora = _rd.GetString("NOMBRE");
 if (true) break;

case 28:
//C
this.state = 29;
;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,main.getObject(),"PrintBluetooth",(Object)(main.getObject()),(Object)(_impresora));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Imprimiendo en "+_impresora+"..."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 29:
//C
this.state = 32;
;
 if (true) break;

case 31:
//C
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

case 34:
//C
this.state = 28;
// States 34, 27 and 35 form the for loop: 34 tests the bound, 27 runs the body and 35 advances _i.
// With no IMPRESORA rows the limit is -1 and control goes straight to state 28.
if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) this.state = 27;
if (true) break;

case 35:
//C
this.state = 34;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

            }
        }
        catch (Exception e) {
            // A catchState of 0 means the failure happened outside the try area, so it is
            // rethrown. Otherwise control jumps to the handler state, and the exception is
            // recorded so LastException returns it there.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty; the dialog result reaches the waiting resumable subs through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Initializes the Bluetooth admin with the event prefix "admin", so discovery results arrive in
 * _admin_devicefound. An adapter that is off is asked to enable, with a toast for the outcome.
 * _bluetoothstate becomes true only when the adapter was already on.
 */
public static String  _initialize() throws Exception{
mostCurrent._admin.Initialize(processBA,"admin");
if (mostCurrent._admin.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._admin.Enable()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error habilitando adaptador Bluetooth."),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Habilitando adaptador Bluetooth..."),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_bluetoothstate = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Starts the permission-then-camera sequence and returns at its first WaitFor.
 */
public static void  _initializecamera() throws Exception{
ResumableSub_InitializeCamera rsub = new ResumableSub_InitializeCamera(null);
rsub.resume(processBA, null);
}
/**
 * Requests the camera permission and waits for activity_permissionresult. Only when it is granted
 * does it open cameraexclass on panelcamara with the event prefix Camera1, so readiness and frames
 * arrive in _camera1_ready and _camera1_preview. A denial ends the sub with nothing opened. There
 * is no catch state here, so exceptions propagate to the caller of resume.
 */
public static class ResumableSub_InitializeCamera extends BA.ResumableSub {
public ResumableSub_InitializeCamera(main parent) {
this.parent = parent;
}
main parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
starter._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent.mostCurrent._camex._initialize(parent.mostCurrent.activityBA,parent.mostCurrent._panelcamara,parent._frontcamera,main.getObject(),"Camera1");
// _frontcamera follows the camera object's own _front value, which _changecamera_click negates on
// the next switch.
parent._frontcamera = parent.mostCurrent._camex._front;
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty; the permission result is consumed through WaitFor in ResumableSub_InitializeCamera.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Inserts an entry for today. First it counts today's rows whose plate contains _patente, and each
 * match appends a counter suffix to the stored plate. The suffixes accumulate: one earlier "AB12"
 * gives "AB12(1)"; with "AB12" and "AB12(1)" already stored, both match and the result is
 * "AB12(1)(2)". A failed check still lets the insert in the second try run, after which today's
 * list is reloaded.
 */
public static String  _insertsql(String _patente,String _horain,String _horaout,double _total0) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rp = null;
int _i = 0;
int _compa = 0;
String _nueva = _patente;
try { mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_rp = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE PATENTE LIKE ? AND FECHA LIKE ? ", new String[]{"%"+_patente+"%", mostCurrent._hoys}));
// A plate already entered today gets a numbered suffix
{
final int step50 = 1;
final int limit50 = (int) (_rp.getRowCount()-1);
for (_i = (int) (0) ; (step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50); _i = ((int)(0 + _i + step50)) ) {
_rp.setPosition(_i);
if ((_rp.GetString("PATENTE")).equals("") == false) { 
// The toast is shown once per matching row.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PATENTE YA EXISTE, ESTE AUTO YA ENTRO ANTES"),anywheresoftware.b4a.keywords.Common.True);
_compa = (int) (_compa+1);
_nueva = _nueva+"("+BA.NumberToString(_compa)+")";
mostCurrent._patentep = _nueva;
 };
 }
};
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
try { mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// _total0 is stored through NumberToString, so 0.0 is written as "0".
_sql.ExecNonQuery2("INSERT INTO REGISTROS (PATENTE, FECHA, HORAIN, HORAOUT, TOTAL) VALUES( ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_nueva,mostCurrent._hoys,_horain,_horaout,BA.NumberToString(_total0)}));
_leersql();
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reloads today's records, newest ID first, into lista. Closed records (HORAOUT not empty) get the
 * checked icon and are summed into the _total and _piezas fields. It runs after every insert,
 * update, delete and tariff save.
 */
public static String  _leersql() throws Exception{
long _i = 0L;
long _total = 0L;
long _piezas = 0L;
long _totals = 0L;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
try { _i = 0L;
_total = 0L;
_piezas = 0L;
mostCurrent._lista.Clear();
_totals = 0L;
mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT * FROM REGISTROS WHERE FECHA LIKE ? ORDER BY ID DESC", new String[]{mostCurrent._hoys}));
{
final int step53 = 1;
final int limit53 = (int) (_rs.getRowCount()-1);
for (_i = (long) (0) ; (step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53); _i = ((long)(0 + _i + step53)) ) {
_rs.setPosition((int) (_i));
_totals = _rs.GetLong("TOTAL");
if ((_rs.GetString("HORAOUT")).equals("") == false) { 
mostCurrent._imgborrar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checked.png");
_total = (long) (_total+_totals);
_piezas = (long) (_piezas+1);
 }else {
mostCurrent._imgborrar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"uncheck.png");
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_rs.GetString("PATENTE")),BA.ObjectToCharSequence(_rs.GetString("HORAIN")+" --> "+_rs.GetString("HORAOUT")+" | CLP: "+BA.NumberToString(_rs.GetLong("TOTAL"))),(android.graphics.Bitmap)(mostCurrent._imgborrar.getObject()));
 }
};
mostCurrent._total.setText(BA.ObjectToCharSequence(_total));
mostCurrent._piezas.setText(BA.ObjectToCharSequence(_piezas));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Starts the exit flow for the tapped row; the row's value is the plate that _leersql put on the
 * first line.
 */
public static void  _lista_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lista_ItemClick rsub = new ResumableSub_lista_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Confirms the exit, then loads the tariff row into the three fields and reads the entry time of
 * today's record for the plate. It works out the elapsed minutes, then the amount, capped at tope,
 * and saves the exit time and amount. It fills the exit ticket labels and starts the print prompt.
 * Any exception in the try area, such as an empty or non-numeric tariff field, ends in the "not
 * configured" toast.
 */
public static class ResumableSub_lista_ItemClick extends BA.ResumableSub {
public ResumableSub_lista_ItemClick(main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
main parent;
int _position;
Object _value;
int _result = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rd = null;
String _horain = "";
String _patente = "";
String _totals = "";
dateutils._period _hin = null;
String _timeout = "";
dateutils._period _hout = null;
String _newdate = "";
long _horas = 0L;
long _minutos = 0L;
long _apagar = 0L;
long _restante = 0L;
long _minimo = 0L;
int step7;
int limit7;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Seguro desea dar salida al Auto "+BA.ObjectToString(parent.mostCurrent._lista.GetItem(_position))+" ?"),BA.ObjectToCharSequence("Atención"),"Continuar?","","Cancelar",parent.mostCurrent._imgguardar,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 28;
return;
case 28:
//C
this.state = 1;
_result = ((Number)result[0]).intValue();
;
if (true) break;

case 1:
//if
this.state = 27;
// Only the positive answer proceeds; any other answer jumps to state 27 and ends.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//try
this.state = 26;
this.catchState = 25;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 25;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._sql.ExecQuery("SELECT * FROM TARIFAS "));
if (true) break;

case 7:
//for
this.state = 10;
step7 = 1;
limit7 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 9:
//C
this.state = 30;
_rs.setPosition(_i);
// The tariff values are written into the edit fields, and the amount formula below parses them
// back from those fields.
parent.mostCurrent._masdies.setText(BA.ObjectToCharSequence(_rs.GetInt("MAS")));
parent.mostCurrent._menosdies.setText(BA.ObjectToCharSequence(_rs.GetInt("MENOS")));
parent.mostCurrent._tope.setText(BA.ObjectToCharSequence(_rs.GetInt("TOPE")));
 if (true) break;

case 10:
//C
this.state = 11;
;
parent._hoys = DateTime.Date(DateTime.getNow());
_rd = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The plate is matched with LIKE and no wildcard, so "AB12" finds only "AB12", ignoring ASCII
// case, and not "AB12(1)". When several rows match, the last one supplies the entry time.
_rd = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._sql.ExecQuery2("SELECT * FROM REGISTROS WHERE PATENTE LIKE ? AND FECHA LIKE ? ", new String[]{BA.ObjectToString(parent.mostCurrent._lista.GetItem(_position)), parent._hoys}));
// When no row matches, the entry time stays at midnight and the minutes are counted from 00:00.
_horain = "00:00:00";
_patente = "";
if (true) break;

case 11:
//for
this.state = 14;
step18 = 1;
limit18 = (int) (_rd.getRowCount()-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 13:
//C
this.state = 32;
_rd.setPosition(_i);
_horain = _rd.GetString("HORAIN");
_patente = _rd.GetString("PATENTE");
 if (true) break;

case 14:
//C
this.state = 15;
_totals = "";
_hin = new dateutils._period();
_hin.Hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_horain));
_hin.Minutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_horain));
// The entry hours and minutes are negated so that _newdatetime subtracts them from the exit time.
_hin.Hours = (int) (_hin.Hours*-1);
_hin.Minutes = (int) (_hin.Minutes*-1);
_timeout = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_hout = new dateutils._period();
_hout.Hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_timeout));
_hout.Minutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_timeout));
// Elapsed time: exit time minus entry time
_newdate = parent._newdatetime(BA.NumberToString(_hout.Hours)+":"+BA.NumberToString(_hout.Minutes),_hin.Hours,_hin.Minutes);
// Only the hour and minute of the difference are read, so it is taken modulo 24 hours. From 09:40
// to 11:15 gives 01:35, which is 95 minutes; from 23:30 to 00:20 gives 00:50, which is 50 minutes.
_hout.Hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_newdate));
_hout.Minutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._hoys,_newdate));
_horas = (long) (_hout.Hours);
_minutos = (long) (_hout.Minutes);
_horas = (long) (_horas*60);
_minutos = (long) (_minutos+_horas);
_apagar = (long) (0);
_restante = (long) (0);
_minimo = (long) (0);
if (true) break;

case 15:
//if
this.state = 20;
// Exactly 60 minutes still counts as the first hour.
if (_minutos<=60) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 20;
// First hour is charged at the flat rate
_apagar = (long) (Double.parseDouble(parent.mostCurrent._menosdies.getText()));
 if (true) break;

case 19:
//C
this.state = 20;
// Flat rate plus a per-minute rate beyond the first hour
_minimo = (long) (Double.parseDouble(parent.mostCurrent._menosdies.getText()));
_restante = (long) ((_minutos-60));
// With MENOS 1000, MAS 20 and 95 minutes: 35 extra minutes × 20 + 1000 = 1700. The cast to long
// drops any fraction of the product.
_apagar = (long) (_restante*Double.parseDouble(parent.mostCurrent._masdies.getText())+_minimo);
 if (true) break;

case 20:
//if
this.state = 23;
// The amount never exceeds tope: with tope 1500 the 1700 above becomes 1500.
if (_apagar>Double.parseDouble(parent.mostCurrent._tope.getText())) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
_apagar = (long) (Double.parseDouble(parent.mostCurrent._tope.getText()));
 if (true) break;

case 23:
//C
this.state = 26;
// The exit time and amount are stored before the labels change, and the update reloads today's
// list.
parent._updatesql(BA.ObjectToString(parent.mostCurrent._lista.GetItem(_position)),_timeout,BA.NumberToString(_apagar));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("REGISTRADO! Minutos:"+BA.NumberToString(_minutos)+" a Pagar:"+BA.NumberToString(_apagar)),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._label11.setText(BA.ObjectToCharSequence("Patente: "+_patente));
parent.mostCurrent._label12.setText(BA.ObjectToCharSequence("Entrada: "+_horain));
parent.mostCurrent._label13.setText(BA.ObjectToCharSequence("Salida:  "+_timeout));
parent.mostCurrent._label14.setText(BA.ObjectToCharSequence("Minutos: "+BA.NumberToString(_minutos)));
parent.mostCurrent._acobrart.setText(BA.ObjectToCharSequence("TOTAL: $"+BA.NumberToString(_apagar)));
parent.mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.True);
// _imprimir returns once its dialog is up, so panel1 is hidden while the print prompt is showing.
_imprimir();
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 0;
// Any exception between states 6 and 23 lands here, including the parse of an empty tariff field,
// so this message also covers other failures.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NO HA CONFIGURADO LA TARIFA, REVISE!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 26:
//C
this.state = 27;
this.catchState = 0;
;
 if (true) break;

case 27:
//C
this.state = -1;
;
if (true) break;

case 29:
//C
this.state = 10;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 9;
if (true) break;

case 30:
//C
this.state = 29;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 31:
//C
this.state = 14;
if ((step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18)) this.state = 13;
if (true) break;

case 32:
//C
this.state = 31;
_i = ((int)(0 + _i + step18)) ;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the delete confirmation for the long-pressed row.
 */
public static void  _lista_itemlongclick(int _position,Object _value) throws Exception{
ResumableSub_lista_ItemLongClick rsub = new ResumableSub_lista_ItemLongClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation; on the positive answer it deletes today's rows whose plate equals the row
 * value. Whatever the answer, state 7 reloads the list. An exception in the try area is only
 * logged.
 */
public static class ResumableSub_lista_ItemLongClick extends BA.ResumableSub {
public ResumableSub_lista_ItemLongClick(main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
main parent;
int _position;
Object _value;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 9;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Borrar Definitivamente "+BA.ObjectToString(parent.mostCurrent._lista.GetItem(_position))+"? No se podrá recuperar"),BA.ObjectToCharSequence("Atención!"),"SI","","NO",parent.mostCurrent._imgborrar,parent.processBA,anywheresoftware.b4a.keywords.Common.False);
;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 11;
return;
case 11:
//C
this.state = 4;
_result = ((Number)result[0]).intValue();
;
if (true) break;

case 4:
//if
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// This removes the rows of today with that plate, the ones lista shows.
parent._sql.ExecNonQuery2("DELETE FROM REGISTROS WHERE PATENTE LIKE ? AND FECHA LIKE ? ",Common.ArrayToList(new Object[]{BA.ObjectToString(parent.mostCurrent._lista.GetItem(_position)),parent.mostCurrent._hoys}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SE BORRÓ CON ÉXITO"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 7:
//C
this.state = 10;
;
// Runs for both answers, so a cancelled delete also refreshes the list.
_leersql();
 if (true) break;

case 9:
//C
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("130605323",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 10:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Registers the tapped device: IMPRESORA is emptied and gets one row holding the item value, which
 * the print subs read back as the printer address. The device panel closes whether or not this
 * worked.
 */
public static String  _listadevices_itemclick(int _position,Object _value) throws Exception{
try { _sql.ExecNonQuery("DELETE FROM IMPRESORA");
_sql.ExecNonQuery2("INSERT INTO IMPRESORA (ID, NOMBRE) VALUES( NULL, ?)",Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._listadevices.GetItem(_position))}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SE HA REGISTRADO LA IMPRESORA "+BA.ObjectToString(mostCurrent._listadevices.GetItem(_position))),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NO SE HA PODIDO REGISTRAR LA IMPRESORA "+BA.ObjectToString(mostCurrent._listadevices.GetItem(_position))),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._paneldevices.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _logo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Desarrollado por www.desarrollador.example Contacto Ing Nombre Apellido wsap: +00 000.0000000."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds a signed number of hours and minutes to a clock time of today and returns the result as
 * HH:mm. The modulo keeps the sign, so -25 hours becomes -1. Both the date and time formats are
 * set here and stay in force afterwards. "11:15" with -9 and -40 gives "01:35".
 */
public static String  _newdatetime(String _hora,int _horas,int _minutos) throws Exception{
int _dias = 0;
long _newfecha = 0L;
if (_horas>0) { 
_dias = (int) (anywheresoftware.b4a.keywords.Common.Floor(_horas/(double)24));}
else {
_dias = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_horas/(double)24));};
_horas = (int) (_horas%24);
DateTime.setDateFormat("dd-MM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// Adding zero years, months and days returns the parsed ticks unchanged; the offsets are added in
// milliseconds on the next line.
_newfecha = DateTime.Add(DateTime.DateTimeParse(mostCurrent._hoys,_hora),0,0,0);
return DateTime.Time(_horas*3600000L+_newfecha+_minutos*60000L);
}
/**
 * Draws _text as a barcode with bars and spaces from the pattern table, starting at _left between
 * _top and _bottom. Nothing is drawn for empty input or for any character outside the allowed set.
 */
public static String  _paintbarcode(anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _left,int _top,int _bottom,String _text,float _thinwidth) throws Exception{
String[] _b = null;
String _encbar = "";
String _pattern = "";
int _i = 0;
float _x = 0f;
float _w = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
// Code 39 bar/space patterns, 1 = wide element
_b = new String[]{"000110100","100100001","001100001","101100000","000110001","100110000","001110000","000100101","100100100","001100100","100001001","001001001","101001000","000011001","100011000","001011000","000001101","100001100","001001100","000011100","100000011","001000011","101000010","000010011","100010010","001010010","000000111","100000110","001000110","000010110","110000001","011000001","111000000","010010001","110010000","011010000","010000101","110000100","011000100","010101000","010100010","010001010","000101010","010010100"};
if ((_text).equals("") == false) { 
// The text is wrapped in '*' start and stop characters; "A1" becomes "*A1*".
_encbar = "*"+_text.toUpperCase()+"*";
for (_i = 0; _i <= _text.length()-1; _i++) {
// Validation runs on _text as passed, so a lowercase letter or a '*' ends the method before
// anything is drawn.
if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%*".indexOf(BA.ObjectToString(Character.valueOf(_text.charAt(_i))))==-1 || _text.charAt(_i)==BA.ObjectToChar("*")) { 
return "";
 };
}
// Characters are separated by a narrow space
_pattern = "";
for (_i = 0; _i <= _encbar.length()-1; _i++) {
// Each character's 9-element pattern is found by its position in the allowed set. Patterns after
// the first are preceded by one narrow gap, so "*A1*" gives 4 × 9 + 3 = 39 elements.
_pattern = (_i>0 ? _pattern+"0" : _pattern)+_b["0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%*".indexOf(BA.ObjectToString(Character.valueOf(_encbar.charAt(_i))))];
}
_x = _left;
for (_i = 0; _i <= _pattern.length()-1; _i++) {
if (_pattern.charAt(_i)==BA.ObjectToChar("1")) { 
// A '1' is a wide element three times the thin width. With _thinwidth 2, narrow elements are
// 2 px and wide ones 6 px.
_w = 3.0f*_thinwidth;}
else {
_w = _thinwidth;};
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) _x,_top,(int) (_x+_w),_bottom);
// Even positions are bars, odd positions are spaces
_cvs.DrawRect(_rect.getObject(),(_i%2==0) ? anywheresoftware.b4a.keywords.Common.Colors.Black : anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,_w);
// _x advances by each element's width, so the total width is the sum of all narrow and wide
// elements.
_x = _x+_w;
}
 };
return "";
}
/**
 * Moves focus back to the activity when panel3 appears.
 */
public static String  _panel3_appeared() throws Exception{
mostCurrent._activity.RequestFocus();
return "";
}
/**
 * Starts the Bluetooth print sequence for the given printer address; the printing itself happens
 * in _printer1_connected once the connection succeeds.
 */
public static void  _printbluetooth(Object _actividad,String _macaddress) throws Exception{
ResumableSub_PrintBluetooth rsub = new ResumableSub_PrintBluetooth(null,_actividad,_macaddress);
rsub.resume(processBA, null);
}
/**
 * Stores the callback target and disconnects a printer that is still connected, waiting 1000 ms.
 * It then initializes the printer with the event prefix Printer1, so its events reach this class's
 * _printer1_ subs. With Bluetooth off it shows a toast and reports failure through
 * BTPrint_Terminated; when not connected it connects to the address.
 */
public static class ResumableSub_PrintBluetooth extends BA.ResumableSub {
public ResumableSub_PrintBluetooth(main parent,Object _actividad,String _macaddress) {
this.parent = parent;
this._actividad = _actividad;
this._macaddress = _macaddress;
}
main parent;
Object _actividad;
String _macaddress;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._printbackactivity = _actividad;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._printer1.IsInitialized() && parent._printer1._isconnected()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("131850500","Starter_IMPRIMIR_DESCONECTANDO...",0);
parent._printer1._disconnect();
// Sleep returns here, and resume continues at state 19 after about one second, which gives the old
// connection time to close before the printer is initialized again.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 19;
return;
case 19:
//C
this.state = 4;
;
 if (true) break;

case 4:
//C
this.state = 5;
parent._printer1._initialize(processBA,main.getObject(),"Printer1");
if (true) break;

case 5:
//if
this.state = 18;
if (parent._printer1._isbluetoothon()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else if (parent._printer1._isconnected()==anywheresoftware.b4a.keywords.Common.False) {
this.state = 17;
}if (true) break;

case 7:
//C
this.state = 8;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Habilite Bluetooth y conecte una impresora Bluetooth"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 8:
//if
this.state = 15;
// BTPrint_Terminated(False) reaches the target only while it is not paused and only when it has
// such a sub.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,parent._printbackactivity)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//if
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,parent._printbackactivity,"BTPrint_Terminated")) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,parent._printbackactivity,"BTPrint_Terminated",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) break;

case 14:
//C
this.state = 15;
;
 if (true) break;

case 15:
//C
this.state = 18;
;
 if (true) break;

case 17:
//C
this.state = 18;
parent._printer1._connectmacaddress(_macaddress);
 if (true) break;

case 18:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs when the printer connection attempt ends. On success, for each copy (one here), a non-empty
 * buffer is printed as a logo image followed by the buffer text. An entry ticket adds the plate
 * barcode, and two blank lines follow. The buffer is then emptied so a later connection does not
 * print it again; on failure the error is logged and shown and the printer disconnected.
 */
public static String  _printer1_connected(boolean _success) throws Exception{
int _i = 0;
int _numbercopies = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit = null;
escposprinter._animage _ai = null;
escposprinter._animage _ai2 = null;
escposprinter._animage _a = null;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_numbercopies = 1;
{
final int step2 = 1;
final int limit2 = _numbercopies;
for (_i = (int) (1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if ((_sendprintbuffer).equals("") == false) { 
_printer1._reset();
_bit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The logo is loaded at a 360×460 size, then turned into a black-and-white image and packed before
// printing.
_bit.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LOGOEST.png",(int) (360),(int) (460),anywheresoftware.b4a.keywords.Common.True);
_ai = _printer1._imagetobwimage(_bit);
_ai2 = _printer1._thresholdimage(_ai,(int) (128));
_a = _printer1._packimage(_ai2);
_printer1._printimage(_a);
_printer1._writestring(_sendprintbuffer);
// Entry tickets carry the plate as a barcode
if (mostCurrent._label14.getText().equals(" ")) { 
_printer1._writebarcode("H",mostCurrent._patentep);};
// _patentep is cleared after every ticket, barcode or not, so an old plate never reaches a later
// ticket.
mostCurrent._patentep = "";
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF);
 }
}
};
_sendprintbuffer = "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("131916065",_printer1._connectederrormsg(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error conexion impresora... Espere y vuelva a intentar imprimir o Reinicie impresora\n\n"+_printer1._connectederrormsg()),anywheresoftware.b4a.keywords.Common.True);
_printer1._disconnect();
 };
return "";
}
/**
 * Shows the last exception message when it is not empty, then reports failure to the stored target
 * when that target is active and has BTPrint_Terminated.
 */
public static String  _printer1_error() throws Exception{
if ((anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_printbackactivity)==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.SubExists(processBA,_printbackactivity,"BTPrint_Terminated")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_printbackactivity,"BTPrint_Terminated",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
return "";
}
public static String  _printer1_newdata(byte[] _data) throws Exception{
return "";
}
/**
 * Reports a normal end of the printer connection with True, under the same active and sub-exists
 * conditions as _printer1_error.
 */
public static String  _printer1_terminated() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_printbackactivity)==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.SubExists(processBA,_printbackactivity,"BTPrint_Terminated")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_printbackactivity,"BTPrint_Terminated",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
return "";
}
/**
 * Creates the shared process objects once, through initializeProcessGlobals. The 100 ms interval
 * lets at most about ten preview frames per second reach the detector.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_sendprintbuffer = "";
_printer1 = new escposprinter();
_printbackactivity = new Object();
_frontcamera = anywheresoftware.b4a.keywords.Common.False;
_detector = new anywheresoftware.b4j.object.JavaObject();
_searchforbarcodes = false;
_lastpreview = 0L;
_intervalbetweenpreviewsms = (int) (100);
return "";
}
/**
 * Stores the chosen start date as dd-MM-yyyy in _fecha1 whatever _action holds. The month is
 * padded after parsing its text back to a number: month 3 gives "3", which is below 10 and becomes
 * "03".
 */
public static String  _repdesde_closed(boolean _action,long _time) throws Exception{
String _d = "";
String _m = "";
int _y = 0;
int _t = 0;
try { DateTime.setDateFormat("dd-MM-yyyy");
_d = "";
_m = "";
_y = 0;
_t = 0;
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_time));
_m = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_time));
_t = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_time);
if (_t<10) { 
_d = "0"+BA.NumberToString(_t);}
else {
_d = BA.NumberToString(_t);};
if ((double)(Double.parseDouble(_m))<10) { 
_m = "0"+_m;};
_fecha1 = _d+"-"+_m+"-"+BA.NumberToString(_y);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Same as _repdesde_closed, for the end date in _fecha2.
 */
public static String  _rephasta_closed(boolean _action,long _time) throws Exception{
String _d = "";
String _m = "";
int _y = 0;
int _t = 0;
try { DateTime.setDateFormat("dd-MM-yyyy");
_d = "";
_m = "";
_y = 0;
_t = 0;
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_time));
_m = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_time));
_t = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_time);
if (_t<10) { 
_d = "0"+BA.NumberToString(_t);}
else {
_d = BA.NumberToString(_t);};
if ((double)(Double.parseDouble(_m))<10) { 
_m = "0"+_m;};
_fecha2 = _d+"-"+_m+"-"+BA.NumberToString(_y);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens the exit panel (panel4) with an empty plate field.
 */
public static String  _salida_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._patenteout.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Closes the camera view: it releases the camera, hides the camera panels and returns to the exit
 * panel. _initializecamera runs again in between, so the camera is reopened on the hidden panel
 * through the permission flow.
 */
public static String  _salircam() throws Exception{
try { mostCurrent._camex._release();
mostCurrent._button11.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelcamara.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldrawing.setVisible(anywheresoftware.b4a.keywords.Common.False);
_initializecamera();
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the tariff panel with empty fields and fills them from TARIFAS; with no row they stay
 * empty, and with several rows the last one wins.
 */
public static String  _tarifas_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _i = 0;
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._masdies.setText(BA.ObjectToCharSequence(""));
mostCurrent._menosdies.setText(BA.ObjectToCharSequence(""));
mostCurrent._tope.setText(BA.ObjectToCharSequence(""));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT * FROM TARIFAS "));
{
final int step7 = 1;
final int limit7 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_rs.setPosition(_i);
mostCurrent._masdies.setText(BA.ObjectToCharSequence(_rs.GetInt("MAS")));
mostCurrent._menosdies.setText(BA.ObjectToCharSequence(_rs.GetInt("MENOS")));
mostCurrent._tope.setText(BA.ObjectToCharSequence(_rs.GetInt("TOPE")));
 }
};
return "";
}
/**
 * Sets the exit time and amount on today's rows whose plate matches _patente with LIKE and no
 * wildcard, which means equal text, ignoring ASCII case. "AB12" updates "AB12" but not "AB12(1)";
 * the list is reloaded afterwards.
 */
public static String  _updatesql(String _patente,String _horaout,String _total) throws Exception{
try { mostCurrent._hoys = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sql.ExecNonQuery2("UPDATE REGISTROS SET HORAOUT = ?, TOTAL = ? WHERE PATENTE LIKE ? AND FECHA LIKE ?  ",Common.ArrayToList(new Object[]{_horaout,_total,_patente,mostCurrent._hoys}));
_leersql();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
