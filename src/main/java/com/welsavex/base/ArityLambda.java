/*
 * Abstract base for function objects that keep a fixed parameter count, set once in the
 * constructor, and build their text form through LambdaRenderer.
 */
package com.welsavex.base;

import java.io.Serializable;

public abstract class ArityLambda
  implements FunctionWithArity, Serializable {

  public final int arity;

  /**
   * The number of parameters accepted by the lambda.
   */
  @Override
  public final int getArity() {
    return arity;
  }

  @Override
  public final String toString() {
    return LambdaRenderer.render(
      this
    );
  }

  public ArityLambda(
    int arity
  ) {
    this.arity = arity;
  }
}
