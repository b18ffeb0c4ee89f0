// Stand-in for the video-call SDK's log sink interface (android.log.ISdkLog).
package android.log;

public interface ISdkLog {
    void log(LogLevel level, String message);
}
