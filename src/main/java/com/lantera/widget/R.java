package com.lantera.widget;

import anywheresoftware.b4a.BA;

public class R
{
  public static final class styleable
  {
	public static int ExpandedCircleProgressView[] = {0, 0, 0, 0, 0, 0, 0, 0};
	public static int ExpandedCircleProgressView_innerCircleSize = 0;
	public static int ExpandedCircleProgressView_outerCircleSize = 0;
	public static int ExpandedCircleProgressView_innerCircleColor = 0;
	public static int ExpandedCircleProgressView_outerCircleColor = 0;
	public static int ExpandedCircleProgressView_progressCircleColor = 0;
	public static int ExpandedCircleProgressView_outerCircleLineWidth = 0;
	public static int ExpandedCircleProgressView_textProgressSize = 0;
	public static int ExpandedCircleProgressView_textProgressColor = 0;
	
	static
	{
	  ExpandedCircleProgressView_innerCircleSize = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_innerCircleSize", "styleable", BA.packageName);
	  ExpandedCircleProgressView_outerCircleSize = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_outerCircleSize", "styleable", BA.packageName);
	  ExpandedCircleProgressView_innerCircleColor = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_innerCircleColor", "styleable", BA.packageName);
	  ExpandedCircleProgressView_outerCircleColor = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_outerCircleColor", "styleable", BA.packageName);
	  ExpandedCircleProgressView_progressCircleColor = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_progressCircleColor", "styleable", BA.packageName);
	  ExpandedCircleProgressView_outerCircleLineWidth = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_outerCircleLineWidth", "styleable", BA.packageName);
	  ExpandedCircleProgressView_textProgressSize = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_textProgressSize", "styleable", BA.packageName);
	  ExpandedCircleProgressView_textProgressColor = BA.applicationContext.getResources().getIdentifier("ExpandedCircleProgressView_textProgressColor", "styleable", BA.packageName);
      ExpandedCircleProgressView = new int[]{ExpandedCircleProgressView_innerCircleSize, ExpandedCircleProgressView_outerCircleSize, ExpandedCircleProgressView_innerCircleColor,
    		  ExpandedCircleProgressView_outerCircleColor, ExpandedCircleProgressView_progressCircleColor, ExpandedCircleProgressView_outerCircleLineWidth,
    		  ExpandedCircleProgressView_textProgressSize, ExpandedCircleProgressView_textProgressColor};
	}
  }
}
