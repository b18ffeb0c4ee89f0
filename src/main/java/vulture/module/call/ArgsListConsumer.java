package vulture.module.call;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;

/**
 * Binds a layout-change call's fixed arguments so it can run later as an RxJava Consumer; the
 * emitted value supplies the last list.
 */
final class ArgsListConsumer implements Consumer {
    private final CallModuleProcessor controller;
    private final boolean audioOn;
    private final boolean videoOn;
    private final boolean muted;
    private final int mode;
    private final ArrayList members;

    private ArgsListConsumer(CallModuleProcessor controller, boolean audioOn, boolean videoOn, boolean muted, int mode, ArrayList members) {
        this.controller = controller;
        this.audioOn = audioOn;
        this.videoOn = videoOn;
        this.muted = muted;
        this.mode = mode;
        this.members = members;
    }

    public static Consumer create(CallModuleProcessor controller, boolean audioOn, boolean videoOn, boolean muted, int mode, ArrayList members) {
        return new ArgsListConsumer(controller, audioOn, videoOn, muted, mode, members);
    }

    @Override
    public void accept(Object lambdaArg) {
        try {
            this.controller.postLayoutChanged(this.audioOn, this.videoOn, this.muted, this.mode, this.members, (ArrayList) lambdaArg);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, so callers see the same exception type
            // postLayoutChanged raised.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
