/*
 * Holds a rectangle as four public float edges. It can be built empty, from four values or from a
 * list, and offers accessors, a height and a bracketed text form.
 */
package app.geometry;

import java.util.List;

public class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {

    }

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Reads the first four elements as Numbers, in left, top, right, bottom order. A shorter list
     * or a non-Number element throws.
     */
    public FloatRect(List values) {
        left = ((Number) values.get(0)).floatValue();
        top = ((Number) values.get(1)).floatValue();
        right = ((Number) values.get(2)).floatValue();
        bottom = ((Number) values.get(3)).floatValue();
    }

    public float getHeight() {
        // No ordering of the edges is enforced, so top 30 and bottom 10 give a height of -20.
        return getBottom() - getTop();
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        // Produces the edges comma-joined in brackets, for example [1.0,2.0,3.0,4.0].
        StringBuilder str = new StringBuilder();
        str.append("[");
        str.append(getLeft());
        str.append(",");
        str.append(getTop());
        str.append(",");
        str.append(getRight());
        str.append(",");
        str.append(getBottom());
        str.append("]");
        return str.toString();
    }
}
