// Stand-in for the Basic4Android runtime, written for this app: an exception that a sub threw.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {

    public String getMessage() {
        return getObject() == null ? "" : String.valueOf(getObject().getMessage());
    }
}
