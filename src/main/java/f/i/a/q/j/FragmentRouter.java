package f.i.a.q.j;

import com.cyvirel.app.base.BaseMVPFragment;

/** A host page whose steps replace one another in its container. */
public interface FragmentRouter {
    void replaceFragment(BaseMVPFragment<?> fragment);
}
