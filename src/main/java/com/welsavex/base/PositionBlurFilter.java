/*
 * Shader filter that passes a blur center point and a blur size to its GL program as uniforms.
 */
package com.welsavex.base;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class PositionBlurFilter extends ColorFilter {
  public PointF blurCenter;
  public float blurSize;

  public int blurCenterLocation;
  public int blurSizeLocation;

  @Override
  public final void onInit() {
    super.onInit();
    // Locations are looked up once, after the base init; GL returns -1 for a name the program
    // lacks.
    blurCenterLocation = GLES20.glGetUniformLocation(programHandle, "blurCenter");
    blurSizeLocation = GLES20.glGetUniformLocation(programHandle, "blurSize");
  }

  @Override
  public final void onBindUniforms() {
    // The current field values are pushed on every bind, so a change to blurCenter or blurSize
    // takes effect at the next bind.
    setPoint(
      blurCenterLocation,
      blurCenter
    );
    setFloat(
      blurSizeLocation,
      blurSize
    );
  }

  public PositionBlurFilter(
    String vertexShader,
    String fragmentShader
  ) {
    super(
      vertexShader,
      fragmentShader
    );
  }
}
