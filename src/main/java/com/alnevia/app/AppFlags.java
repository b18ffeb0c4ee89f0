/*
 * Holds one boolean constant that is always false.
 */
package com.alnevia.app;

public final class AppFlags {
    public static final boolean falseFlag = false;
}
