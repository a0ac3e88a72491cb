/*
 * Shows one integer value on a circular gauge built from an ExpandedCircleProgressViewWrapper.
 * _initialize only creates the inner wrapper. _designercreateview then initializes it, adds it to
 * the designer's panel and sets its sizes and colours. _setvalue therefore needs both to have run
 * first; it passes the value to setProgress.
 */
package sjq.nuisancenoiserecorder.com;

import anywheresoftware.b4a.BA;

// Class module: a designer custom view that shows a value on an ExpandedCircleProgressView, through ExpandedCircleProgressViewWrapper.
public class circularprogressbar {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
/**
 * The wrapper is created in _initialize, but it has no view until Initialize runs in
 * _designercreateview.
 */
public torleren.ExpandedCircleProgressViewWrapper _cpb = null;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_meventname = _eventname;
_cpb = new torleren.ExpandedCircleProgressViewWrapper();
return "";
}
/**
 * The circle fills the designer's panel, which stays in the layout, so the designer script's
 * sizes reach the circle too.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
// The event prefix is the fixed string "cpb", not the event name stored above.
_cpb.Initialize(ba,"cpb");
_cpb.AddToParent((android.view.ViewGroup)(_mbase.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_cpb.setInnerCircleSize((float) (0.8));
_cpb.setOuterCircleSize((float) (0.95));
_cpb.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (44),(int) (62),(int) (80)));
_cpb.setOuterCircleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (127),(int) (140),(int) (141)));
_cpb.setProgressColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (126),(int) (34)));
_cpb.setProgressTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Line width and text size are converted from dip, so they scale with screen density.
_cpb.setOuterCircleLineWidth((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_cpb.setTextProgressSize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))));
return "";
}
/**
 * Called by the main activity with the current reading, the session peak or the decibel limit,
 * depending on which gauge this is.
 */
public String  _setvalue(int _value) throws Exception{
_cpb.setProgress(_value);
return "";
}
}
