/*
 * Declares one method that returns a function's parameter count; LambdaRenderer reads it.
 */
package com.welsavex.base;

/**
 * A function that knows how many parameters it takes.
 */
public interface FunctionWithArity {
  int getArity();
}
