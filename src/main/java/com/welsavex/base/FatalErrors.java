/*
 * Lets stream code catch Throwable yet still let JVM failures such as out-of-memory and class
 * linkage errors escape.
 */
package com.welsavex.base;

public final class FatalErrors {
    /** Rethrows errors that no stream may swallow. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
