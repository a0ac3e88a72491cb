/*
 * Lays out the record screen by setting each view's position and size as a percentage of the
 * screen width and height, or relative to a view already placed. The steps run in order, so every
 * read of another view's geometry sees the value set just above it.
 */
package sjq.nuisancenoiserecorder.com.designerscripts;

import java.util.Map;

public class LS_frmrecord {
// Positions the views of the record screen relative to the screen size.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues oldLV,
    java.util.Map colors, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("imglogo").vw.setTop((int ) ((height)*(2/100d)));
views.get("imglogo").vw.setLeft((int ) ((width)*(2/100d)));
// label1 starts 2% of the width to the right of the logo's right edge and ends at 98% of the
// width.
views.get("label1").vw.setLeft((int ) (((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+width*(2/100d))));
views.get("label1").vw.setWidth((int ) (((width)*(98/100d))-((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+width*(2/100d))));
// These logo-relative settings for lbltitle are all overwritten below, so its final box is 2%–98%
// of the width and 10%–22% of the height.
views.get("lbltitle").vw.setTop(views.get("imglogo").vw.getTop());
views.get("lbltitle").vw.setHeight((int ) ((views.get("imglogo").vw.getTop()+views.get("imglogo").vw.getHeight())-(views.get("imglogo").vw.getTop())));
views.get("lbltitle").vw.setLeft((int ) (((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+width*(2/100d))));
views.get("lbltitle").vw.setWidth((int ) (((width)*(98/100d))-((views.get("imglogo").vw.getLeft()+views.get("imglogo").vw.getWidth())+width*(2/100d))));
views.get("lbltitle").vw.setTop(views.get("imglogo").vw.getTop());
views.get("lbltitle").vw.setHeight((int ) ((views.get("imglogo").vw.getTop()+views.get("imglogo").vw.getHeight())-(views.get("imglogo").vw.getTop())));
views.get("lbltitle").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lbltitle").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
views.get("lbltitle").vw.setTop((int ) ((height)*(10/100d)));
views.get("lbltitle").vw.setHeight((int ) (((height)*(22/100d))-((height)*(10/100d))));
views.get("lblinfo").vw.setLeft((int ) ((width)*(2/100d)));
views.get("lblinfo").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
views.get("lblinfo").vw.setTop((int ) ((height)*(87/100d)));
views.get("lblinfo").vw.setHeight((int ) (((height)*(99/100d))-((height)*(87/100d))));
views.get("cd1").vw.setLeft((int ) ((width)*(2/100d)));
views.get("cd1").vw.setWidth((int ) (((width)*(98/100d))-((width)*(2/100d))));
// Makes cd1 square. For a width of 1000, its width is 960 − 20 = 940 and its height is also 940.
views.get("cd1").vw.setHeight((int )(views.get("cd1").vw.getWidth()));
// Places cd1's bottom edge 2% of the height above lblinfo, which must already be positioned. For a
// height of 2000, lblinfo's top is 1740, so cd1's top is 1740 − 40 − 940 = 760.
views.get("cd1").vw.setTop((int ) ((views.get("lblinfo").vw.getTop())-(height)*(2/100d)-(views.get("cd1").vw.getHeight())));

}
}
