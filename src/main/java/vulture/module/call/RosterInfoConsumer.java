/*
 * Forwards each roster value an RxJava stream emits to CallModuleProcessor.postRosterChanged,
 * passing the roster captured at creation first and the emitted one second.
 */
package vulture.module.call;

import io.reactivex.functions.Consumer;

import vulture.module.call.sdk.CallSdkJniListener;

final class RosterInfoConsumer implements Consumer {
    private final CallModuleProcessor controller;
    private final CallSdkJniListener.PostRosterInfo rosterInfo;

    private RosterInfoConsumer(CallModuleProcessor controller, CallSdkJniListener.PostRosterInfo rosterInfo) {
        this.controller = controller;
        this.rosterInfo = rosterInfo;
    }

    public static Consumer create(CallModuleProcessor controller, CallSdkJniListener.PostRosterInfo rosterInfo) {
        return new RosterInfoConsumer(controller, rosterInfo);
    }

    @Override
    public void accept(Object emittedRosterInfo) {
        // An emitted value that is not a PostRosterInfo fails the cast with ClassCastException,
        // which reaches the caller of accept.
        this.controller.postRosterChanged(this.rosterInfo, (CallSdkJniListener.PostRosterInfo) emittedRosterInfo);
    }
}
