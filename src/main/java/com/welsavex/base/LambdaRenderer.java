/*
 * Builds a label for a FunctionWithArity from its runtime class name and its arity.
 */
package com.welsavex.base;

public abstract class LambdaRenderer {
  /**
   * Gives the class name and the arity, for example "com.example.Foo$1(arity=2)".
   */
  public static String render(
    FunctionWithArity function
  ) {
    return function.getClass().getName() + "(arity=" + function.getArity() + ")";
  }
}
