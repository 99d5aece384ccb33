/*
 * Holds one of three colour forms; inflate only ever makes the colour-state-list form, with no
 * shader.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * A colour that is a plain int, a colour state list or a shader.
 */
public final class ComplexColor {
  public final Shader shader;
  public final ColorStateList colorStateList;
  public final int color;

  public ComplexColor(
    Shader shader,
    ColorStateList colorStateList,
    int color
  ) {
    this.shader = shader;
    this.colorStateList = colorStateList;
    this.color = color;
  }

  /**
   * Reads a colour or colour state list resource; the colour is the list's default colour.
   */
  public static ComplexColor inflate(
    Resources resources,
    int resId,
    Resources.Theme theme
  ) {
    // Throws Resources.NotFoundException when resId is missing; a plain colour resource also loads
    // as a list with one state.
    ColorStateList csl = resources.getColorStateList(resId, theme);
    // The default colour is the one used for any state the list doesn't match.
    return new ComplexColor(null, csl, csl.getDefaultColor());
  }
}
