/*
 * Shared setters through which the five Shape views here rebuild their rounded, outlined or filled
 * backgrounds.
 */
package com.xiaomi.mirec.shape;

public interface ShapeInterface {

    void setStroke(int cornerRadius, int strokeWidth, int strokeColor);

    void setSolid(int cornerRadius, int solidColor);

    void setStrokeAndSolid(int cornerRadius, int solidColor, int strokeWidth, int strokeColor);
}
