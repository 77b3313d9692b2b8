package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

/** Stand-in for B4A's File: folders by name, where DirAssets is the APK's assets. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).getPath();
    }

    public static String getDirRootExternal() {
        return android.os.Environment.getExternalStorageDirectory().getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /**
     * The assets name is taken here as a plain folder path, unlike B4A, whose File.Exists also
     * finds files in the assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    /** Opens a file of a folder, the assets included. */
    public static InputStream open(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = open(dirSource, fileSource);
        OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        in.close();
        out.close();
    }
}
