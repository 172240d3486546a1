/*
 * Custom header button that inflates an icon, a label and a badge into itself, starting with the
 * badge invisible and a header background applied. Callers can then swap the icon and text and set
 * the badge text; the badge is shown only when that text is non-empty.
 */
package ir.welvotra.android.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dorlerio.aspardproject.app.R;

public final class HeaderButton
  extends FrameLayout
{
  public ImageView ivIcon;
  public TextView tvBadge;
  public TextView tvText;
  
  public HeaderButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Inflates the layout with this view as its parent, so the three lookups below search its
    // children. Any of those views may be null, and every method that touches one checks for that
    // first.
    FrameLayout.inflate(context, R.layout.view_header_button, this);
    this.ivIcon = ((ImageView)findViewById(R.id.iv_icon));
    this.tvText = ((TextView)findViewById(R.id.tv_text));
    this.tvBadge = ((TextView)findViewById(R.id.tv_badge));
    TextView badge = this.tvBadge;
    if (badge != null) {
      // 4 is View.INVISIBLE, so the badge keeps its space in the layout while hidden.
      badge.setVisibility(4);
    }
    setClickable(true);
    Drawable badgeBackground = AppCompatResources.getDrawable(context, R.drawable.ic_vector_header_button_badge);
    Drawable buttonBackground = AppCompatResources.getDrawable(context, R.drawable.header_button_bg);
    // View.setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
    // The early return keeps both branches from running.
    if (Build.VERSION.SDK_INT >= 16)
    {
      badge = this.tvBadge;
      if (badge != null) {
        badge.setBackground(badgeBackground);
      }
      setBackground(buttonBackground);
      return;
    }
    badge = this.tvBadge;
    if (badge != null) {
      badge.setBackgroundDrawable(badgeBackground);
    }
    setBackgroundDrawable(buttonBackground);
  }
  
  public final ImageView getIvIcon()
  {
    return this.ivIcon;
  }
  
  /**
   * The int is a string resource id. After it is set, the badge is hidden only if the resulting
   * text equals an empty string; otherwise it is shown.
   */
  public final void setBadgeText(int text)
  {
    TextView badge = this.tvBadge;
    if (badge != null) {
      badge.setText(text);
    }
    badge = this.tvBadge;
    CharSequence badgeText = badge != null ? badge.getText() : null;
    if ((badgeText != null) && (badgeText.equals(""))) {
      setBadgeVisibility(4);
    } else {
      setBadgeVisibility(0);
    }
  }
  
  public final void setBadgeVisibility(int visibility)
  {
    TextView badge = this.tvBadge;
    if (badge != null) {
      badge.setVisibility(visibility);
    }
  }
  
  public final void setIcon(int resId)
  {
    ImageView icon = this.ivIcon;
    if (icon != null) {
      icon.setImageResource(resId);
    }
  }
  
  /**
   * Only replaces the field. The inflated view stays in the layout, and later setIcon calls act on
   * the new reference.
   */
  public final void setIvIcon(ImageView imageView)
  {
    this.ivIcon = imageView;
  }
  
  public final void setText(int text)
  {
    TextView textView = this.tvText;
    if (textView != null) {
      textView.setText(text);
    }
  }
  
  public final void setIcon(Drawable drawable)
  {
    ImageView icon = this.ivIcon;
    if (icon != null) {
      icon.setImageDrawable(drawable);
    }
  }
  
  public final void setText(String text)
  {
    TextView textView = this.tvText;
    if (textView != null) {
      textView.setText(text);
    }
  }
  
  /**
   * Null or empty text hides the badge (INVISIBLE), while any other text, such as "3", makes it
   * VISIBLE. A missing badge view counts as null text.
   */
  public final void setBadgeText(String text)
  {
    TextView badge = this.tvBadge;
    if (badge != null) {
      badge.setText(text);
    }
    badge = this.tvBadge;
    CharSequence badgeText;
    if (badge != null) {
      badgeText = badge.getText();
    } else {
      badgeText = null;
    }
    if ((badgeText != null) && (badgeText.length() != 0)) {
      setBadgeVisibility(0);
    } else {
      setBadgeVisibility(4);
    }
  }
}
