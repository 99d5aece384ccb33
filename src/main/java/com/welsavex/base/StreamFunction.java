/*
 * Chosen by code, apply either ignores its input and returns AppState.showPromptOnResume, or acts
 * as a true-only predicate.
 */
package com.welsavex.base;

/**
 * The functions of the resume prompt stream: 5 reads whether the prompt is still wanted, 6 lets
 * only a true answer through.
 */
public final class StreamFunction {
    public final int code;

    public StreamFunction(int code) {
        this.code = code;
    }

    public Object apply(Object value) {
        if (code == 5) {
            return AppState.showPromptOnResume;
        }
        // Every code other than 5 lands here, and null or non-Boolean values give false.
        return Boolean.TRUE.equals(value);
    }
}
