/*
 * Base for shader filters: onInit stores the linked program, then onDraw asks the subclass to bind
 * its uniforms before every frame.
 */
package com.welsavex.base;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A GPUImage filter whose subclasses read uniform locations from programHandle in onInit and set
 * their uniforms in onBindUniforms, which runs before each draw.
 */
public abstract class ColorFilter extends GPUImageFilter {
    public int programHandle;

    public ColorFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Valid only after super.onInit has linked the program, so subclasses must call super
        // before reading uniform locations.
        programHandle = getProgram();
    }

    public void onBindUniforms() {
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The uniforms are queued here and set by the base draw before it draws.
        onBindUniforms();
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }
}
