// Stand-in for the Basic4Android runtime, written for this app: a MediaPlayer that raises NAME_complete when it ends.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {

    public void Initialize2(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_complete";
        setObject(new MediaPlayer());
        getObject().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                ba.raiseEvent(MediaPlayerWrapper.this, event);
            }
        });
    }

    public void Load(String dir, String file) throws IOException {
        getObject().reset();
        // Only a real file path is read here, so File.DirAssets is handled as an ordinary folder
        // name; the library's Load also plays files from the app's assets.
        getObject().setDataSource(new java.io.File(dir, file).getPath());
        getObject().prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Stop() {
        getObject().stop();
    }
}
