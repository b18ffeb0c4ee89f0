// Stand-in for the video-call SDK's log settings (android.log.LogSettings): the folder and file the SDK log goes to.
package android.log;

public class LogSettings {
    private static String folderName = "callsdk";
    private static String fileName = "callsdk.log";

    public static String getFolderName() {
        return folderName;
    }

    public static String getFileName() {
        return fileName;
    }
}
