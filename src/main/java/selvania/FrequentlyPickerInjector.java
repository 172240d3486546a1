package selvania;

/**
 * FrequentlyPickerDialogBase casts its fragment component to this before injecting the picker.
 */
public interface FrequentlyPickerInjector {
    void inject(FrequentlyPickerDialog picker);
}
