/*
 * Binds a fixed set of layout arguments to a CallModuleProcessor, so that each value an RxJava
 * stream emits is forwarded to postLayoutChanged together with them. The create factory captures
 * the arguments once. Each accept call then pairs the captured layout list with the newly emitted
 * list and passes any failure through unchanged.
 */
package vulture.module.call;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;

final class ArgsListConsumer implements Consumer {
    private final CallModuleProcessor controller;
    private final boolean voiceTrigger;
    private final boolean manualOperation;
    private final boolean isLocalLayout;
    private final int activeSpeaker;
    private final ArrayList layoutInfos;

    private ArgsListConsumer(CallModuleProcessor controller, boolean voiceTrigger, boolean manualOperation, boolean isLocalLayout, int activeSpeaker, ArrayList layoutInfos) {
        this.controller = controller;
        this.voiceTrigger = voiceTrigger;
        this.manualOperation = manualOperation;
        this.isLocalLayout = isLocalLayout;
        this.activeSpeaker = activeSpeaker;
        this.layoutInfos = layoutInfos;
    }

    public static Consumer create(CallModuleProcessor controller, boolean voiceTrigger, boolean manualOperation, boolean isLocalLayout, int activeSpeaker, ArrayList layoutInfos) {
        return new ArgsListConsumer(controller, voiceTrigger, manualOperation, isLocalLayout, activeSpeaker, layoutInfos);
    }

    @Override
    public void accept(Object emittedLayoutInfos) {
        try {
            // The emitted value must be an ArrayList; any other type fails the cast with
            // ClassCastException, which the catch below rethrows as it is.
            this.controller.postLayoutChanged(this.voiceTrigger, this.manualOperation, this.isLocalLayout, this.activeSpeaker, this.layoutInfos, (ArrayList) emittedLayoutInfos);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only lets the compiler accept that the
            // catch block cannot complete normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
