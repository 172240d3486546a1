/*
 * Builds a view's drawing hierarchy from XML attributes. Every constructor except the one taking a
 * ready hierarchy calls init, which reads the styled attributes into a b_2 builder and local
 * flags. It then resolves start/end corner flags against the layout direction and wraps the
 * progress bar image for auto rotation. After writing per-corner radii into the rounding
 * parameters, it creates an a_2 hierarchy from the builder and installs it. init creates the
 * rounding parameters (builder.t) only when an attribute or a positive radius needs them and none
 * exist yet.
 */
package com.facebook.drawee.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import d.e.f.f.a_2;
import d.e.f.f.b_2;
import d.e.f.f.d_2;

import java.util.List;

/**
 * Drawee view whose hierarchy can be configured from XML attributes.
 */
public class GenericDraweeView extends DraweeView<a_2> {

  /**
   * Installs the given hierarchy as is and never calls init, so no XML attributes are read.
   */
  public GenericDraweeView(Context context, a_2 hierarchy) {
    super(context);
    setHierarchy(hierarchy);
  }

  /**
   * Initializes the view.
   */
  public void init(Context context, AttributeSet attrs) {
    Resources res = context.getResources();
    b_2 builder = new b_2(res);

    // initialize flags
    boolean roundTopLeft = true;
    // Corner flags start true and are later combined with AND, so a corner stays rounded only if
    // neither its absolute attribute nor its start/end attribute turns it off.
    boolean roundTopRight = true;
    boolean roundBottomRight = true;
    boolean roundBottomLeft = true;
    boolean roundTopStart = true;
    boolean roundTopEnd = true;
    boolean roundBottomStart = true;
    boolean roundBottomEnd = true;
    // Stays 0 unless set, and a radius of 0 means no per-corner radii are written below.
    float roundedCornerRadius = 0;
    // Zero or a negative value leaves the progress bar image unwrapped.
    int progressBarAutoRotateInterval = 0;

    // Without attributes only the defaults apply, and the hierarchy is still built and installed.
    if (attrs != null) {
      TypedArray gdhAttrs = context.obtainStyledAttributes(attrs, d.e.f.a_2.GenericDraweeHierarchy);
      try {
        // getIndexCount and getIndex visit only the attributes actually present, so absent ones
        // keep the builder's and the locals' defaults.
        int indexCount = gdhAttrs.getIndexCount();
        for (int i = 0; i<indexCount; i++) {
          int attr = gdhAttrs.getIndex(i);
			// The first matching branch wins; any index not listed here is ignored.
			if (attr == d.e.f.a_2.GenericDraweeHierarchy_actualImageScaleType) {
				builder.n = a.a.b.a.a.a_2.a(gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_placeholderImage) {
				builder.f = a.a.b.a.a.a_2.a(context, gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_pressedStateOverlayImage) {
				builder.b(a.a.b.a.a.a_2.a(context, gdhAttrs, attr));
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_progressBarImage) {
				builder.c(a.a.b.a.a.a_2.a(context, gdhAttrs, attr));
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_fadeDuration) {
				builder.d_4 = gdhAttrs.getInt(attr, 0);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_viewAspectRatio) {
				builder.e = gdhAttrs.getFloat(attr, 0);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_placeholderImageScaleType) {
				builder.g = a.a.b.a.a.a_2.a(gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_retryImage) {
				builder.h = a.a.b.a.a.a_2.a(context, gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_retryImageScaleType) {
				builder.i = a.a.b.a.a.a_2.a(gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_failureImage) {
				builder.j = a.a.b.a.a.a_2.a(context, gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_failureImageScaleType) {
				builder.k = a.a.b.a.a.a_2.a(gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_progressBarImageScaleType) {
				builder.m = a.a.b.a.a.a_2.a(gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
				// Kept in a local because it is applied only after the loop, once the progress
				// image is final.
				progressBarAutoRotateInterval =
						gdhAttrs.getInteger(attr, progressBarAutoRotateInterval);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_backgroundImage) {
				builder.q_3 = a.a.b.a.a.a_2.a(context, gdhAttrs, attr);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_overlayImage) {
				builder.a(a.a.b.a.a.a_2.a(context, gdhAttrs, attr));
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundAsCircle) {
				// Each rounding attribute creates the rounding parameters only if no earlier one
				// did, so all of them add to one shared object whatever their order.
				if (builder.t == null) {
					builder.t = new d_2();
				}
				builder.t.b = gdhAttrs.getBoolean(attr, false);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundedCornerRadius) {
				// Converted to whole pixels; the current value, 0 unless set, is the fallback.
				roundedCornerRadius =
						gdhAttrs.getDimensionPixelSize(
								attr,
								(int)roundedCornerRadius);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundTopLeft) {
				roundTopLeft = gdhAttrs.getBoolean(attr, roundTopLeft);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundTopRight) {
				roundTopRight = gdhAttrs.getBoolean(attr, roundTopRight);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundBottomLeft) {
				roundBottomLeft = gdhAttrs.getBoolean(attr, roundBottomLeft);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundBottomRight) {
				roundBottomRight = gdhAttrs.getBoolean(attr, roundBottomRight);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundTopStart) {
				roundTopStart = gdhAttrs.getBoolean(attr, roundTopStart);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundTopEnd) {
				roundTopEnd = gdhAttrs.getBoolean(attr, roundTopEnd);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundBottomStart) {
				roundBottomStart = gdhAttrs.getBoolean(attr, roundBottomStart);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundBottomEnd) {
				roundBottomEnd = gdhAttrs.getBoolean(attr, roundBottomEnd);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundWithOverlayColor) {
				if (builder.t == null) {
					builder.t = new d_2();
				}
				d_2 roundingParams = builder.t;
				roundingParams.d_4 = gdhAttrs.getColor(attr, 0);
				// Setting an overlay color also sets the rounding mode field to the OVERLAY_COLOR
				// constant.
				roundingParams.a_5 = d_2.a_2.OVERLAY_COLOR;
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundingBorderWidth) {
				if (builder.t == null) {
					builder.t = new d_2();
				}
				builder.t.a(gdhAttrs.getDimensionPixelSize(
						attr, 0));
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundingBorderColor) {
				if (builder.t == null) {
					builder.t = new d_2();
				}
				builder.t.f = gdhAttrs.getColor(attr, 0);
			} else if (attr == d.e.f.a_2.GenericDraweeHierarchy_roundingBorderPadding) {
				if (builder.t == null) {
					builder.t = new d_2();
				}
				builder.t.b(gdhAttrs.getDimensionPixelSize(
						attr, 0));
			}
        }
      } finally {
        // Runs in finally so the TypedArray is returned even if reading an attribute throws.
        gdhAttrs.recycle();
      }
    }

    // resolve start/end corners against the layout direction (left-to-right below API 17)
    if (Build.VERSION.SDK_INT < 17
        || context.getResources().getConfiguration().getLayoutDirection() != LAYOUT_DIRECTION_RTL) {
      // Reached below API 17 or when the layout is not right-to-left. The SDK test short-circuits,
      // so getLayoutDirection, which exists only from API 17, is never called on older devices.
      // Start maps to left, e.g. roundTopStart false clears top-left.
      roundTopLeft &= roundTopStart;
      roundTopRight &= roundTopEnd;
      roundBottomRight &= roundBottomEnd;
      roundBottomLeft &= roundBottomStart;
    } else {
      // Right-to-left: start is the right edge, so top-left takes roundTopEnd and top-right takes
      // roundTopStart; e.g. roundTopStart false clears top-right.
      roundTopLeft &= roundTopEnd;
      roundTopRight &= roundTopStart;
      roundBottomRight &= roundBottomStart;
      roundBottomLeft &= roundBottomEnd;
    }

    // setup auto rotation for progress bar
    Drawable progressBarImage = builder.l;
    // Runs after the loop so the interval and builder.l are both final whatever the attribute
    // order; the wrapped drawable goes back through builder.c, the same method used for the
    // progressBarImage attribute.
    if (progressBarImage != null && progressBarAutoRotateInterval > 0) {
      builder.c(
          new d.e.f.e.b_2(progressBarImage, progressBarAutoRotateInterval));
    }

    // apply the corner radius to the corners that should be rounded
    if (roundedCornerRadius > 0) {
        // A radius alone is enough to create rounding parameters if no attribute did.
        if (builder.t == null) {
            builder.t = new d_2();
        }
        d_2 roundingParams = builder.t;
        float topLeftRadius = roundTopLeft ? roundedCornerRadius : 0;
        float topRightRadius = roundTopRight ? roundedCornerRadius : 0;
        float bottomRightRadius = roundBottomRight ? roundedCornerRadius : 0;
        float bottomLeftRadius = roundBottomLeft ? roundedCornerRadius : 0;
        // An existing radii array is overwritten in place rather than replaced.
        if (roundingParams.c == null) {
            roundingParams.c = new float[8];
        }
        // two radii per corner, clockwise from the top left
        float[] radii = roundingParams.c;
        // Example: radius 16 with only roundBottomRight false gives {16,16,16,16,0,0,16,16}.
        radii[1] = topLeftRadius;
        radii[0] = topLeftRadius;
        radii[3] = topRightRadius;
        radii[2] = topRightRadius;
        radii[5] = bottomRightRadius;
        radii[4] = bottomRightRadius;
        radii[7] = bottomLeftRadius;
        radii[6] = bottomLeftRadius;
    }

    // builder.e holds the viewAspectRatio attribute read above and is applied to the view itself,
    // not to the hierarchy.
    setAspectRatio(builder.e);
    // hand each overlay drawable to the helper
    List<Drawable> overlays = builder.r;
    // A null overlay list is skipped; otherwise each drawable is passed to the helper on its own.
    if (overlays != null) {
      for (Drawable overlay : overlays) {
        a.a.b.a.a.a_2.a((Object) overlay);
      }
    }

    // Built only after every builder change above, so all attributes and derived settings are
    // included.
    a_2 hierarchy = new a_2(builder);
    setHierarchy(hierarchy);
  }

  public GenericDraweeView(Context context) {
    super(context);
    // Passes null attributes, so only defaults reach the builder; like the other XML constructors,
    // init runs after super returns.
    init(context, null);
  }

  public GenericDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * The four-argument View constructor exists only from API 21, hence the TargetApi annotation.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public GenericDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
    super(context, attrs, defStyleAttr, defStyle);
    init(context, attrs);
  }
}
