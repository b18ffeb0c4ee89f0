// Stand-in for the video-call SDK's log levels (android.log.LogLevel).
package android.log;

public enum LogLevel {
    VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
