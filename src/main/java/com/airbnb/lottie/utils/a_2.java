/*
 * Holds a drop shadow made of a blur radius, x and y offsets and an ARGB color. It either applies
 * that shadow to a Paint or attaches itself to an offscreen layer. A fully transparent color
 * clears the shadow or detaches it instead. The alpha variants scale the color's alpha by a factor
 * clamped to 0–255. The matrix method transforms the offsets and radius in place, changing this
 * instance.
 */
package com.airbnb.lottie.utils;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import mathutil.ColorMath;
import mathutil.MathUtils;

public class a_2 {
    // shadow color
    public int d = 0;
    // horizontal shadow offset
    public float b = 0.0f;
    // vertical shadow offset
    public float c = 0.0f;
    // shadow blur radius
    public float a = 0.0f;
    // scratch buffer used when mapping the offset through a matrix
    public float[] e;

    public a_2(a_2 other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.e = null;
    }

    public a_2(float radius, float dx, float dy, int color) {
        this.a = radius;
        this.b = dx;
        this.c = dy;
        this.d = color;
        this.e = null;
    }

    public void a(Paint paint) {
        if (Color.alpha(this.d) > 0) {
            // The radius is raised to at least Float.MIN_VALUE, because a zero radius passed to
            // setShadowLayer removes the shadow instead of drawing a sharp one.
            paint.setShadowLayer(Math.max(this.a, Float.MIN_VALUE), this.b, this.c, this.d);
        } else {
            paint.clearShadowLayer();
        }
    }

    public void b(OffscreenLayer.b_2 layer) {
        if (Color.alpha(this.d) > 0) {
            layer.d = this;
        } else {
            layer.d = null;
        }
    }

    public void c(int alpha, Paint paint) {
        // Combines the shadow's alpha with the clamped alpha through ColorMath.multiply; only a
        // positive result applies a shadow, keeping the original RGB.
        int multiply = ColorMath.multiply(Color.alpha(this.d), MathUtils.clamp(alpha, 0, 255));
        if (multiply > 0) {
            paint.setShadowLayer(Math.max(this.a, Float.MIN_VALUE), this.b, this.c, Color.argb(multiply, Color.red(this.d), Color.green(this.d), Color.blue(this.d)));
        } else {
            paint.clearShadowLayer();
        }
    }

    public void d(int alpha, OffscreenLayer.b_2 layer) {
        // Stores a copy, so scaling its alpha leaves this shadow unchanged; unlike the other layer
        // method, this one attaches even a transparent shadow.
        layer.d = new a_2(this);
        layer.d.i(alpha);
    }

    public int e() {
        return this.d;
    }

    public float g() {
        return this.c;
    }

    public float f() {
        return this.b;
    }

    public float h() {
        return this.a;
    }

    public void i(int scale) {
        // Example: alpha 200 with scale 128 gives round(200*128/255) = round(100.39) = 100; the
        // scale is clamped to 0–255 before use.
        this.d = Color.argb(Math.round(Color.alpha(this.d) * MathUtils.clamp(scale, 0, 255) / 255.0f), Color.red(this.d), Color.green(this.d), Color.blue(this.d));
    }

    public boolean j(a_2 other) {
        // Uses exact float and int equality on all four shadow properties; the scratch buffer is
        // ignored.
        return this.a == other.a && this.b == other.b && this.c == other.c && this.d == other.d;
    }

    public void k(Matrix matrix) {
        // The buffer is allocated on the first call and reused on later ones.
        if (this.e == null) {
            this.e = new float[2];
        }
        float[] vector = this.e;
        vector[0] = this.b;
        vector[1] = this.c;
        // mapVectors ignores translation, so only the matrix's scale, rotation and skew change the
        // offsets.
        matrix.mapVectors(vector);
        float[] mapped = this.e;
        this.b = mapped[0];
        this.c = mapped[1];
        // mapRadius returns the mean radius of a circle after the matrix is applied to it.
        this.a = matrix.mapRadius(this.a);
    }
}
