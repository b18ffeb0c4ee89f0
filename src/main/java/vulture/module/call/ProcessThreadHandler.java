/*
 * Lets callers ask whether they already run on the call module's handler thread before touching
 * its state.
 */
package vulture.module.call;

/** 检查当前线程 */
public interface ProcessThreadHandler {
    boolean isOnHandlerThread();
}
