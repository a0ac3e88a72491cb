// Stand-in for an archiver library, written for this app: zips files of a folder with java.util.zip.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Archiver {

    /** Writes zipDir/zipName holding each named file of dir. */
    public void ZipFiles(String dir, List names, String zipDir, String zipName) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new java.io.File(zipDir, zipName)))) {
            for (Object name : names.getObject()) {
                out.putNextEntry(new ZipEntry((String) name));
                try (InputStream in = File.open(dir, (String) name)) {
                    in.transferTo(out);
                }
                out.closeEntry();
            }
        }
    }
}
