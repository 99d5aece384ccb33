package com.welsavex.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArityLambdaTest {
  @Test
  public void arityAndToStringThroughRenderer() {
    ArityLambda lambda = new ArityLambda(2) {};
    assertEquals(2, lambda.getArity());
    assertEquals(lambda.getClass().getName() + "(arity=2)", lambda.toString());
    assertEquals(LambdaRenderer.render(lambda), lambda.toString());
  }
}
