package sjq.nuisancenoiserecorder.com;

public class record_ extends android.app.Activity {
public static record_ mostCurrent;
public static Class<?> getObject() {
return record_.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
