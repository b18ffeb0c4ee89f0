/*
 * Immutable message carrying a number, two int arguments and an object. The constructor is
 * private, so instances come only from the obtain overloads; each one allocates a new object and
 * fills omitted ints with 0 and an omitted obj with null.
 */
package com.valvirex.message;

/**
 * 消息总线上的一条消息：what 为消息号，arg1/arg2 为整型参数，obj 为附带对象
 */
public class Message2 {
    private final int what;
    private final int arg1;
    private final int arg2;
    private final Object obj;

    private Message2(int what, int arg1, int arg2, Object obj) {
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.obj = obj;
    }

    public static Message2 obtain(int what) {
        return new Message2(what, 0, 0, null);
    }

    public static Message2 obtain(int what, Object obj) {
        return new Message2(what, 0, 0, obj);
    }

    /**
     * obtain(what, 3) resolves to this int overload, not to the Object one with 3 boxed.
     */
    public static Message2 obtain(int what, int arg1) {
        return new Message2(what, arg1, 0, null);
    }

    public static Message2 obtain(int what, int arg1, Object obj) {
        return new Message2(what, arg1, 0, obj);
    }

    public static Message2 obtain(int what, int arg1, int arg2, Object obj) {
        return new Message2(what, arg1, arg2, obj);
    }

    public int getWhat() {
        return what;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // A null obj prints as "null" through string concatenation.
        return "Message2{what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", obj=" + obj + "}";
    }
}
