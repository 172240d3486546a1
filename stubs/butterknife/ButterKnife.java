// Stand-in for butterknife.ButterKnife: the served 10.2.3 class (bind looks up the generated
// X_ViewBinding) plus the ButterKnife 7 binder API that the older generated X$$ViewBinder classes
// call (ButterKnife.Finder, ButterKnife.ViewBinder), which 10.2.3 lacks and no registry here serves.
// bind first takes a target's X_ViewBinding as 10.2.3 does, else its X$$ViewBinder as 7.x does.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** ButterKnife 7's generated binders implement this. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /** Where a 7.x binder looks its views up: in a view, an activity or a dialog. */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }
    },
    DIALOG {
      @Override protected View findView(Object source, int id) {
        return ((Dialog) source).findViewById(id);
      }
    };

    protected abstract View findView(Object source, int id);

    public <T> T findRequiredView(Object source, int id, String who) {
      View view = findView(source, id);
      if (view == null) {
        throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
      }
      @SuppressWarnings("unchecked") T found = (T) view;
      return found;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      return (T) view;
    }
  }

  public static void setDebug(boolean debug) {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
  }

  public static Unbinder bind(View target) {
    return bind(target, target, Finder.VIEW, target);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, Finder.VIEW, source);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Unbinder bind(Object target, View view, Finder finder, Object source) {
    for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
      try {
        Constructor<?> c = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader())
            .getConstructor(cls, View.class);
        return (Unbinder) c.newInstance(target, view);
      } catch (ClassNotFoundException | NoSuchMethodException ignored) {
        // no 10.x binding here
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to bind " + target, e);
      }
      try {
        final ViewBinder binder = (ViewBinder) Class.forName(cls.getName() + "$$ViewBinder", true, cls.getClassLoader())
            .getDeclaredConstructor().newInstance();
        binder.bind(finder, target, source);
        return () -> binder.unbind(target);
      } catch (ClassNotFoundException ignored) {
        // no 7.x binder here: look at the superclass
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to bind " + target, e);
      }
    }
    return Unbinder.EMPTY;
  }
}
