package tr.com.telriro.android.lock.di;

/**
 * The lock feature's component: it hands out the injector of its screens.
 */
public interface AppComponent {

    ActivityInjector activityInjector();
}
