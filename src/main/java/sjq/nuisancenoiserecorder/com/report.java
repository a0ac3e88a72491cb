package sjq.nuisancenoiserecorder.com;

public class report extends android.app.Activity {
public static report mostCurrent;
public static Class<?> getObject() {
return report.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
