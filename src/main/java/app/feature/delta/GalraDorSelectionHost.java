package app.feature.delta;

public interface GalraDorSelectionHost {
     /**
      * Implemented by the object GalraDorHostFragment casts provideValue to in
      * injectMembers.
      */
     void injectSelection(SimTypeSelectBottomSheet target);
}
