// Stand-in for ButterKnife 7's field binding annotation (butterknife.Bind), which the served
// ButterKnife 10.2.3 no longer has (it names it BindView). The 7.x $$ViewBinder classes beside the
// annotated fields do the binding; this only lets the fields carry it.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(FIELD)
public @interface Bind {
  int[] value();
}
