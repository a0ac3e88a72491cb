/*
 * Lays out the report screen: a header row, a title, an event list, and two overlay panels (a
 * zip-complete panel and a play panel) whose children are placed inside them. Positions are
 * percentages of the screen size or fixed offsets of 10 × scale. Many views are anchored to views
 * set earlier, so the statements must stay in this order.
 */
package sjq.nuisancenoiserecorder.com.designerscripts;

import java.util.Map;

public class LS_frmreport {
// Positions the views of the report screen relative to the screen size.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues oldLV,
    java.util.Map colors, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("cmdmenu").vw.setTop((int ) ((height)*(2/100d)));
// Right-aligns cmdmenu at 98% of the width, using the width it already has.
views.get("cmdmenu").vw.setLeft((int ) ((width)*(98/100d)-views.get("cmdmenu").vw.getWidth()));
views.get("imglogo").vw.setTop((int ) ((height)*(2/100d)));
views.get("imglogo").vw.setLeft((int ) ((width)*(2/100d)));
// lblheader fills the gap between the logo and cmdmenu, with a 1% margin on each side. For a width
// of 1000, a logo at left 20 with width 100, and a menu 100 wide at left 880: left = 130 and width
// = 870 − 130 = 740.
views.get("lblheader").vw.setLeft((int ) ((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+(width)*(1/100d)));
views.get("lblheader").vw.setWidth((int ) (((views.get("cmdmenu").vw.getLeft())-(width)*(1/100d))-((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+(width)*(1/100d))));
views.get("lblheader").vw.setTop(views.get("cmdmenu").vw.getTop());
// lblheader takes cmdmenu's top and height, so the two share one row.
views.get("lblheader").vw.setHeight((int ) ((views.get("cmdmenu").vw.getTop()+views.get("cmdmenu").vw.getHeight())-(views.get("cmdmenu").vw.getTop())));
views.get("lbltitle").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lbltitle").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
views.get("lbltitle").vw.setTop((int ) ((height)*(12/100d)));
views.get("lbltitle").vw.setHeight((int ) (((height)*(20/100d))-((height)*(12/100d))));
views.get("lstevents").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lstevents").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
views.get("lstevents").vw.setTop((int ) ((height)*(80/100d)));
views.get("lstevents").vw.setHeight((int ) (((height)*(99/100d))-((height)*(80/100d))));
// Only the tops of lblam and lblpm are set; their left and size keep their designer values.
views.get("lblam").vw.setTop((int ) ((height)*(23/100d)));
views.get("lblpm").vw.setTop((int ) ((height)*(50/100d)));
// The zip-complete panel covers 3%–97% of the screen on both axes. The views below it are
// positioned in the panel's own coordinates.
views.get("panzipcomplete").vw.setLeft((int ) ((width)*(3/100d)));
views.get("panzipcomplete").vw.setWidth((int ) (((width)*(97/100d))-((width)*(3/100d))));
views.get("panzipcomplete").vw.setTop((int ) ((height)*(3/100d)));
views.get("panzipcomplete").vw.setHeight((int ) (((height)*(97/100d))-((height)*(3/100d))));
// Offsets scaled by scale keep the same physical size across screen densities.
views.get("imgzip").vw.setLeft((int ) (10*scale));
views.get("imgzip").vw.setTop((int ) (10*scale));
views.get("lblzipheader").vw.setLeft((int ) ((views.get("imgzip").vw.getLeft()+views.get("imgzip").vw.getWidth())+10*scale));
// lblzipheader ends at 93% of the screen width rather than at an edge of the panel.
views.get("lblzipheader").vw.setWidth((int ) (((width)*(93/100d))-((views.get("imgzip").vw.getLeft()+views.get("imgzip").vw.getWidth())+10*scale)));
views.get("lblzipheader").vw.setTop(views.get("imgzip").vw.getTop());
views.get("lblzipheader").vw.setHeight((int ) ((views.get("imgzip").vw.getTop()+views.get("imgzip").vw.getHeight())-(views.get("imgzip").vw.getTop())));
// Centres imgpcconnect horizontally in the panel and lifts it 20 × scale above the vertical
// centre. The child's half-size uses integer division. For a panel height of 1880, an image height
// of 200 and a scale of 2: top = 940 − 40 − 100 = 800.
views.get("imgpcconnect").vw.setLeft((int ) ((views.get("panzipcomplete").vw.getWidth()/(double)2)-(views.get("imgpcconnect").vw.getWidth()/2)));
views.get("imgpcconnect").vw.setTop((int ) ((views.get("panzipcomplete").vw.getHeight()/(double)2)-(20*scale)-(views.get("imgpcconnect").vw.getHeight()/2)));
// Pins cmdzipok to the panel's bottom-right corner, inset by 10 × scale.
views.get("cmdzipok").vw.setTop((int ) (views.get("panzipcomplete").vw.getHeight()-10*scale-views.get("cmdzipok").vw.getHeight()));
views.get("cmdzipok").vw.setLeft((int ) (views.get("panzipcomplete").vw.getWidth()-10*scale-views.get("cmdzipok").vw.getWidth()));
views.get("lblzipdatapt2").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lblzipdatapt2").vw.setWidth((int ) (((width)*(92/100d))-((width)*(2/100d))));
// lblzipdatapt2 fills the vertical space between the bottom of imgpcconnect and the top of
// cmdzipok, so both must be placed first.
views.get("lblzipdatapt2").vw.setTop((int ) (views.get("imgpcconnect").vw.getTop()+views.get("imgpcconnect").vw.getHeight()));
views.get("lblzipdatapt2").vw.setHeight((int ) ((views.get("cmdzipok").vw.getTop())-(views.get("imgpcconnect").vw.getTop()+views.get("imgpcconnect").vw.getHeight())));
views.get("lblzipdatapt1").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lblzipdatapt1").vw.setWidth((int ) (((width)*(92/100d))-((width)*(2/100d))));
// lblzipdatapt1 fills the space between the bottom of imgzip and the top of imgpcconnect.
views.get("lblzipdatapt1").vw.setTop((int ) (views.get("imgzip").vw.getTop()+views.get("imgzip").vw.getHeight()));
views.get("lblzipdatapt1").vw.setHeight((int ) ((views.get("imgpcconnect").vw.getTop())-(views.get("imgzip").vw.getTop()+views.get("imgzip").vw.getHeight())));
views.get("panplay").vw.setLeft((int ) ((width)*(2/100d)));
views.get("panplay").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
views.get("panplay").vw.setTop((int ) ((height)*(2/100d)));
views.get("panplay").vw.setHeight((int ) (((height)*(98/100d))-((height)*(2/100d))));
// label1 spans the full width of panplay, since the 0% offsets add nothing.
views.get("label1").vw.setLeft((int ) ((width)*(0/100d)));
views.get("label1").vw.setWidth((int ) ((views.get("panplay").vw.getWidth())-((width)*(0/100d))));
// Centres label1 vertically on panplay's midpoint. For a panplay top of 40 and a height of 1920,
// the midpoint is 1000, so a label 100 tall gets a top of 950.
views.get("label1").vw.setTop((int ) ((views.get("panplay").vw.getTop()+(views.get("panplay").vw.getHeight())/2)-(views.get("label1").vw.getHeight()/2)));

}
}
