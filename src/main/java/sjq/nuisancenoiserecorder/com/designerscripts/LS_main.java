/*
 * Lays out the main screen by reading each view from M by its lowercase name and setting its
 * position and size in pixels as fractions of width and height. The views are placed top to
 * bottom: a header row, a strip, a row of three equal squares with labels under them, two
 * side-by-side lists, and an info label that runs down to 0.99 of the height. Many views take
 * their position from a view placed before them, so the order of the statements matters. Each
 * (int) cast truncates toward zero.
 */
package sjq.nuisancenoiserecorder.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

// Designer script for the main layout: places the views relative to the screen width and height.
public class LS_main {
public LS_main() {}
/**
 * Every name looked up in M must be present. Worked with width 1000 and height 2000, the row of
 * squares starts at 360 + 260 = 620.
 */
public static void LS_general(BA

 _ba, View

 V, LayoutValues

 LV, Map

 D, Map<String, LayoutBuilder.ViewWrapperAndAnchor>

 M, int
 width, int
 height, float
 scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
M.get("cmdmenu").vw.setTop((int) (0.02*height));
// Right-aligns the button at 0.98 of the width using whatever width it already has, because this
// method never sets that width.
M.get("cmdmenu").vw.setLeft((int) (0.98*width-M.get("cmdmenu").vw.getWidth()));
M.get("imglogo").vw.setTop((int) (0.02*height));
M.get("imglogo").vw.setLeft((int) (0.02*width));
M.get("lbltitle").vw.setLeft((int) (M.get("imglogo").vw.getLeft()+M.get("imglogo").vw.getWidth()+0.02*width));
// The title fills the gap between the logo's right edge plus 0.02 of the width and the button's
// left edge minus 0.01 of the width, so the button must be placed first.
M.get("lbltitle").vw.setWidth((int) (M.get("cmdmenu").vw.getLeft()-0.01*width-(M.get("imglogo").vw.getLeft()+M.get("imglogo").vw.getWidth()+0.02*width)));
M.get("lbltitle").vw.setTop(M.get("cmdmenu").vw.getTop());
// The top terms cancel, so the title's height equals the button's height.
M.get("lbltitle").vw.setHeight((int) (M.get("cmdmenu").vw.getTop()+M.get("cmdmenu").vw.getHeight()-M.get("cmdmenu").vw.getTop()));
M.get("vrv1").vw.setLeft((int) (0.02*width));
M.get("vrv1").vw.setWidth((int) (0.98*width-0.02*width));
M.get("vrv1").vw.setTop((int) (0.1*height));
M.get("vrv1").vw.setHeight((int) (0.18*height-0.1*height));
M.get("sv1").vw.setLeft((int) (0.02*width));
// This is vrv1's right edge minus the 0.02 margin, which gives the same width as vrv1: 980 - 20 =
// 960.
M.get("sv1").vw.setWidth((int) (M.get("vrv1").vw.getLeft()+M.get("vrv1").vw.getWidth()-0.02*width));
M.get("sv1").vw.setTop((int) (M.get("vrv1").vw.getTop()+M.get("vrv1").vw.getHeight()));
M.get("sv1").vw.setHeight((int) (M.get("vrv1").vw.getTop()+M.get("vrv1").vw.getHeight()+0.13*height-(M.get("vrv1").vw.getTop()+M.get("vrv1").vw.getHeight())));
M.get("cpb1").vw.setLeft((int) (0.02*width));
M.get("cpb1").vw.setWidth((int) (0.34*width-0.02*width));
// The height copies the width that was just set, which makes each of the three views square (320
// by 320 at width 1000).
M.get("cpb1").vw.setHeight((int) (M.get("cpb1").vw.getWidth()));
M.get("cpb1").vw.setTop((int) (M.get("sv1").vw.getTop()+M.get("sv1").vw.getHeight()));
M.get("cpb2").vw.setLeft((int) (0.34*width));
M.get("cpb2").vw.setWidth((int) (0.66*width-0.34*width));
M.get("cpb2").vw.setHeight((int) (M.get("cpb2").vw.getWidth()));
M.get("cpb2").vw.setTop((int) (M.get("sv1").vw.getTop()+M.get("sv1").vw.getHeight()));
M.get("cpb3").vw.setLeft((int) (0.66*width));
M.get("cpb3").vw.setWidth((int) (0.98*width-0.66*width));
M.get("cpb3").vw.setHeight((int) (M.get("cpb3").vw.getWidth()));
M.get("cpb3").vw.setTop((int) (M.get("sv1").vw.getTop()+M.get("sv1").vw.getHeight()));
M.get("lblcpb1").vw.setLeft(M.get("cpb1").vw.getLeft());
M.get("lblcpb1").vw.setWidth((int) (M.get("cpb1").vw.getLeft()+M.get("cpb1").vw.getWidth()-M.get("cpb1").vw.getLeft()));
M.get("lblcpb1").vw.setTop((int) (M.get("cpb1").vw.getTop()+M.get("cpb1").vw.getHeight()));
// The tops cancel, leaving a fixed height of 0.05 of the height, 100 pixels at height 2000.
M.get("lblcpb1").vw.setHeight((int) (M.get("cpb1").vw.getTop()+M.get("cpb1").vw.getHeight()+0.05*height-(M.get("cpb1").vw.getTop()+M.get("cpb1").vw.getHeight())));
M.get("lblcpb2").vw.setLeft(M.get("cpb2").vw.getLeft());
M.get("lblcpb2").vw.setWidth((int) (M.get("cpb2").vw.getLeft()+M.get("cpb2").vw.getWidth()-M.get("cpb2").vw.getLeft()));
M.get("lblcpb2").vw.setTop((int) (M.get("cpb2").vw.getTop()+M.get("cpb2").vw.getHeight()));
M.get("lblcpb2").vw.setHeight((int) (M.get("cpb2").vw.getTop()+M.get("cpb2").vw.getHeight()+0.05*height-(M.get("cpb2").vw.getTop()+M.get("cpb2").vw.getHeight())));
M.get("lblcpb3").vw.setLeft(M.get("cpb3").vw.getLeft());
M.get("lblcpb3").vw.setWidth((int) (M.get("cpb3").vw.getLeft()+M.get("cpb3").vw.getWidth()-M.get("cpb3").vw.getLeft()));
M.get("lblcpb3").vw.setTop((int) (M.get("cpb3").vw.getTop()+M.get("cpb3").vw.getHeight()));
M.get("lblcpb3").vw.setHeight((int) (M.get("cpb3").vw.getTop()+M.get("cpb3").vw.getHeight()+0.05*height-(M.get("cpb3").vw.getTop()+M.get("cpb3").vw.getHeight())));
M.get("listview1").vw.setLeft((int) (0.02*width));
M.get("listview1").vw.setWidth((int) (0.49*width-0.02*width));
M.get("listview1").vw.setTop((int) (M.get("lblcpb1").vw.getTop()+M.get("lblcpb1").vw.getHeight()+0.01*height));
// The lists end at 0.8 of the height: with the labels ending at 1040, the top is 1040 + 20 = 1060
// and the height is 1600 - 1060 = 540.
M.get("listview1").vw.setHeight((int) (0.8*height-(M.get("lblcpb1").vw.getTop()+M.get("lblcpb1").vw.getHeight()+0.01*height)));
M.get("listview2").vw.setLeft((int) (0.51*width));
M.get("listview2").vw.setWidth((int) (0.98*width-0.51*width));
M.get("listview2").vw.setTop((int) (M.get("lblcpb1").vw.getTop()+M.get("lblcpb1").vw.getHeight()+0.01*height));
M.get("listview2").vw.setHeight((int) (0.8*height-(M.get("lblcpb1").vw.getTop()+M.get("lblcpb1").vw.getHeight()+0.01*height)));
M.get("lblinfo").vw.setLeft((int) (0.02*width));
M.get("lblinfo").vw.setWidth((int) (0.98*width-0.02*width));
M.get("lblinfo").vw.setTop((int) (M.get("listview1").vw.getTop()+M.get("listview1").vw.getHeight()+0.01*height));
// The info label starts 0.01 of the height below listview1 and fills down to 0.99 of the height:
// 1980 - 1620 = 360.
M.get("lblinfo").vw.setHeight((int) (0.99*height-(M.get("listview1").vw.getTop()+M.get("listview1").vw.getHeight()+0.01*height)));
M.get("panel1").vw.setTop((int) (M.get("cmdmenu").vw.getTop()+M.get("cmdmenu").vw.getHeight()));
// The panel hangs just under the button, with its right edge on the button's left edge, keeping
// its existing width.
M.get("panel1").vw.setLeft((int) (M.get("cmdmenu").vw.getLeft()-M.get("panel1").vw.getWidth()));
}
}
