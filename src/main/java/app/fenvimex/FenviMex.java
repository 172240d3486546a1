package app.fenvimex;

public abstract class FenviMex {

    public static Object castComponent(Object component, Class<?> componentClass) {
        if (component instanceof x8.a_2) {
            return componentClass.cast(component);
        } else if (component instanceof x8.b_2) {
            return castComponent(((x8.b_2) component).W3(), componentClass);
        } else {
            throw new IllegalStateException(String.format(
                    "Given component holder %s does not implement %s or %s",
                    component.getClass(),
                    x8.a_2.class,
                    x8.b_2.class));
        }
    }

}
