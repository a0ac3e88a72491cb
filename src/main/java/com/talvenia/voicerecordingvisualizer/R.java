package com.talvenia.voicerecordingvisualizer;

import anywheresoftware.b4a.BA;

public class R {
	public static final class styleable{
		public static int visualizerView_numColumns = BA.applicationContext.getResources().getIdentifier("visualizerView_numColumns", "styleable", BA.packageName);
		public static int visualizerView_renderColor = BA.applicationContext.getResources().getIdentifier("visualizerView_renderColor", "styleable", BA.packageName);
		public static int visualizerView_renderRange = BA.applicationContext.getResources().getIdentifier("visualizerView_renderRange", "styleable", BA.packageName);
		public static int visualizerView_renderType = BA.applicationContext.getResources().getIdentifier("visualizerView_renderType", "styleable", BA.packageName);
		public static int[] visualizerView = new int[] {visualizerView_numColumns, visualizerView_renderColor, visualizerView_renderType, visualizerView_renderRange};
	}
}
